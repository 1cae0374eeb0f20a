/*
 * Holds typed references to the views of the transaction receipt layout: ten children, mostly
 * TextViews for the receipt values, plus the layout root. inflate builds the layout and passes its
 * root to bind, which looks up each child by id and returns a fully filled binding, or throws and
 * names the first id it could not find. Fields are final and are set only through the private
 * constructor.
 */
package com.pritetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritetia.R;

/**
 * Binding for R.layout.activity_transaction_recipt (TransactionRecipt). userImg shows the status
 * icon; downloadInvoice is a TextView because the screen linkifies it.
 */
public final class ActivityTransactionReciptBinding implements ViewBinding {
  /**
   * The root must be a LinearLayout, because bind casts the view it receives to that type before
   * building the binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView category;

  /**
   * Field names are camelCase forms of the layout ids, so this field comes from the id
   * download_invoice.
   */
  @NonNull
  public final TextView downloadInvoice;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView operator;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView tdate;

  @NonNull
  public final TextView tid;

  /**
   * Its id userImg is already camelCase, so the field name matches the id exactly.
   */
  @NonNull
  public final ImageView userImg;

  /**
   * Private, so instances come only from bind, after each view has passed its null check.
   */
  private ActivityTransactionReciptBinding(@NonNull LinearLayout rootView, @NonNull TextView amount,
      @NonNull ImageView back, @NonNull TextView category, @NonNull TextView downloadInvoice,
      @NonNull TextView number, @NonNull TextView operator, @NonNull TextView status,
      @NonNull TextView tdate, @NonNull TextView tid, @NonNull ImageView userImg) {
    this.rootView = rootView;
    this.amount = amount;
    this.back = back;
    this.category = category;
    this.downloadInvoice = downloadInvoice;
    this.number = number;
    this.operator = operator;
    this.status = status;
    this.tdate = tdate;
    this.tid = tid;
    this.userImg = userImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransactionReciptBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransactionReciptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives this layout's root; parent, when given, only
    // supplies layout params. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_transaction_recipt, parent, false);
    // A true attachToParent adds the root to parent only after inflating. bind then runs on that
    // same root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransactionReciptBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Views are looked up in field order; the first one missing stops the search and its id is
    // left in id for the exception below.
    missingId: {
      // The first check decides the message when several views are missing. A layout lacking both
      // amount and tid reports amount.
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

      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      // Each assignment casts the generic lookup result, so a view with this id that is not a
      // TextView throws ClassCastException instead of the missing-view exception.
      id = R.id.download_invoice;
      TextView downloadInvoice = ViewBindings.findChildViewById(rootView, id);
      if (downloadInvoice == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.operator;
      TextView operator = ViewBindings.findChildViewById(rootView, id);
      if (operator == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tdate;
      TextView tdate = ViewBindings.findChildViewById(rootView, id);
      if (tdate == null) {
        break missingId;
      }

      id = R.id.tid;
      TextView tid = ViewBindings.findChildViewById(rootView, id);
      if (tid == null) {
        break missingId;
      }

      id = R.id.userImg;
      ImageView userImg = ViewBindings.findChildViewById(rootView, id);
      if (userImg == null) {
        break missingId;
      }

      // This is reached only after all ten lookups return non-null views.
      return new ActivityTransactionReciptBinding((LinearLayout) rootView, amount, back, category,
          downloadInvoice, number, operator, status, tdate, tid, userImg);
    }
    // id still holds the id whose lookup failed, so the message names that view, for example
    // com.pritetia:id/userImg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
