/*
 * Holds the views of the otp_dialog layout: inflate creates the tree and calls bind, which fetches
 * the login image, the mobilenumber text and the otp input by ID and wraps them with the root
 * LinearLayout. Every field is final and non-null, so a binding exists only when all three
 * children are present.
 */
package com.pritetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritetia.R;

public final class OtpDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView login;

  @NonNull
  public final TextView mobilenumber;

  @NonNull
  public final EditText otp;

  private OtpDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView login,
      @NonNull TextView mobilenumber, @NonNull EditText otp) {
    this.rootView = rootView;
    this.login = login;
    this.mobilenumber = mobilenumber;
    this.otp = otp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach and addView handles attaching, so the parent gives layout
    // params only; a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.otp_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtpDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id set to the ID just tried, skipping the
    // constructor; e.g. with mobilenumber absent, login is found, id becomes R.id.mobilenumber and
    // the exception names that resource.
    missingId: {
      id = R.id.login;
      ImageView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.mobilenumber;
      TextView mobilenumber = ViewBindings.findChildViewById(rootView, id);
      if (mobilenumber == null) {
        break missingId;
      }

      id = R.id.otp;
      EditText otp = ViewBindings.findChildViewById(rootView, id);
      if (otp == null) {
        break missingId;
      }

      return new OtpDialogBinding((LinearLayout) rootView, login, mobilenumber, otp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
