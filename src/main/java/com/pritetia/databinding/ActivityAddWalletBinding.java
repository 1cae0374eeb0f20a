/*
 * Gives AddWallet typed references to the five views of activity_add_wallet and its LinearLayout
 * root. inflate builds the view tree and bind resolves every id once, so AddWallet's binding!!
 * reads never search the tree. A layout lacking any of the ids fails in bind, when the screen is
 * created, not at the first click.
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

/**
 * Binding for R.layout.activity_add_wallet (AddWallet): the balance, the amount and one button for
 * each payment gateway (proceed: card / net banking page, proceed2: UPI gateway).
 */
public final class ActivityAddWalletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText amount;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView balance;

  /**
   * A clickable LinearLayout rather than a Button; AddWallet's onClick compares the clicked view
   * with this reference to choose the gateway.
   */
  @NonNull
  public final LinearLayout proceed;

  @NonNull
  public final LinearLayout proceed2;

  private ActivityAddWalletBinding(@NonNull LinearLayout rootView, @NonNull EditText amount,
      @NonNull ImageView back, @NonNull TextView balance, @NonNull LinearLayout proceed,
      @NonNull LinearLayout proceed2) {
    this.rootView = rootView;
    this.amount = amount;
    this.back = back;
    this.balance = balance;
    this.proceed = proceed;
    this.proceed2 = proceed2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent still supplies LayoutParams for the root's layout_ attributes, while false
    // keeps the returned root this layout's own LinearLayout rather than the parent.
    View root = inflater.inflate(R.layout.activity_add_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddWalletBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first lookup that fails breaks out with id still holding its value; e.g. with no
    // proceed2, amount through proceed are found and the message names proceed2.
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

      // The cast requires the layout's root to be a LinearLayout, or it throws ClassCastException.
      return new ActivityAddWalletBinding((LinearLayout) rootView, amount, back, balance, proceed,
          proceed2);
    }
    // Reached only through a break, so id always holds the id of a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
