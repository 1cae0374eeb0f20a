/*
 * Binds the views of the kyc_dialog layout to typed fields: a title TextView and three
 * LinearLayouts named buttonview, no and yes. inflate builds the layout and hands its root to
 * bind. bind looks up the four children in order and throws a NullPointerException that names the
 * first missing one, so every field of a returned binding is non-null. The root is kept only in
 * the private rootView field.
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

public final class KycDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonview;

  @NonNull
  public final LinearLayout no;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout yes;

  private KycDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout buttonview,
      @NonNull LinearLayout no, @NonNull TextView title, @NonNull LinearLayout yes) {
    this.rootView = rootView;
    this.buttonview = buttonview;
    this.no = no;
    this.title = title;
    this.yes = yes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KycDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KycDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root and not the parent; attaching
    // happens just below, and only when the caller asks for it.
    View root = inflater.inflate(R.layout.kyc_dialog, parent, false);
    if (attachToParent) {
      // Needs a non-null parent. The one-argument inflate passes a null parent with attachToParent
      // false, so that path never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KycDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.buttonview;
      LinearLayout buttonview = ViewBindings.findChildViewById(rootView, id);
      if (buttonview == null) {
        break missingId;
      }

      id = R.id.no;
      LinearLayout no = ViewBindings.findChildViewById(rootView, id);
      if (no == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.yes;
      LinearLayout yes = ViewBindings.findChildViewById(rootView, id);
      if (yes == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root view is a LinearLayout; it runs only
      // after all four lookups have succeeded.
      return new KycDialogBinding((LinearLayout) rootView, buttonview, no, title, yes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
