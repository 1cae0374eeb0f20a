/*
 * Binds the plan_detail_list layout, a LinearLayout root with amount, details and validity text
 * children. inflate produces the tree and delegates to bind, which resolves the children in that
 * order and fails on the first absent one. The root appears twice, as the private field returned
 * by getRoot and as the public rootView, both set to the same cast view.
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

public final class PlanDetailListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView details;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView validity;

  private PlanDetailListBinding(@NonNull LinearLayout rootView_, @NonNull TextView amount,
      @NonNull TextView details, @NonNull LinearLayout rootView, @NonNull TextView validity) {
    this.rootView_ = rootView_;
    this.amount = amount;
    this.details = details;
    this.rootView = rootView;
    this.validity = validity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static PlanDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView attaches it afterwards, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.plan_detail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanDetailListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.details;
      TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      // The root is not searched for: findChildViewById looks only among descendants, so the root
      // itself is cast to fill rootView, and a non-LinearLayout root throws ClassCastException.
      LinearLayout rootView_ = (LinearLayout) rootView;
      id = R.id.validity;
      TextView validity = ViewBindings.findChildViewById(rootView, id);
      if (validity == null) {
        break missingId;
      }

      return new PlanDetailListBinding((LinearLayout) rootView, amount, details, rootView_,
          validity);
    }
    // Reached only through a break; getResourceName turns the failed int ID into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
