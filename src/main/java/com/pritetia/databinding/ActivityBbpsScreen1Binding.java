/*
 * Holds typed references to the views of the activity_bbps_screen1 layout so callers can reach
 * them without doing their own id lookups. Both inflate methods build the view tree from that
 * layout and hand its root to bind. bind finds sixteen child views by id, checks each one, and
 * passes them with the root into the private constructor. The resulting object keeps these
 * references and exposes the root through getRoot. Use inflate when new views are needed, or bind
 * when the layout's views already exist.
 */
package com.pritetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritetia.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityBbpsScreen1Binding implements ViewBinding {
  /**
   * The outermost view of the layout. bind casts the root it is given to LinearLayout, so a root
   * of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView billdate;

  @NonNull
  public final LinearLayout billlayout;

  @NonNull
  public final TextView billnumber;

  @NonNull
  public final TextView bilperiod;

  @NonNull
  public final TextView custname;

  @NonNull
  public final TextView dueamount;

  @NonNull
  public final TextView duedate;

  @NonNull
  public final TextView fetchBill;

  @NonNull
  public final ScrollView form;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout mainlayout;

  @NonNull
  public final TextView operator;

  @NonNull
  public final CircleImageView opimg;

  @NonNull
  public final LinearLayout proceed;

  private ActivityBbpsScreen1Binding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull TextView balance, @NonNull TextView billdate, @NonNull LinearLayout billlayout,
      @NonNull TextView billnumber, @NonNull TextView bilperiod, @NonNull TextView custname,
      @NonNull TextView dueamount, @NonNull TextView duedate, @NonNull TextView fetchBill,
      @NonNull ScrollView form, @NonNull RecyclerView list, @NonNull LinearLayout mainlayout,
      @NonNull TextView operator, @NonNull CircleImageView opimg, @NonNull LinearLayout proceed) {
    this.rootView = rootView;
    this.back = back;
    this.balance = balance;
    this.billdate = billdate;
    this.billlayout = billlayout;
    this.billnumber = billnumber;
    this.bilperiod = bilperiod;
    this.custname = custname;
    this.dueamount = dueamount;
    this.duedate = duedate;
    this.fetchBill = fetchBill;
    this.form = form;
    this.list = list;
    this.mainlayout = mainlayout;
    this.operator = operator;
    this.opimg = opimg;
    this.proceed = proceed;
  }

  /**
   * Returns the same root view that bind received, not a copy or a new view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with a null parent and no attach, so the root gets no
   * layout params from a parent.
   */
  @NonNull
  public static ActivityBbpsScreen1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach forced to false, then adds the root itself when attachToParent is true.
   * Passing parent to inflate still lets the root take layout params from it. When attachToParent
   * is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityBbpsScreen1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bbps_screen1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in a fixed order and returns a binding only when all sixteen are
   * present.
   */
  @NonNull
  public static ActivityBbpsScreen1Binding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Each lookup first stores its id in id, so when a break leaves this block, id still names the
    // view that was not found.
    missingId: {
      id = R.id.back;
      // findChildViewById searches the views under rootView, not rootView itself.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.billdate;
      TextView billdate = ViewBindings.findChildViewById(rootView, id);
      if (billdate == null) {
        break missingId;
      }

      id = R.id.billlayout;
      LinearLayout billlayout = ViewBindings.findChildViewById(rootView, id);
      if (billlayout == null) {
        break missingId;
      }

      id = R.id.billnumber;
      TextView billnumber = ViewBindings.findChildViewById(rootView, id);
      if (billnumber == null) {
        break missingId;
      }

      id = R.id.bilperiod;
      TextView bilperiod = ViewBindings.findChildViewById(rootView, id);
      if (bilperiod == null) {
        break missingId;
      }

      id = R.id.custname;
      TextView custname = ViewBindings.findChildViewById(rootView, id);
      if (custname == null) {
        break missingId;
      }

      id = R.id.dueamount;
      TextView dueamount = ViewBindings.findChildViewById(rootView, id);
      if (dueamount == null) {
        break missingId;
      }

      id = R.id.duedate;
      TextView duedate = ViewBindings.findChildViewById(rootView, id);
      if (duedate == null) {
        break missingId;
      }

      id = R.id.fetch_bill;
      TextView fetchBill = ViewBindings.findChildViewById(rootView, id);
      if (fetchBill == null) {
        break missingId;
      }

      id = R.id.form;
      ScrollView form = ViewBindings.findChildViewById(rootView, id);
      if (form == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.mainlayout;
      LinearLayout mainlayout = ViewBindings.findChildViewById(rootView, id);
      if (mainlayout == null) {
        break missingId;
      }

      id = R.id.operator;
      TextView operator = ViewBindings.findChildViewById(rootView, id);
      if (operator == null) {
        break missingId;
      }

      id = R.id.opimg;
      CircleImageView opimg = ViewBindings.findChildViewById(rootView, id);
      if (opimg == null) {
        break missingId;
      }

      id = R.id.proceed;
      LinearLayout proceed = ViewBindings.findChildViewById(rootView, id);
      if (proceed == null) {
        break missingId;
      }

      return new ActivityBbpsScreen1Binding((LinearLayout) rootView, back, balance, billdate,
          billlayout, billnumber, bilperiod, custname, dueamount, duedate, fetchBill, form, list,
          mainlayout, operator, opimg, proceed);
    }
    // Example: if every lookup up to duedate succeeds but the layout has no fetch_bill view, the
    // break comes after nine found views. The message then ends with the full resource name, in
    // the form package:id/fetch_bill.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException rather than returned as null, so
    // callers never get a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
