/*
 * Binds the service_layout layout: inflate builds the tree and calls bind, which looks up the
 * details and service_name text views, the layoutMenu LinearLayout, and the service_icon and
 * tranding images by ID. Only when all five are found does it wrap them with the LinearLayout root
 * in a binding of final fields whose getRoot returns that root.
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

public final class ServiceLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView details;

  @NonNull
  public final LinearLayout layoutMenu;

  /**
   * Found through the XML ID service_icon; serviceName likewise maps to service_name.
   */
  @NonNull
  public final ImageView serviceIcon;

  @NonNull
  public final TextView serviceName;

  @NonNull
  public final ImageView tranding;

  private ServiceLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView details,
      @NonNull LinearLayout layoutMenu, @NonNull ImageView serviceIcon,
      @NonNull TextView serviceName, @NonNull ImageView tranding) {
    this.rootView = rootView;
    this.details = details;
    this.layoutMenu = layoutMenu;
    this.serviceIcon = serviceIcon;
    this.serviceName = serviceName;
    this.tranding = tranding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView does the attaching, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.service_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and the first null ends the block; e.g. if service_icon is
    // missing, details and layoutMenu were found, id is R.id.service_icon and the remaining two
    // are never searched.
    missingId: {
      id = R.id.details;
      TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.layoutMenu;
      LinearLayout layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.service_icon;
      ImageView serviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (serviceIcon == null) {
        break missingId;
      }

      id = R.id.service_name;
      TextView serviceName = ViewBindings.findChildViewById(rootView, id);
      if (serviceName == null) {
        break missingId;
      }

      id = R.id.tranding;
      ImageView tranding = ViewBindings.findChildViewById(rootView, id);
      if (tranding == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout throws ClassCastException
      // even after all five children were found.
      return new ServiceLayoutBinding((LinearLayout) rootView, details, layoutMenu, serviceIcon,
          serviceName, tranding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
