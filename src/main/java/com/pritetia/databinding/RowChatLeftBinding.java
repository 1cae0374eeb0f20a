/*
 * Binds the row_chat_left layout: bind finds the image, msg, profilec and time children inside the
 * LinearLayout root and returns them with the root, and inflate builds the tree before calling
 * bind. The root is exposed both through getRoot and as the public msglayout field, which refer to
 * the same view.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class RowChatLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView msg;

  /**
   * The root view itself, cast in bind rather than found by ID.
   */
  @NonNull
  public final LinearLayout msglayout;

  @NonNull
  public final CircleImageView profilec;

  @NonNull
  public final TextView time;

  private RowChatLeftBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull TextView msg, @NonNull LinearLayout msglayout, @NonNull CircleImageView profilec,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.image = image;
    this.msg = msg;
    this.msglayout = msglayout;
    this.profilec = profilec;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowChatLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowChatLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attaching happens in addView, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.row_chat_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowChatLeftBinding bind(@NonNull View rootView) {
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

      // Cast instead of looked up because findChildViewById searches only below the root; a root
      // that is not a LinearLayout throws ClassCastException.
      LinearLayout msglayout = (LinearLayout) rootView;
      id = R.id.profilec;
      CircleImageView profilec = ViewBindings.findChildViewById(rootView, id);
      if (profilec == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new RowChatLeftBinding((LinearLayout) rootView, image, msg, msglayout, profilec, time);
    }
    // id is the first ID that failed, so with profilec missing the message names profilec even if
    // time is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
