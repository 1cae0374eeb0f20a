/*
 * Wraps the operator_view_spinner layout in a typed holder: inflate builds the view tree and
 * passes its root to bind, which finds the logo and title children by ID and stores them with the
 * root. The root LinearLayout is held in two fields, the private one returned by getRoot and the
 * public rootView, and both reference the same instance. A missing child makes bind throw instead
 * of returning a partly filled binding.
 */
package com.pritetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritetia.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class OperatorViewSpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final CircleImageView logo;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  private OperatorViewSpinnerBinding(@NonNull LinearLayout rootView_, @NonNull CircleImageView logo,
      @NonNull LinearLayout rootView, @NonNull TextView title) {
    this.rootView_ = rootView_;
    this.logo = logo;
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static OperatorViewSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperatorViewSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it, and addView does the
    // attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.operator_view_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperatorViewSpinnerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.logo;
      CircleImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root's own view is cast rather than
      // looked up; a root that is not a LinearLayout fails here with ClassCastException.
      LinearLayout rootView_ = (LinearLayout) rootView;
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new OperatorViewSpinnerBinding((LinearLayout) rootView, logo, rootView_, title);
    }
    // id still holds the lookup that failed, so the message names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
