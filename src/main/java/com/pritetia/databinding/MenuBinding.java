/*
 * Binds the menu layout: a RelativeLayout root holding thirty-one required child views. Most are
 * LinearLayout entries; the rest are an arrow ImageView, a CircleImageView for userImg and four
 * TextViews. Both inflate overloads lead into bind, which looks up each child by id in the same
 * order the fields are declared. bind stops at the first missing child with a NullPointerException
 * that names it. The constructor is private, so a binding exists only after every lookup has
 * succeeded, and then every public field is non-null.
 */
package com.pritetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritetia.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MenuBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; unlike the child fields it is private and
   * typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final LinearLayout carService;

  @NonNull
  public final LinearLayout commissionList;

  @NonNull
  public final LinearLayout contactus;

  @NonNull
  public final LinearLayout downline;

  @NonNull
  public final LinearLayout fastag;

  @NonNull
  public final LinearLayout fastagReport;

  @NonNull
  public final LinearLayout foodReport;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout home;

  @NonNull
  public final LinearLayout homeService;

  @NonNull
  public final LinearLayout logout;

  @NonNull
  public final LinearLayout privacy;

  @NonNull
  public final LinearLayout profile;

  @NonNull
  public final LinearLayout raiseTicket;

  @NonNull
  public final LinearLayout raiseTicketReport;

  @NonNull
  public final LinearLayout rateApp;

  @NonNull
  public final LinearLayout rechargeReport;

  @NonNull
  public final LinearLayout referApp;

  @NonNull
  public final LinearLayout refund;

  @NonNull
  public final LinearLayout serviceReport;

  @NonNull
  public final LinearLayout serviceSubReportLayout;

  @NonNull
  public final LinearLayout terms;

  @NonNull
  public final LinearLayout tpin;

  /**
   * tpinTxt is a TextView, unlike the LinearLayout tpin declared just above it; the two come from
   * separate ids, tpin and tpin_txt.
   */
  @NonNull
  public final TextView tpinTxt;

  @NonNull
  public final LinearLayout travelReport;

  /**
   * Typed as CircleImageView from the de.hdodenhof circleimageview library, so the layout's
   * userImg view must be of that class or bind fails on the assignment.
   */
  @NonNull
  public final CircleImageView userImg;

  @NonNull
  public final TextView username;

  @NonNull
  public final TextView usernumber;

  @NonNull
  public final TextView version;

  @NonNull
  public final LinearLayout walletStmt;

  /**
   * Takes the root first and then the children in declaration order. bind must pass its arguments
   * in this same order, because many adjacent parameters share the LinearLayout type and a swap
   * would still compile.
   */
  private MenuBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull LinearLayout carService, @NonNull LinearLayout commissionList,
      @NonNull LinearLayout contactus, @NonNull LinearLayout downline, @NonNull LinearLayout fastag,
      @NonNull LinearLayout fastagReport, @NonNull LinearLayout foodReport,
      @NonNull LinearLayout headerLayout, @NonNull LinearLayout home,
      @NonNull LinearLayout homeService, @NonNull LinearLayout logout, @NonNull LinearLayout privacy,
      @NonNull LinearLayout profile, @NonNull LinearLayout raiseTicket,
      @NonNull LinearLayout raiseTicketReport, @NonNull LinearLayout rateApp,
      @NonNull LinearLayout rechargeReport, @NonNull LinearLayout referApp,
      @NonNull LinearLayout refund, @NonNull LinearLayout serviceReport,
      @NonNull LinearLayout serviceSubReportLayout, @NonNull LinearLayout terms,
      @NonNull LinearLayout tpin, @NonNull TextView tpinTxt, @NonNull LinearLayout travelReport,
      @NonNull CircleImageView userImg, @NonNull TextView username, @NonNull TextView usernumber,
      @NonNull TextView version, @NonNull LinearLayout walletStmt) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.carService = carService;
    this.commissionList = commissionList;
    this.contactus = contactus;
    this.downline = downline;
    this.fastag = fastag;
    this.fastagReport = fastagReport;
    this.foodReport = foodReport;
    this.headerLayout = headerLayout;
    this.home = home;
    this.homeService = homeService;
    this.logout = logout;
    this.privacy = privacy;
    this.profile = profile;
    this.raiseTicket = raiseTicket;
    this.raiseTicketReport = raiseTicketReport;
    this.rateApp = rateApp;
    this.rechargeReport = rechargeReport;
    this.referApp = referApp;
    this.refund = refund;
    this.serviceReport = serviceReport;
    this.serviceSubReportLayout = serviceSubReportLayout;
    this.terms = terms;
    this.tpin = tpin;
    this.tpinTxt = tpinTxt;
    this.travelReport = travelReport;
    this.userImg = userImg;
    this.username = username;
    this.usernumber = usernumber;
    this.version = version;
    this.walletStmt = walletStmt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object that was passed to bind, cast to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static MenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes in the XML are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the menu root itself and not parent,
    // which bind needs for its cast; parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.menu, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true needs a non-null parent, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.arrow;
      // findChildViewById is generic, so each assignment casts to the local's type: a view with
      // this id but of another class throws ClassCastException instead of breaking out.
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // Layout ids use underscores while the fields use camel case: the id car_service fills
      // carService, and the same holds for the other underscored ids.
      id = R.id.car_service;
      LinearLayout carService = ViewBindings.findChildViewById(rootView, id);
      if (carService == null) {
        break missingId;
      }

      id = R.id.commission_list;
      LinearLayout commissionList = ViewBindings.findChildViewById(rootView, id);
      if (commissionList == null) {
        break missingId;
      }

      id = R.id.contactus;
      LinearLayout contactus = ViewBindings.findChildViewById(rootView, id);
      if (contactus == null) {
        break missingId;
      }

      id = R.id.downline;
      LinearLayout downline = ViewBindings.findChildViewById(rootView, id);
      if (downline == null) {
        break missingId;
      }

      id = R.id.fastag;
      LinearLayout fastag = ViewBindings.findChildViewById(rootView, id);
      if (fastag == null) {
        break missingId;
      }

      id = R.id.fastag_report;
      LinearLayout fastagReport = ViewBindings.findChildViewById(rootView, id);
      if (fastagReport == null) {
        break missingId;
      }

      id = R.id.food_report;
      LinearLayout foodReport = ViewBindings.findChildViewById(rootView, id);
      if (foodReport == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.home;
      LinearLayout home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.home_service;
      LinearLayout homeService = ViewBindings.findChildViewById(rootView, id);
      if (homeService == null) {
        break missingId;
      }

      id = R.id.logout;
      LinearLayout logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.privacy;
      LinearLayout privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.profile;
      LinearLayout profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.raise_ticket;
      LinearLayout raiseTicket = ViewBindings.findChildViewById(rootView, id);
      if (raiseTicket == null) {
        break missingId;
      }

      id = R.id.raise_ticket_report;
      LinearLayout raiseTicketReport = ViewBindings.findChildViewById(rootView, id);
      if (raiseTicketReport == null) {
        break missingId;
      }

      id = R.id.rate_app;
      LinearLayout rateApp = ViewBindings.findChildViewById(rootView, id);
      if (rateApp == null) {
        break missingId;
      }

      id = R.id.recharge_report;
      LinearLayout rechargeReport = ViewBindings.findChildViewById(rootView, id);
      if (rechargeReport == null) {
        break missingId;
      }

      id = R.id.refer_app;
      LinearLayout referApp = ViewBindings.findChildViewById(rootView, id);
      if (referApp == null) {
        break missingId;
      }

      // Example: if the layout lacked only refund, the nineteen lookups above succeed, id becomes
      // R.id.refund, the null check breaks out, and the eleven views below are never searched.
      id = R.id.refund;
      LinearLayout refund = ViewBindings.findChildViewById(rootView, id);
      if (refund == null) {
        break missingId;
      }

      id = R.id.service_report;
      LinearLayout serviceReport = ViewBindings.findChildViewById(rootView, id);
      if (serviceReport == null) {
        break missingId;
      }

      // Required like every other entry: if it is absent the whole bind fails, even though
      // service_report just above was found.
      id = R.id.service_sub_report_layout;
      LinearLayout serviceSubReportLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceSubReportLayout == null) {
        break missingId;
      }

      id = R.id.terms;
      LinearLayout terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.tpin;
      LinearLayout tpin = ViewBindings.findChildViewById(rootView, id);
      if (tpin == null) {
        break missingId;
      }

      id = R.id.tpin_txt;
      TextView tpinTxt = ViewBindings.findChildViewById(rootView, id);
      if (tpinTxt == null) {
        break missingId;
      }

      id = R.id.travel_report;
      LinearLayout travelReport = ViewBindings.findChildViewById(rootView, id);
      if (travelReport == null) {
        break missingId;
      }

      // This id is written in camel case in the layout, so the id and the field name match letter
      // for letter.
      id = R.id.userImg;
      CircleImageView userImg = ViewBindings.findChildViewById(rootView, id);
      if (userImg == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.usernumber;
      TextView usernumber = ViewBindings.findChildViewById(rootView, id);
      if (usernumber == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all thirty-one children were found.
      id = R.id.wallet_stmt;
      LinearLayout walletStmt = ViewBindings.findChildViewById(rootView, id);
      if (walletStmt == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if bind was given a root of another
      // type; it runs only after every child lookup has succeeded.
      return new MenuBinding((RelativeLayout) rootView, arrow, carService, commissionList, contactus,
          downline, fastag, fastagReport, foodReport, headerLayout, home, homeService, logout,
          privacy, profile, raiseTicket, raiseTicketReport, rateApp, rechargeReport, referApp,
          refund, serviceReport, serviceSubReportLayout, terms, tpin, tpinTxt, travelReport,
          userImg, username, usernumber, version, walletStmt);
    }
    // getResourceName returns the package:type/entry form, e.g. com.pritetia:id/logout, so the
    // message names the layout id, not a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported by this exception; bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
