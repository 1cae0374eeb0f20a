/*
 * Gives typed access to the twelve views of the activity_car_booking layout, whose root is a
 * RelativeLayout. The inflate methods create the views from that layout and pass the root to bind.
 * bind finds each view by id under the root and only then builds the object through the private
 * constructor. Callers hold the binding and read its public fields or getRoot.
 */
package com.pritetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritetia.R;
import com.smarteist.autoimageslider.SliderView;

public final class ActivityCarBookingBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. bind casts the given root to RelativeLayout, so binding
   * a view tree whose root has another type throws a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView desc;

  @NonNull
  public final EditText from;

  @NonNull
  public final ImageView image;

  @NonNull
  public final SliderView imageSlider;

  @NonNull
  public final EditText msg;

  @NonNull
  public final EditText name;

  @NonNull
  public final EditText number;

  @NonNull
  public final LinearLayout proceed;

  @NonNull
  public final TextView title;

  @NonNull
  public final EditText to;

  /**
   * Reached only from bind, after every argument has been checked against null.
   */
  private ActivityCarBookingBinding(@NonNull RelativeLayout rootView, @NonNull TextView amount,
      @NonNull ImageView back, @NonNull TextView desc, @NonNull EditText from,
      @NonNull ImageView image, @NonNull SliderView imageSlider, @NonNull EditText msg,
      @NonNull EditText name, @NonNull EditText number, @NonNull LinearLayout proceed,
      @NonNull TextView title, @NonNull EditText to) {
    this.rootView = rootView;
    this.amount = amount;
    this.back = back;
    this.desc = desc;
    this.from = from;
    this.image = image;
    this.imageSlider = imageSlider;
    this.msg = msg;
    this.name = name;
    this.number = number;
    this.proceed = proceed;
    this.title = title;
    this.to = to;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the longer form with a null parent and false, so the root has no parent layout
   * params and is not attached.
   */
  @NonNull
  public static ActivityCarBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The third argument to inflate is always false, and attaching is done afterward with addView.
   * That happens only if attachToParent is true, in which case parent must not be null.
   */
  @NonNull
  public static ActivityCarBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_car_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on views that already exist, such as a tree inflated elsewhere; it does not inflate
   * anything itself.
   */
  @NonNull
  public static ActivityCarBookingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Lookups run in field order. The first missing view ends the search, so later ids are not
    // checked and only that one is named in the error.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.from;
      EditText from = ViewBindings.findChildViewById(rootView, id);
      if (from == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageSlider;
      // The slider's type comes from the imported slider library. The view under this id must be
      // of that class, or the assignment fails with a ClassCastException.
      SliderView imageSlider = ViewBindings.findChildViewById(rootView, id);
      if (imageSlider == null) {
        break missingId;
      }

      id = R.id.msg;
      EditText msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.number;
      EditText number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.proceed;
      LinearLayout proceed = ViewBindings.findChildViewById(rootView, id);
      if (proceed == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.to;
      EditText to = ViewBindings.findChildViewById(rootView, id);
      if (to == null) {
        break missingId;
      }

      return new ActivityCarBookingBinding((RelativeLayout) rootView, amount, back, desc, from,
          image, imageSlider, msg, name, number, proceed, title, to);
    }
    // Example: with a layout that lacks the to view, eleven lookups succeed and the twelfth breaks
    // out with id set to R.id.to. The message then names that id in the form package:id/to.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
