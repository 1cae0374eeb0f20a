/*
 * Binds the activity_kyc layout. inflate builds R.layout.activity_kyc and hands the root to bind.
 * bind looks up aadharno, back, form, title and verify by id, in that order, and stores them along
 * with the LinearLayout root. The first id not found stops bind and is named in a
 * NullPointerException, so every field is non-null once a binding exists.
 */
package com.pritetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritetia.R;

public final class ActivityKycBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText aadharno;

  @NonNull
  public final ImageView back;

  /**
   * A ScrollView found by id below the root. In the login binding, by contrast, the field named
   * form is the root itself.
   */
  @NonNull
  public final ScrollView form;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout verify;

  private ActivityKycBinding(@NonNull LinearLayout rootView, @NonNull EditText aadharno,
      @NonNull ImageView back, @NonNull ScrollView form, @NonNull TextView title,
      @NonNull LinearLayout verify) {
    this.rootView = rootView;
    this.aadharno = aadharno;
    this.back = back;
    this.form = form;
    this.title = title;
    this.verify = verify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKycBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params to the inflater here. Attaching happens afterwards, only
   * when attachToParent is true, and that case needs a non-null parent.
   */
  @NonNull
  public static ActivityKycBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_kyc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKycBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.aadharno;
      EditText aadharno = ViewBindings.findChildViewById(rootView, id);
      if (aadharno == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.form;
      ScrollView form = ViewBindings.findChildViewById(rootView, id);
      if (form == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.verify;
      LinearLayout verify = ViewBindings.findChildViewById(rootView, id);
      if (verify == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five lookups succeed. A root of another
      // type therefore gives a ClassCastException, not the missing-view message.
      return new ActivityKycBinding((LinearLayout) rootView, aadharno, back, form, title, verify);
    }
    // For example, if the layout lacks title, id was last set to R.id.title after aadharno, back
    // and form were found, and the message ends with id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
