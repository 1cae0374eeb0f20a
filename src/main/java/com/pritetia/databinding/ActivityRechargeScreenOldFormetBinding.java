/*
 * Gives the old-format recharge screen typed references to the views of its layout, so callers
 * need no id lookups or casts. inflate builds the view tree and hands its root to bind, which
 * finds each required child by id. bind either returns a binding with every view field set or
 * throws, naming the first id it could not find. Once built, the binding does not change: each
 * field is final and is assigned once in the private constructor.
 */
package com.pritetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritetia.R;

/**
 * Binding for R.layout.activity_recharge_screen_old_formet (RechargeScreenOldFormet). operator
 * is a Spinner filled with the operators; plan opens the plans (prepaid) or fetches the
 * customer info (DTH) shown in billlayout.
 */
public final class ActivityRechargeScreenOldFormetBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as LinearLayout because bind casts the
   * root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Here amount is an EditText the user types into, whereas the confirm and screen1 bindings
   * declare amount as a TextView.
   */
  @NonNull
  public final EditText amount;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView bal;

  @NonNull
  public final LinearLayout billlayout;

  @NonNull
  public final TextView custname;

  @NonNull
  public final ImageView image;

  @NonNull
  public final EditText mobileno;

  @NonNull
  public final TextView monthRec;

  @NonNull
  public final TextView nxtRec;

  /**
   * Each field's type must match the widget in the layout; a mismatch fails with a
   * ClassCastException when bind assigns the lookup result to the typed local.
   */
  @NonNull
  public final Spinner operator;

  @NonNull
  public final LinearLayout plan;

  @NonNull
  public final TextView planName;

  @NonNull
  public final TextView plantxt;

  @NonNull
  public final LinearLayout proceed;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of these fields can
   * hold null.
   */
  private ActivityRechargeScreenOldFormetBinding(@NonNull LinearLayout rootView,
      @NonNull EditText amount, @NonNull ImageView back, @NonNull TextView bal,
      @NonNull LinearLayout billlayout, @NonNull TextView custname, @NonNull ImageView image,
      @NonNull EditText mobileno, @NonNull TextView monthRec, @NonNull TextView nxtRec,
      @NonNull Spinner operator, @NonNull LinearLayout plan, @NonNull TextView planName,
      @NonNull TextView plantxt, @NonNull LinearLayout proceed, @NonNull TextView title) {
    this.rootView = rootView;
    this.amount = amount;
    this.back = back;
    this.bal = bal;
    this.billlayout = billlayout;
    this.custname = custname;
    this.image = image;
    this.mobileno = mobileno;
    this.monthRec = monthRec;
    this.nxtRec = nxtRec;
    this.operator = operator;
    this.plan = plan;
    this.planName = planName;
    this.plantxt = plantxt;
    this.proceed = proceed;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same root view object that bind received, not a copy.
    return rootView;
  }

  @NonNull
  public static ActivityRechargeScreenOldFormetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no LayoutParams from inflation; the
    // container it is later added to supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeScreenOldFormetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives this layout's root; parent, when given, only
    // supplies layout params. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_recharge_screen_old_formet, parent, false);
    // The view is attached before bind runs, but bind searches down from root itself, so attaching
    // does not change what it finds.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a root view that was inflated elsewhere, provided it is this layout's
   * LinearLayout root.
   */
  @NonNull
  public static ActivityRechargeScreenOldFormetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Views are looked up in field order; the first one missing stops the search and its id is
    // left in id for the exception below.
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id of the view
      // that was not found.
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

      id = R.id.bal;
      TextView bal = ViewBindings.findChildViewById(rootView, id);
      if (bal == null) {
        break missingId;
      }

      id = R.id.billlayout;
      LinearLayout billlayout = ViewBindings.findChildViewById(rootView, id);
      if (billlayout == null) {
        break missingId;
      }

      id = R.id.custname;
      TextView custname = ViewBindings.findChildViewById(rootView, id);
      if (custname == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.mobileno;
      EditText mobileno = ViewBindings.findChildViewById(rootView, id);
      if (mobileno == null) {
        break missingId;
      }

      // Resource ids use underscores, such as month_rec, while the fields use camelCase; the
      // exception message shows the underscored form.
      id = R.id.month_rec;
      TextView monthRec = ViewBindings.findChildViewById(rootView, id);
      if (monthRec == null) {
        break missingId;
      }

      id = R.id.nxt_rec;
      TextView nxtRec = ViewBindings.findChildViewById(rootView, id);
      if (nxtRec == null) {
        break missingId;
      }

      id = R.id.operator;
      Spinner operator = ViewBindings.findChildViewById(rootView, id);
      if (operator == null) {
        break missingId;
      }

      id = R.id.plan;
      LinearLayout plan = ViewBindings.findChildViewById(rootView, id);
      if (plan == null) {
        break missingId;
      }

      id = R.id.plan_name;
      TextView planName = ViewBindings.findChildViewById(rootView, id);
      if (planName == null) {
        break missingId;
      }

      id = R.id.plantxt;
      TextView plantxt = ViewBindings.findChildViewById(rootView, id);
      if (plantxt == null) {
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

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ActivityRechargeScreenOldFormetBinding((LinearLayout) rootView, amount, back, bal,
          billlayout, custname, image, mobileno, monthRec, nxtRec, operator, plan, planName,
          plantxt, proceed, title);
    }
    // getResourceName returns a name of the form package:id/entry, so a missing plan_name gives a
    // message ending in id/plan_name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means a caller never gets a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
