/*
 * Binds the row_chat_right layout: bind resolves the image, msg and time children of a
 * LinearLayout root and stores them with the root, after inflate has built the tree. No profile
 * image is looked up here, and the public msglayout field is the root itself, the same view
 * getRoot returns.
 */
package com.pritetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritetia.R;

public final class RowChatRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView msg;

  @NonNull
  public final LinearLayout msglayout;

  @NonNull
  public final TextView time;

  private RowChatRightBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull TextView msg, @NonNull LinearLayout msglayout, @NonNull TextView time) {
    this.rootView = rootView;
    this.image = image;
    this.msg = msg;
    this.msglayout = msglayout;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowChatRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowChatRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params; addView attaches it when
    // requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.row_chat_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowChatRightBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      // findChildViewById does not match the root, so it is cast for msglayout; a root of another
      // type throws ClassCastException.
      LinearLayout msglayout = (LinearLayout) rootView;
      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new RowChatRightBinding((LinearLayout) rootView, image, msg, msglayout, time);
    }
    // Reached only on a failed lookup; e.g. without msg, id holds R.id.msg and the name of that
    // resource ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
