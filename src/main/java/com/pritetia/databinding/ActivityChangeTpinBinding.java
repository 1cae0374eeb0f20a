/*
 * Collects the seventeen views of the activity_change_tpin layout into one object of typed fields:
 * three RadioButtons with a RadioGroup, five PinView inputs, six LinearLayouts, a back image and a
 * title. Either inflate method passes the new root to bind. bind finds every view by id in a fixed
 * order and throws on the first one missing, so a returned binding has no null fields. The binding
 * holds no state beyond these references and does no work on them; showing, hiding or reading them
 * is left to the caller.
 */
package com.pritetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritetia.R;
import com.pritetia.helperclass.PinView;

public final class ActivityChangeTpinBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts its argument to LinearLayout, so this must be the layout's
   * top-level view type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RadioButton changePin;

  @NonNull
  public final LinearLayout chngPin;

  @NonNull
  public final PinView confirmCreatePin;

  @NonNull
  public final PinView confirmPin;

  @NonNull
  public final LinearLayout cratPin;

  @NonNull
  public final RadioButton createPin;

  @NonNull
  public final LinearLayout fogtPin;

  @NonNull
  public final RadioButton forgerPin;

  @NonNull
  public final PinView newCreatePin;

  @NonNull
  public final PinView newPin;

  @NonNull
  public final PinView oldPin;

  @NonNull
  public final LinearLayout proceed;

  @NonNull
  public final LinearLayout proceed2;

  @NonNull
  public final LinearLayout proceedCreate;

  @NonNull
  public final RadioGroup radioGrp;

  @NonNull
  public final TextView title;

  /**
   * Called from bind only, once all seventeen lookups have succeeded.
   */
  private ActivityChangeTpinBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull RadioButton changePin, @NonNull LinearLayout chngPin,
      @NonNull PinView confirmCreatePin, @NonNull PinView confirmPin, @NonNull LinearLayout cratPin,
      @NonNull RadioButton createPin, @NonNull LinearLayout fogtPin,
      @NonNull RadioButton forgerPin, @NonNull PinView newCreatePin, @NonNull PinView newPin,
      @NonNull PinView oldPin, @NonNull LinearLayout proceed, @NonNull LinearLayout proceed2,
      @NonNull LinearLayout proceedCreate, @NonNull RadioGroup radioGrp, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.changePin = changePin;
    this.chngPin = chngPin;
    this.confirmCreatePin = confirmCreatePin;
    this.confirmPin = confirmPin;
    this.cratPin = cratPin;
    this.createPin = createPin;
    this.fogtPin = fogtPin;
    this.forgerPin = forgerPin;
    this.newCreatePin = newCreatePin;
    this.newPin = newPin;
    this.oldPin = oldPin;
    this.proceed = proceed;
    this.proceed2 = proceed2;
    this.proceedCreate = proceedCreate;
    this.radioGrp = radioGrp;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false.
   */
  @NonNull
  public static ActivityChangeTpinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to inflate lets the root receive layout params from it, while false keeps
   * inflate from attaching. The explicit addView then attaches only on request and needs parent to
   * be non-null.
   */
  @NonNull
  public static ActivityChangeTpinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_change_tpin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also be used on a tree the caller inflated. It checks only that each id is found under the
   * root with a compatible type, not which layout the tree came from.
   */
  @NonNull
  public static ActivityChangeTpinBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // The labeled block gives one exit for every missing view. Control reaches the code after it
    // only through a break, because the block's last statement returns.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.change_pin;
      RadioButton changePin = ViewBindings.findChildViewById(rootView, id);
      if (changePin == null) {
        break missingId;
      }

      id = R.id.chng_pin;
      LinearLayout chngPin = ViewBindings.findChildViewById(rootView, id);
      if (chngPin == null) {
        break missingId;
      }

      id = R.id.confirm_create_pin;
      // PinView comes from the app's helper package. The view under this id must be of that class,
      // or the assignment fails with a ClassCastException.
      PinView confirmCreatePin = ViewBindings.findChildViewById(rootView, id);
      if (confirmCreatePin == null) {
        break missingId;
      }

      id = R.id.confirm_pin;
      PinView confirmPin = ViewBindings.findChildViewById(rootView, id);
      if (confirmPin == null) {
        break missingId;
      }

      id = R.id.crat_pin;
      LinearLayout cratPin = ViewBindings.findChildViewById(rootView, id);
      if (cratPin == null) {
        break missingId;
      }

      id = R.id.create_pin;
      RadioButton createPin = ViewBindings.findChildViewById(rootView, id);
      if (createPin == null) {
        break missingId;
      }

      id = R.id.fogt_pin;
      LinearLayout fogtPin = ViewBindings.findChildViewById(rootView, id);
      if (fogtPin == null) {
        break missingId;
      }

      // The three RadioButtons are looked up separately from radioGrp; bind does not check that
      // they sit inside that group.
      id = R.id.forger_pin;
      RadioButton forgerPin = ViewBindings.findChildViewById(rootView, id);
      if (forgerPin == null) {
        break missingId;
      }

      id = R.id.new_create_pin;
      PinView newCreatePin = ViewBindings.findChildViewById(rootView, id);
      if (newCreatePin == null) {
        break missingId;
      }

      id = R.id.new_pin;
      PinView newPin = ViewBindings.findChildViewById(rootView, id);
      if (newPin == null) {
        break missingId;
      }

      id = R.id.old_pin;
      PinView oldPin = ViewBindings.findChildViewById(rootView, id);
      if (oldPin == null) {
        break missingId;
      }

      id = R.id.proceed;
      LinearLayout proceed = ViewBindings.findChildViewById(rootView, id);
      if (proceed == null) {
        break missingId;
      }

      id = R.id.proceed2;
      LinearLayout proceed2 = ViewBindings.findChildViewById(rootView, id);
      if (proceed2 == null) {
        break missingId;
      }

      id = R.id.proceed_create;
      LinearLayout proceedCreate = ViewBindings.findChildViewById(rootView, id);
      if (proceedCreate == null) {
        break missingId;
      }

      id = R.id.radio_grp;
      RadioGroup radioGrp = ViewBindings.findChildViewById(rootView, id);
      if (radioGrp == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityChangeTpinBinding((LinearLayout) rootView, back, changePin, chngPin,
          confirmCreatePin, confirmPin, cratPin, createPin, fogtPin, forgerPin, newCreatePin, newPin,
          oldPin, proceed, proceed2, proceedCreate, radioGrp, title);
    }
    // Example: if only proceed2 were missing, thirteen lookups succeed and the fourteenth fails
    // with id holding R.id.proceed2. getResourceName then turns it into a name of the form
    // package:id/proceed2 for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The fault names which layout id is absent, instead of failing later on a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
