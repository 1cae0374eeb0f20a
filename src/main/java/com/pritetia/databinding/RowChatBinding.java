/*
 * Binds the row_chat layout, whose LinearLayout root holds two groups, chatleft and chatright,
 * along with left and right image, message and time views and a profilec CircleImageView. inflate
 * builds the tree and calls bind, which resolves nine children by ID and fails on the first one
 * missing. The root serves twice: getRoot returns it and the public msglayout field is that same
 * view, so msglayout is not a separate child.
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

public final class RowChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout chatleft;

  @NonNull
  public final LinearLayout chatright;

  @NonNull
  public final ImageView leftimage;

  @NonNull
  public final TextView leftmsg;

  @NonNull
  public final TextView lefttime;

  /**
   * Set to the root itself in bind, not found among its children.
   */
  @NonNull
  public final LinearLayout msglayout;

  @NonNull
  public final CircleImageView profilec;

  @NonNull
  public final ImageView rightimage;

  @NonNull
  public final TextView rightmsg;

  @NonNull
  public final TextView righttime;

  private RowChatBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout chatleft,
      @NonNull LinearLayout chatright, @NonNull ImageView leftimage, @NonNull TextView leftmsg,
      @NonNull TextView lefttime, @NonNull LinearLayout msglayout,
      @NonNull CircleImageView profilec, @NonNull ImageView rightimage, @NonNull TextView rightmsg,
      @NonNull TextView righttime) {
    this.rootView = rootView;
    this.chatleft = chatleft;
    this.chatright = chatright;
    this.leftimage = leftimage;
    this.leftmsg = leftmsg;
    this.lefttime = lefttime;
    this.msglayout = msglayout;
    this.profilec = profilec;
    this.rightimage = rightimage;
    this.rightmsg = rightmsg;
    this.righttime = righttime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so the parent only supplies layout params; addView attaches it
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.row_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowChatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so a break reaches the label with the ID that failed;
    // e.g. if lefttime is missing, id is R.id.lefttime and chatleft, chatright, leftimage and
    // leftmsg were already found.
    missingId: {
      id = R.id.chatleft;
      LinearLayout chatleft = ViewBindings.findChildViewById(rootView, id);
      if (chatleft == null) {
        break missingId;
      }

      id = R.id.chatright;
      LinearLayout chatright = ViewBindings.findChildViewById(rootView, id);
      if (chatright == null) {
        break missingId;
      }

      id = R.id.leftimage;
      ImageView leftimage = ViewBindings.findChildViewById(rootView, id);
      if (leftimage == null) {
        break missingId;
      }

      id = R.id.leftmsg;
      TextView leftmsg = ViewBindings.findChildViewById(rootView, id);
      if (leftmsg == null) {
        break missingId;
      }

      id = R.id.lefttime;
      TextView lefttime = ViewBindings.findChildViewById(rootView, id);
      if (lefttime == null) {
        break missingId;
      }

      // findChildViewById skips the root, so msglayout is filled by casting the root instead; it
      // needs no null check, and a non-LinearLayout root throws ClassCastException.
      LinearLayout msglayout = (LinearLayout) rootView;
      id = R.id.profilec;
      CircleImageView profilec = ViewBindings.findChildViewById(rootView, id);
      if (profilec == null) {
        break missingId;
      }

      id = R.id.rightimage;
      ImageView rightimage = ViewBindings.findChildViewById(rootView, id);
      if (rightimage == null) {
        break missingId;
      }

      id = R.id.rightmsg;
      TextView rightmsg = ViewBindings.findChildViewById(rootView, id);
      if (rightmsg == null) {
        break missingId;
      }

      id = R.id.righttime;
      TextView righttime = ViewBindings.findChildViewById(rootView, id);
      if (righttime == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, with msglayout, the cast root, in its seventh
      // slot.
      return new RowChatBinding((LinearLayout) rootView, chatleft, chatright, leftimage, leftmsg,
          lefttime, msglayout, profilec, rightimage, rightmsg, righttime);
    }
    // getResourceName converts the failed int ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
