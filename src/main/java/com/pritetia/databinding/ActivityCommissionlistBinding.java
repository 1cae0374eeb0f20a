/*
 * Wraps the activity_commissionlist layout in typed references to its six views, among them two
 * RecyclerViews and an EditText. The inflate methods build that layout and call bind. bind
 * resolves each view by id under the root and either constructs the binding or throws, naming the
 * first absent id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritetia.R;

public final class ActivityCommissionlistBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind's cast requires the layout root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView datalist;

  @NonNull
  public final LinearLayout headerlayout;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final EditText operatorsearch;

  @NonNull
  public final TextView title;

  /**
   * Only bind creates instances, after every lookup has returned a view.
   */
  private ActivityCommissionlistBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull RecyclerView datalist, @NonNull LinearLayout headerlayout,
      @NonNull RecyclerView list, @NonNull EditText operatorsearch, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.datalist = datalist;
    this.headerlayout = headerlayout;
    this.list = list;
    this.operatorsearch = operatorsearch;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommissionlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflate is told not to attach, and addView runs afterwards only when attachToParent is true.
   * So parent may be null only when attachToParent is false.
   */
  @NonNull
  public static ActivityCommissionlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_commissionlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommissionlistBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Lookup order is back, datalist, headerlayout, list, operatorsearch, title, and the first
    // null ends the block.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.datalist;
      RecyclerView datalist = ViewBindings.findChildViewById(rootView, id);
      if (datalist == null) {
        break missingId;
      }

      id = R.id.headerlayout;
      LinearLayout headerlayout = ViewBindings.findChildViewById(rootView, id);
      if (headerlayout == null) {
        break missingId;
      }

      id = R.id.list;
      // The two RecyclerViews have separate ids, datalist and list, and each must be present for
      // bind to succeed.
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.operatorsearch;
      EditText operatorsearch = ViewBindings.findChildViewById(rootView, id);
      if (operatorsearch == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityCommissionlistBinding((LinearLayout) rootView, back, datalist,
          headerlayout, list, operatorsearch, title);
    }
    // Example: if headerlayout is missing, back and datalist are found and the third lookup breaks
    // out. The message then ends with the resource name for headerlayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
