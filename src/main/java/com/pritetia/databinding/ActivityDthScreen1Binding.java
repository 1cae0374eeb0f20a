/*
 * Holds the views of one inflated layout for a recharge screen, each looked up once by id and kept
 * in a final field for an activity to read and write. Both inflate overloads end in bind, which is
 * also callable directly on a view from elsewhere. bind looks up all fifteen child views in a
 * fixed order and returns a binding only when every one is found; otherwise it throws, naming the
 * first id that was absent. Nothing else is kept, so a binding stays tied to the one root it was
 * built from.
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds R.layout.activity_dth_screen1. number and amount are EditTexts (amount is also filled from
 * the plan screen), and billlayout holds the customer-info lines that cust_info fetches.
 */
public final class ActivityDthScreen1Binding implements ViewBinding {
  /**
   * The view handed to bind, stored after the cast and returned as is by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText amount;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView bal;

  @NonNull
  public final TextView balance;

  @NonNull
  public final LinearLayout billlayout;

  @NonNull
  public final TextView custInfo;

  @NonNull
  public final TextView custname;

  @NonNull
  public final TextView monthRec;

  @NonNull
  public final EditText number;

  @NonNull
  public final TextView nxtRec;

  @NonNull
  public final TextView operator;

  /**
   * Typed as the third-party CircleImageView, so the layout must declare that class under the
   * opimg id for bind to succeed.
   */
  @NonNull
  public final CircleImageView opimg;

  @NonNull
  public final TextView plan;

  @NonNull
  public final TextView planName;

  @NonNull
  public final LinearLayout proceed;

  /**
   * Private, so bind is the only caller and every field is set to a view it has already checked
   * for null.
   */
  private ActivityDthScreen1Binding(@NonNull LinearLayout rootView, @NonNull EditText amount,
      @NonNull ImageView back, @NonNull TextView bal, @NonNull TextView balance,
      @NonNull LinearLayout billlayout, @NonNull TextView custInfo, @NonNull TextView custname,
      @NonNull TextView monthRec, @NonNull EditText number, @NonNull TextView nxtRec,
      @NonNull TextView operator, @NonNull CircleImageView opimg, @NonNull TextView plan,
      @NonNull TextView planName, @NonNull LinearLayout proceed) {
    this.rootView = rootView;
    this.amount = amount;
    this.back = back;
    this.bal = bal;
    this.balance = balance;
    this.billlayout = billlayout;
    this.custInfo = custInfo;
    this.custname = custname;
    this.monthRec = monthRec;
    this.number = number;
    this.nxtRec = nxtRec;
    this.operator = operator;
    this.opimg = opimg;
    this.plan = plan;
    this.planName = planName;
    this.proceed = proceed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The return type narrows View to LinearLayout, so callers get layout methods without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityDthScreen1Binding inflate(@NonNull LayoutInflater inflater) {
    // The result is not attached to any parent; an activity would pass getRoot to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDthScreen1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards, so bind sees this layout's own root. A
    // true attachToParent with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_dth_screen1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDthScreen1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, and the first view not found ends the block with its id kept
    // for the message below.
    missingId: {
      id = R.id.amount;
      // findChildViewById searches the descendants of rootView and returns null rather than
      // throwing when the id is absent, which is what lets each check below break out.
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

      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.billlayout;
      LinearLayout billlayout = ViewBindings.findChildViewById(rootView, id);
      if (billlayout == null) {
        break missingId;
      }

      id = R.id.cust_info;
      TextView custInfo = ViewBindings.findChildViewById(rootView, id);
      if (custInfo == null) {
        break missingId;
      }

      id = R.id.custname;
      TextView custname = ViewBindings.findChildViewById(rootView, id);
      if (custname == null) {
        break missingId;
      }

      id = R.id.month_rec;
      TextView monthRec = ViewBindings.findChildViewById(rootView, id);
      if (monthRec == null) {
        break missingId;
      }

      // Worked case: if the layout lacks number, the eight lookups before it succeed, id is left
      // as R.id.number, and the break skips the constructor so the message names that id.
      id = R.id.number;
      EditText number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.nxt_rec;
      TextView nxtRec = ViewBindings.findChildViewById(rootView, id);
      if (nxtRec == null) {
        break missingId;
      }

      id = R.id.operator;
      TextView operator = ViewBindings.findChildViewById(rootView, id);
      if (operator == null) {
        break missingId;
      }

      id = R.id.opimg;
      // The lookup is generic, so a view of another class under this id passes the null check but
      // fails this assignment with ClassCastException.
      CircleImageView opimg = ViewBindings.findChildViewById(rootView, id);
      if (opimg == null) {
        break missingId;
      }

      id = R.id.plan;
      TextView plan = ViewBindings.findChildViewById(rootView, id);
      if (plan == null) {
        break missingId;
      }

      id = R.id.plan_name;
      TextView planName = ViewBindings.findChildViewById(rootView, id);
      if (planName == null) {
        break missingId;
      }

      id = R.id.proceed;
      LinearLayout proceed = ViewBindings.findChildViewById(rootView, id);
      if (proceed == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityDthScreen1Binding((LinearLayout) rootView, amount, back, bal, balance,
          billlayout, custInfo, custname, monthRec, number, nxtRec, operator, opimg, plan, planName,
          proceed);
    }
    // getResourceName turns the numeric id back into its package:type/entry form, so the exception
    // text says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
