package com.pritetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritetia.R;

/**
 * Binds R.layout.activity_otp. reotp wraps the resend link and the countdown tvTimer; resend
 * starts disabled and is enabled when the countdown ends.
 */
public final class ActivityOtpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView form;

  @NonNull
  public final LinearLayout login;

  @NonNull
  public final EditText otp;

  @NonNull
  public final LinearLayout reotp;

  @NonNull
  public final TextView resend;

  @NonNull
  public final TextView tvTimer;

  private ActivityOtpBinding(@NonNull LinearLayout rootView, @NonNull ScrollView form,
      @NonNull LinearLayout login, @NonNull EditText otp, @NonNull LinearLayout reotp,
      @NonNull TextView resend, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.form = form;
    this.login = login;
    this.otp = otp;
    this.reotp = reotp;
    this.resend = resend;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards, so bind sees this layout's own root. A
    // true attachToParent with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, and the first view not found ends the block with its id kept
    // for the message below.
    missingId: {
      id = R.id.form;
      ScrollView form = ViewBindings.findChildViewById(rootView, id);
      if (form == null) {
        break missingId;
      }

      id = R.id.login;
      LinearLayout login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.otp;
      EditText otp = ViewBindings.findChildViewById(rootView, id);
      if (otp == null) {
        break missingId;
      }

      id = R.id.reotp;
      LinearLayout reotp = ViewBindings.findChildViewById(rootView, id);
      if (reotp == null) {
        break missingId;
      }

      id = R.id.resend;
      TextView resend = ViewBindings.findChildViewById(rootView, id);
      if (resend == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityOtpBinding((LinearLayout) rootView, form, login, otp, reotp, resend,
          tvTimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
