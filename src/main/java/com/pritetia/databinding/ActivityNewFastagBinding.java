/*
 * Gives typed access to the views of the new FASTag form layout. Either inflate overload creates
 * the layout and hands its root to bind. bind looks up eleven child views in a fixed order and
 * passes them to the private constructor. If any lookup fails, it throws an exception naming the
 * first missing id. Each field is final and is set once, so a binding always refers to the view
 * tree it was bound from.
 */
package com.pritetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritetia.R;

/**
 * Binds R.layout.activity_new_fastag. image1 and image2 are the tappable boxes that pick the two
 * photos, which are then shown in img1 and img2.
 */
public final class ActivityNewFastagBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout so that getRoot can return it without a cast, while the
   * interface only promises a View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final EditText chesis;

  /**
   * form is the ScrollView around the inputs, separate from the LinearLayout root returned by
   * getRoot.
   */
  @NonNull
  public final ScrollView form;

  @NonNull
  public final LinearLayout image1;

  @NonNull
  public final LinearLayout image2;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final EditText mobile;

  @NonNull
  public final EditText name;

  @NonNull
  public final LinearLayout update;

  @NonNull
  public final EditText vehical;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * view for null; that keeps the NonNull marks on the public fields true.
   */
  private ActivityNewFastagBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull EditText chesis, @NonNull ScrollView form, @NonNull LinearLayout image1,
      @NonNull LinearLayout image2, @NonNull ImageView img1, @NonNull ImageView img2,
      @NonNull EditText mobile, @NonNull EditText name, @NonNull LinearLayout update,
      @NonNull EditText vehical) {
    this.rootView = rootView;
    this.back = back;
    this.chesis = chesis;
    this.form = form;
    this.image1 = image1;
    this.image2 = image2;
    this.img1 = img1;
    this.img2 = img2;
    this.mobile = mobile;
    this.name = name;
    this.update = update;
    this.vehical = vehical;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewFastagBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root is left unattached, and the root's layout_
    // attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewFastagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards, so bind sees this layout's own root. A
    // true attachToParent with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_new_fastag, parent, false);
    if (attachToParent) {
      // The root is attached before bind runs, but bind searches only under root, so attaching
      // does not change which views are found.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewFastagBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, and the first view not found ends the block with its id kept
    // for the message below.
    missingId: {
      // When several views are missing, the lookup order decides which id the exception names;
      // with both chesis and vehical absent, it names chesis.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.chesis;
      EditText chesis = ViewBindings.findChildViewById(rootView, id);
      if (chesis == null) {
        break missingId;
      }

      id = R.id.form;
      ScrollView form = ViewBindings.findChildViewById(rootView, id);
      if (form == null) {
        break missingId;
      }

      id = R.id.image1;
      LinearLayout image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      LinearLayout image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.mobile;
      EditText mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.update;
      LinearLayout update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      id = R.id.vehical;
      EditText vehical = ViewBindings.findChildViewById(rootView, id);
      if (vehical == null) {
        break missingId;
      }

      // A root of another type can pass every lookup and still fail here with ClassCastException.
      return new ActivityNewFastagBinding((LinearLayout) rootView, back, chesis, form, image1,
          image2, img1, img2, mobile, name, update, vehical);
    }
    // getResourceName turns the int id into its package:type/name form, so the message shows the
    // layout's id name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
