/*
 * Binds the recharge_report_view layout, whose LinearLayout root holds eight text views and two
 * nested LinearLayouts, raisecomp and sts_layout. inflate builds the tree and hands it to bind,
 * which looks the ten children up one by one and builds the binding only when every lookup
 * succeeds. The root is stored in both the private field behind getRoot and the public rootView
 * field, so these two always refer to the same view.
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

public final class RechargeReportViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView details;

  /**
   * A LinearLayout found by ID among the root's descendants, unlike rootView, which is the root
   * itself.
   */
  @NonNull
  public final LinearLayout raisecomp;

  @NonNull
  public final TextView reqmsg;

  @NonNull
  public final TextView respmsg;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView stats;

  @NonNull
  public final TextView sts;

  /**
   * Bound from the XML ID sts_layout; the field name is the camel-case form of that ID.
   */
  @NonNull
  public final LinearLayout stsLayout;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private RechargeReportViewBinding(@NonNull LinearLayout rootView_, @NonNull TextView date,
      @NonNull TextView details, @NonNull LinearLayout raisecomp, @NonNull TextView reqmsg,
      @NonNull TextView respmsg, @NonNull LinearLayout rootView, @NonNull TextView stats,
      @NonNull TextView sts, @NonNull LinearLayout stsLayout, @NonNull TextView time,
      @NonNull TextView title) {
    this.rootView_ = rootView_;
    this.date = date;
    this.details = details;
    this.raisecomp = raisecomp;
    this.reqmsg = reqmsg;
    this.respmsg = respmsg;
    this.rootView = rootView;
    this.stats = stats;
    this.sts = sts;
    this.stsLayout = stsLayout;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static RechargeReportViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeReportViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.recharge_report_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeReportViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first miss, so if both reqmsg and time are absent
    // the exception names reqmsg, and time surfaces only after reqmsg is present.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.details;
      TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.raisecomp;
      LinearLayout raisecomp = ViewBindings.findChildViewById(rootView, id);
      if (raisecomp == null) {
        break missingId;
      }

      id = R.id.reqmsg;
      TextView reqmsg = ViewBindings.findChildViewById(rootView, id);
      if (reqmsg == null) {
        break missingId;
      }

      id = R.id.respmsg;
      TextView respmsg = ViewBindings.findChildViewById(rootView, id);
      if (respmsg == null) {
        break missingId;
      }

      // findChildViewById searches below the root only, so the root is cast directly for rootView;
      // a root of another type throws ClassCastException here.
      LinearLayout rootView_ = (LinearLayout) rootView;
      id = R.id.stats;
      TextView stats = ViewBindings.findChildViewById(rootView, id);
      if (stats == null) {
        break missingId;
      }

      id = R.id.sts;
      TextView sts = ViewBindings.findChildViewById(rootView, id);
      if (sts == null) {
        break missingId;
      }

      id = R.id.sts_layout;
      LinearLayout stsLayout = ViewBindings.findChildViewById(rootView, id);
      if (stsLayout == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast root goes first for getRoot and the local rootView_ fills the public rootView
      // slot; both are the same object, placed to match the constructor's parameter order.
      return new RechargeReportViewBinding((LinearLayout) rootView, date, details, raisecomp,
          reqmsg, respmsg, rootView_, stats, sts, stsLayout, time, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
