/*
 * Binds the activity_login layout. inflate builds R.layout.activity_login and passes the root to
 * bind. bind stores the LinearLayout root both as the root and in the form field, then looks up
 * login, mobilenumber, register and register1 by id. The first missing id ends bind with a
 * NullPointerException naming that resource, so no field is ever null.
 */
package com.pritetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritetia.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, so form == getRoot() holds for every instance.
   */
  @NonNull
  public final LinearLayout form;

  @NonNull
  public final LinearLayout login;

  @NonNull
  public final EditText mobilenumber;

  @NonNull
  public final LinearLayout register;

  @NonNull
  public final TextView register1;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout form,
      @NonNull LinearLayout login, @NonNull EditText mobilenumber, @NonNull LinearLayout register,
      @NonNull TextView register1) {
    this.rootView = rootView;
    this.form = form;
    this.login = login;
    this.mobilenumber = mobilenumber;
    this.register = register;
    this.register1 = register1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // form is the root itself, taken by cast rather than by lookup, because findChildViewById
      // searches only below rootView. The cast runs before any id check, so a root that is not a
      // LinearLayout throws ClassCastException at once and id is never read.
      LinearLayout form = (LinearLayout) rootView;

      id = R.id.login;
      LinearLayout login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.mobilenumber;
      EditText mobilenumber = ViewBindings.findChildViewById(rootView, id);
      if (mobilenumber == null) {
        break missingId;
      }

      id = R.id.register;
      LinearLayout register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      id = R.id.register1;
      TextView register1 = ViewBindings.findChildViewById(rootView, id);
      if (register1 == null) {
        break missingId;
      }

      // The first two arguments are the same object, cast twice.
      return new ActivityLoginBinding((LinearLayout) rootView, form, login, mobilenumber, register,
          register1);
    }
    // For example, on a layout without register1, id still holds R.id.register1 after the three
    // earlier lookups succeed, and the message ends with id/register1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
