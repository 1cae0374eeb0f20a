/*
 * Binds the pricelist layout: bind finds the amount and pricetitle text views inside a
 * LinearLayout root and returns them with the root, while inflate builds the tree first and then
 * calls bind. getRoot returns the private root field, and the public rootView field holds the same
 * object.
 */
package com.pritetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritetia.R;

public final class PricelistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView pricetitle;

  @NonNull
  public final LinearLayout rootView;

  private PricelistBinding(@NonNull LinearLayout rootView_, @NonNull TextView amount,
      @NonNull TextView pricetitle, @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.amount = amount;
    this.pricetitle = pricetitle;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static PricelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PricelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout params here; attaching is left to addView below.
    View root = inflater.inflate(R.layout.pricelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PricelistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.pricetitle;
      TextView pricetitle = ViewBindings.findChildViewById(rootView, id);
      if (pricetitle == null) {
        break missingId;
      }

      // Cast after both lookups succeed, so a missing child is reported before a wrong root type
      // would be.
      LinearLayout rootView_ = (LinearLayout) rootView;

      return new PricelistBinding((LinearLayout) rootView, amount, pricetitle, rootView_);
    }
    // For example, a layout without pricetitle leaves id as R.id.pricetitle, and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
