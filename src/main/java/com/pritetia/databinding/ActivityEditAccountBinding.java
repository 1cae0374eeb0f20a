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

/**
 * Binds R.layout.activity_edit_account. imageclick1 is the tappable box that holds the picked
 * photo profileimage1 and the hint deftxt1 shown until a photo is picked; form is the ScrollView
 * the activity also finds by id.
 */
public final class ActivityEditAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText address;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView deftxt1;

  @NonNull
  public final ScrollView form;

  @NonNull
  public final LinearLayout imageclick1;

  @NonNull
  public final EditText mail;

  @NonNull
  public final EditText name;

  @NonNull
  public final ImageView profileimage1;

  @NonNull
  public final LinearLayout update;

  private ActivityEditAccountBinding(@NonNull LinearLayout rootView, @NonNull EditText address,
      @NonNull ImageView back, @NonNull TextView deftxt1, @NonNull ScrollView form,
      @NonNull LinearLayout imageclick1, @NonNull EditText mail, @NonNull EditText name,
      @NonNull ImageView profileimage1, @NonNull LinearLayout update) {
    this.rootView = rootView;
    this.address = address;
    this.back = back;
    this.deftxt1 = deftxt1;
    this.form = form;
    this.imageclick1 = imageclick1;
    this.mail = mail;
    this.name = name;
    this.profileimage1 = profileimage1;
    this.update = update;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards, so bind sees this layout's own root. A
    // true attachToParent with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_edit_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, and the first view not found ends the block with its id kept
    // for the message below.
    missingId: {
      id = R.id.address;
      EditText address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.deftxt1;
      TextView deftxt1 = ViewBindings.findChildViewById(rootView, id);
      if (deftxt1 == null) {
        break missingId;
      }

      id = R.id.form;
      ScrollView form = ViewBindings.findChildViewById(rootView, id);
      if (form == null) {
        break missingId;
      }

      id = R.id.imageclick1;
      LinearLayout imageclick1 = ViewBindings.findChildViewById(rootView, id);
      if (imageclick1 == null) {
        break missingId;
      }

      id = R.id.mail;
      EditText mail = ViewBindings.findChildViewById(rootView, id);
      if (mail == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.profileimage1;
      ImageView profileimage1 = ViewBindings.findChildViewById(rootView, id);
      if (profileimage1 == null) {
        break missingId;
      }

      id = R.id.update;
      LinearLayout update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityEditAccountBinding((LinearLayout) rootView, address, back, deftxt1, form,
          imageclick1, mail, name, profileimage1, update);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
