/*
 * Binds the seven named child views of the activity_googleplay layout, whose root is a
 * LinearLayout, to final fields. Callers get an instance from either inflate method, which
 * inflates the layout without letting the inflater attach it, or from bind on a root that already
 * exists. bind fetches amount, back, balance, form, number, submit and title in that order. It
 * builds the binding only when all of them are found; otherwise it throws a NullPointerException
 * carrying the first missing id's resource name.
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

public final class ActivityGoogleplayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText amount;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView balance;

  @NonNull
  public final ScrollView form;

  @NonNull
  public final EditText number;

  /**
   * Declared as a LinearLayout rather than a button type, so the submit id in the layout must sit
   * on a LinearLayout for bind to assign it.
   */
  @NonNull
  public final LinearLayout submit;

  @NonNull
  public final TextView title;

  private ActivityGoogleplayBinding(@NonNull LinearLayout rootView, @NonNull EditText amount,
      @NonNull ImageView back, @NonNull TextView balance, @NonNull ScrollView form,
      @NonNull EditText number, @NonNull LinearLayout submit, @NonNull TextView title) {
    this.rootView = rootView;
    this.amount = amount;
    this.back = back;
    this.balance = balance;
    this.form = form;
    this.number = number;
    this.submit = submit;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoogleplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout parameters and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoogleplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_googleplay, parent, false);
    // Attaching happens here, after inflation, so the inflater returns the layout root in both
    // branches and bind always receives the same kind of view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoogleplayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path while id keeps the
    // id that failed.
    missingId: {
      id = R.id.amount;
      EditText amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.form;
      ScrollView form = ViewBindings.findChildViewById(rootView, id);
      if (form == null) {
        break missingId;
      }

      id = R.id.number;
      EditText number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.submit;
      LinearLayout submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityGoogleplayBinding((LinearLayout) rootView, amount, back, balance, form,
          number, submit, title);
    }
    // Example: if amount, back and balance are found but form is absent, id is R.id.form here and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
