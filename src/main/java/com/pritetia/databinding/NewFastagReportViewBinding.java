/*
 * Gives typed access to the views of the new_fastag_report_view layout: six TextViews, two
 * ImageViews and the LinearLayout root. inflate builds the layout and passes its root to bind.
 * bind looks up each child in turn and throws a NullPointerException naming the first id it cannot
 * find. The root is stored twice, privately as root for getRoot and publicly as rootView, and both
 * point at the same LinearLayout.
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

public final class NewFastagReportViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView chesis;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  /**
   * Not looked up by id: bind fills it with the passed-in root, cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView stats;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView vehical;

  /**
   * Parameter order matters: root and rootView both receive the same view, and several TextView
   * parameters sit side by side, so swapped arguments would still compile.
   */
  private NewFastagReportViewBinding(@NonNull LinearLayout root, @NonNull TextView chesis,
      @NonNull TextView date, @NonNull ImageView image1, @NonNull ImageView image2,
      @NonNull LinearLayout rootView, @NonNull TextView stats, @NonNull TextView time,
      @NonNull TextView title, @NonNull TextView vehical) {
    this.root = root;
    this.chesis = chesis;
    this.date = date;
    this.image1 = image1;
    this.image2 = image2;
    this.rootView = rootView;
    this.stats = stats;
    this.time = time;
    this.title = title;
    this.vehical = vehical;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static NewFastagReportViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewFastagReportViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root rather than parent. Any attaching is
    // done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.new_fastag_report_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewFastagReportViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.chesis;
      TextView chesis = ViewBindings.findChildViewById(rootView, id);
      if (chesis == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // image1 and image2 are separate required ids; if either is missing the whole bind fails.
      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      // The cast happens between the image lookups and the stats lookup. A root that is not a
      // LinearLayout throws ClassCastException here, even when stats, time, title or vehical would
      // also be missing.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.stats;
      TextView stats = ViewBindings.findChildViewById(rootView, id);
      if (stats == null) {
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

      // Example: with every child present except vehical, the seven earlier lookups pass, id ends
      // as R.id.vehical, and the exception message names vehical.
      id = R.id.vehical;
      TextView vehical = ViewBindings.findChildViewById(rootView, id);
      if (vehical == null) {
        break missingId;
      }

      return new NewFastagReportViewBinding((LinearLayout) rootView, chesis, date, image1, image2,
          rootView_, stats, time, title, vehical);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
