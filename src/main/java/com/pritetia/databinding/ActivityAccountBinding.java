/*
 * Holds direct references to the thirteen child views of activity_account and to its LinearLayout
 * root, resolved once so the screen never searches the view tree again. Both inflate overloads
 * build the layout and pass it to bind. bind looks up each id in a fixed order and either builds
 * the binding through the private constructor or throws, naming the first id it could not find.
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds R.layout.activity_account, the read-only profile page. The profile fields are TextViews;
 * edit_acc_lay and edit_kyc_lay wrap the two links whose visibility follows the KYC status.
 */
public final class ActivityAccountBinding implements ViewBinding {
  /**
   * Private: callers reach the root only through getRoot, already typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aadharno;

  @NonNull
  public final TextView address;

  @NonNull
  public final ImageView back;

  /**
   * Named from the layout id edit_acc_lay; each field drops the underscores of its id and
   * capitalises the following letter, as self_code becomes selfCode.
   */
  @NonNull
  public final LinearLayout editAccLay;

  @NonNull
  public final LinearLayout editKycLay;

  @NonNull
  public final TextView editacc;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView kycupdate;

  @NonNull
  public final TextView mobile;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView selfCode;

  @NonNull
  public final TextView sponsorCode;

  /**
   * A CircleImageView from the hdodenhof library; if the view at userImg has another class, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView userImg;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded; hence no field is
   * ever null.
   */
  private ActivityAccountBinding(@NonNull LinearLayout rootView, @NonNull TextView aadharno,
      @NonNull TextView address, @NonNull ImageView back, @NonNull LinearLayout editAccLay,
      @NonNull LinearLayout editKycLay, @NonNull TextView editacc, @NonNull TextView email,
      @NonNull TextView kycupdate, @NonNull TextView mobile, @NonNull TextView name,
      @NonNull TextView selfCode, @NonNull TextView sponsorCode, @NonNull CircleImageView userImg) {
    this.rootView = rootView;
    this.aadharno = aadharno;
    this.address = address;
    this.back = back;
    this.editAccLay = editAccLay;
    this.editKycLay = editKycLay;
    this.editacc = editacc;
    this.email = email;
    this.kycupdate = kycupdate;
    this.mobile = mobile;
    this.name = name;
    this.selfCode = selfCode;
    this.sponsorCode = sponsorCode;
    this.userImg = userImg;
  }

  /**
   * This is the view a screen passes to setContentView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no parent LayoutParams to resolve against,
    // and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards, so bind sees this layout's own root. A
    // true attachToParent with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    // Attached only on request, so a caller such as an adapter can add the view itself later.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, and the first view not found ends the block with its id kept
    // for the message below.
    missingId: {
      // Lookups search only rootView's descendants; if several views are absent, the message names
      // the first in this order, so a missing aadharno is reported even when address is gone too.
      id = R.id.aadharno;
      TextView aadharno = ViewBindings.findChildViewById(rootView, id);
      if (aadharno == null) {
        break missingId;
      }

      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.edit_acc_lay;
      LinearLayout editAccLay = ViewBindings.findChildViewById(rootView, id);
      if (editAccLay == null) {
        break missingId;
      }

      id = R.id.edit_kyc_lay;
      LinearLayout editKycLay = ViewBindings.findChildViewById(rootView, id);
      if (editKycLay == null) {
        break missingId;
      }

      id = R.id.editacc;
      TextView editacc = ViewBindings.findChildViewById(rootView, id);
      if (editacc == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.kycupdate;
      TextView kycupdate = ViewBindings.findChildViewById(rootView, id);
      if (kycupdate == null) {
        break missingId;
      }

      id = R.id.mobile;
      TextView mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.self_code;
      TextView selfCode = ViewBindings.findChildViewById(rootView, id);
      if (selfCode == null) {
        break missingId;
      }

      id = R.id.sponsor_code;
      TextView sponsorCode = ViewBindings.findChildViewById(rootView, id);
      if (sponsorCode == null) {
        break missingId;
      }

      // The last lookup: getting past it means all thirteen views were found.
      id = R.id.userImg;
      CircleImageView userImg = ViewBindings.findChildViewById(rootView, id);
      if (userImg == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityAccountBinding((LinearLayout) rootView, aadharno, address, back,
          editAccLay, editKycLay, editacc, email, kycupdate, mobile, name, selfCode, sponsorCode,
          userImg);
    }
    // getResourceName returns the full form package:type/entry, so a missing userImg gives a
    // message ending in ":id/userImg".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means a caller never holds a binding with some
    // views missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
