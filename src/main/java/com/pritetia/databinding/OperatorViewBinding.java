/*
 * Binds the operator_view layout: a LinearLayout root containing a CircleImageView logo, a
 * LinearLayout rLayout1 and a TextView title. inflate creates the layout and hands the root to
 * bind. bind resolves the three children in order and throws a NullPointerException carrying the
 * resource name of the first missing id. The private root and the public rootView field hold the
 * same object.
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

public final class OperatorViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CircleImageView logo;

  @NonNull
  public final LinearLayout rLayout1;

  /**
   * Set from the root passed to bind, not from an id lookup.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  private OperatorViewBinding(@NonNull LinearLayout root, @NonNull CircleImageView logo,
      @NonNull LinearLayout rLayout1, @NonNull LinearLayout rootView, @NonNull TextView title) {
    this.root = root;
    this.logo = logo;
    this.rLayout1 = rLayout1;
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static OperatorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperatorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the returned view is the layout's root; a non-null
    // parent is required only when attachToParent is true.
    View root = inflater.inflate(R.layout.operator_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperatorViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.logo;
      CircleImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.rLayout1;
      LinearLayout rLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (rLayout1 == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, after logo and rLayout1 were found
      // but before title is checked.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The first and fourth arguments are the same root, once cast inline and once through
      // rootView_.
      return new OperatorViewBinding((LinearLayout) rootView, logo, rLayout1, rootView_, title);
    }
    // The message carries the resource name of the first id that failed, e.g.
    // com.pritetia:id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
