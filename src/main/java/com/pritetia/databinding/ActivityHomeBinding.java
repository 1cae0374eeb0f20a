/*
 * Gives typed references to the views of the activity_home layout. Either inflate overload builds
 * R.layout.activity_home and passes its root to bind. bind finds each required child by id in a
 * fixed order, and only when every one is present does it call the private constructor, which
 * stores them in public final fields. The first id that is not found stops bind and is reported by
 * resource name in a NullPointerException, so a binding never exists with a null field. getRoot
 * returns the RelativeLayout root for the caller to place on screen.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.pritetia.R;
import com.smarteist.autoimageslider.SliderView;

/**
 * Implementing ViewBinding lets code that handles bindings generically reach the root through
 * getRoot. Instances come only from bind, because the constructor is private.
 */
public final class ActivityHomeBinding implements ViewBinding {
  /**
   * The top-level view of the layout, kept private and exposed through getRoot. getRoot narrows
   * ViewBinding's View return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is final and is set once by the constructor. None is null once bind
   * returns. Field names follow the layout ids, with underscores turned into camel case, so
   * add_money becomes addMoney; use this to find a field's id in the layout.
   */
  @NonNull
  public final LinearLayout addMoney;

  @NonNull
  public final LinearLayout amt1Layout;

  @NonNull
  public final LinearLayout amt2Layout;

  @NonNull
  public final LinearLayout amt3Layout;

  @NonNull
  public final LinearLayout amt4Layout;

  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView blog;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final ImageView coin;

  @NonNull
  public final LinearLayout header1;

  @NonNull
  public final LinearLayout header2;

  @NonNull
  public final LinearLayout header3;

  @NonNull
  public final LinearLayout header4;

  @NonNull
  public final LinearLayout header5;

  @NonNull
  public final LinearLayout home;

  @NonNull
  public final ImageView homeimg;

  @NonNull
  public final TextView hometxt;

  @NonNull
  public final SliderView imageSlider;

  @NonNull
  public final ImageView ivSliderFill;

  @NonNull
  public final ImageView meimage;

  @NonNull
  public final ImageView memberImg;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final LinearLayout more;

  @NonNull
  public final LinearLayout newsLayout;

  /**
   * This is a RelativeLayout nested under the root, separate from rootView itself.
   * notificationcount is still looked up under rootView, not under this view.
   */
  @NonNull
  public final RelativeLayout notification;

  @NonNull
  public final TextView notificationcount;

  @NonNull
  public final ImageView power;

  @NonNull
  public final LinearLayout profile;

  @NonNull
  public final ImageView raiseTicket;

  @NonNull
  public final TextView recIncome;

  @NonNull
  public final TextView referRecIncome;

  @NonNull
  public final LinearLayout report;

  @NonNull
  public final TextView selfRecIncome;

  /**
   * serviceList through serviceList4 are distinct RecyclerView instances, each matched to its own
   * id (service_list, service_list2 and so on). None of them gets an adapter or layout manager in
   * this class.
   */
  @NonNull
  public final RecyclerView serviceList;

  @NonNull
  public final RecyclerView serviceList2;

  @NonNull
  public final RecyclerView serviceList3;

  @NonNull
  public final RecyclerView serviceList4;

  @NonNull
  public final TextView sucessRecharege;

  @NonNull
  public final LinearLayout summeryLayout;

  @NonNull
  public final LinearLayout support;

  @NonNull
  public final ImageView supportimage;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView typePack;

  /**
   * ViewPager and ViewPager2 are unrelated classes. The view declared for each id in the layout
   * must be of the type used here, or the assignment in bind fails.
   */
  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ViewPager2 vpSlider;

  @NonNull
  public final LinearLayout wallet;

  /**
   * Only bind calls this constructor, passing the cast root and each found child in field order.
   * Many parameters share a type, so swapping two arguments would still compile but would store
   * the wrong view in a field.
   */
  private ActivityHomeBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout addMoney,
      @NonNull LinearLayout amt1Layout, @NonNull LinearLayout amt2Layout,
      @NonNull LinearLayout amt3Layout, @NonNull LinearLayout amt4Layout,
      @NonNull TextView balance, @NonNull TextView blog, @NonNull CardView cardview,
      @NonNull ImageView coin, @NonNull LinearLayout header1, @NonNull LinearLayout header2,
      @NonNull LinearLayout header3, @NonNull LinearLayout header4, @NonNull LinearLayout header5,
      @NonNull LinearLayout home, @NonNull ImageView homeimg, @NonNull TextView hometxt,
      @NonNull SliderView imageSlider, @NonNull ImageView ivSliderFill, @NonNull ImageView meimage,
      @NonNull ImageView memberImg, @NonNull ImageView menu, @NonNull LinearLayout more,
      @NonNull LinearLayout newsLayout, @NonNull RelativeLayout notification,
      @NonNull TextView notificationcount, @NonNull ImageView power, @NonNull LinearLayout profile,
      @NonNull ImageView raiseTicket, @NonNull TextView recIncome,
      @NonNull TextView referRecIncome, @NonNull LinearLayout report,
      @NonNull TextView selfRecIncome, @NonNull RecyclerView serviceList,
      @NonNull RecyclerView serviceList2, @NonNull RecyclerView serviceList3,
      @NonNull RecyclerView serviceList4, @NonNull TextView sucessRecharege,
      @NonNull LinearLayout summeryLayout, @NonNull LinearLayout support,
      @NonNull ImageView supportimage, @NonNull TabLayout tabLayout, @NonNull TextView typePack,
      @NonNull ViewPager viewPager, @NonNull ViewPager2 vpSlider, @NonNull LinearLayout wallet) {
    this.rootView = rootView;
    this.addMoney = addMoney;
    this.amt1Layout = amt1Layout;
    this.amt2Layout = amt2Layout;
    this.amt3Layout = amt3Layout;
    this.amt4Layout = amt4Layout;
    this.balance = balance;
    this.blog = blog;
    this.cardview = cardview;
    this.coin = coin;
    this.header1 = header1;
    this.header2 = header2;
    this.header3 = header3;
    this.header4 = header4;
    this.header5 = header5;
    this.home = home;
    this.homeimg = homeimg;
    this.hometxt = hometxt;
    this.imageSlider = imageSlider;
    this.ivSliderFill = ivSliderFill;
    this.meimage = meimage;
    this.memberImg = memberImg;
    this.menu = menu;
    this.more = more;
    this.newsLayout = newsLayout;
    this.notification = notification;
    this.notificationcount = notificationcount;
    this.power = power;
    this.profile = profile;
    this.raiseTicket = raiseTicket;
    this.recIncome = recIncome;
    this.referRecIncome = referRecIncome;
    this.report = report;
    this.selfRecIncome = selfRecIncome;
    this.serviceList = serviceList;
    this.serviceList2 = serviceList2;
    this.serviceList3 = serviceList3;
    this.serviceList4 = serviceList4;
    this.sucessRecharege = sucessRecharege;
    this.summeryLayout = summeryLayout;
    this.support = support;
    this.supportimage = supportimage;
    this.tabLayout = tabLayout;
    this.typePack = typePack;
    this.viewPager = viewPager;
    this.vpSlider = vpSlider;
    this.wallet = wallet;
  }

  /**
   * Returns the same root object that bind received. On the inflate path this is the freshly
   * inflated layout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching. The root therefore gets no layout params from a
   * parent, and the caller must place it, for example with setContentView(getRoot()).
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to LayoutInflater with attachToRoot false lets the inflater build the root's
   * layout params from that parent without adding it. Adding happens separately, only when
   * attachToParent is true, and parent must then be non-null because parent.addView is called
   * directly. The view is added before bind runs, so a failing bind can leave it already inside
   * parent.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root that holds these ids, whether freshly inflated or already on screen. Each
   * lookup first stores its R.id in id, so when a lookup returns null and breaks out of the
   * labeled block, id still names the missing view. Checks run in the order shown, so only the
   * first missing id is reported even when several are absent.
   */
  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this block skips the return and falls through to the throw. The block cannot
    // end normally, because its last statement is a return.
    missingId: {
      id = R.id.add_money;
      // findChildViewById checks each direct child of rootView with findViewById, so rootView
      // itself is never matched. It returns null when nothing has the id, and when several views
      // share the id, the first found in child order wins. The result type is inferred from the
      // local variable.
      LinearLayout addMoney = ViewBindings.findChildViewById(rootView, id);
      if (addMoney == null) {
        break missingId;
      }

      id = R.id.amt1_layout;
      LinearLayout amt1Layout = ViewBindings.findChildViewById(rootView, id);
      if (amt1Layout == null) {
        break missingId;
      }

      id = R.id.amt2_layout;
      LinearLayout amt2Layout = ViewBindings.findChildViewById(rootView, id);
      if (amt2Layout == null) {
        break missingId;
      }

      id = R.id.amt3_layout;
      LinearLayout amt3Layout = ViewBindings.findChildViewById(rootView, id);
      if (amt3Layout == null) {
        break missingId;
      }

      id = R.id.amt4_layout;
      LinearLayout amt4Layout = ViewBindings.findChildViewById(rootView, id);
      if (amt4Layout == null) {
        break missingId;
      }

      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.blog;
      TextView blog = ViewBindings.findChildViewById(rootView, id);
      if (blog == null) {
        break missingId;
      }

      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.coin;
      ImageView coin = ViewBindings.findChildViewById(rootView, id);
      if (coin == null) {
        break missingId;
      }

      id = R.id.header1;
      LinearLayout header1 = ViewBindings.findChildViewById(rootView, id);
      if (header1 == null) {
        break missingId;
      }

      id = R.id.header2;
      LinearLayout header2 = ViewBindings.findChildViewById(rootView, id);
      if (header2 == null) {
        break missingId;
      }

      id = R.id.header3;
      LinearLayout header3 = ViewBindings.findChildViewById(rootView, id);
      if (header3 == null) {
        break missingId;
      }

      id = R.id.header4;
      LinearLayout header4 = ViewBindings.findChildViewById(rootView, id);
      if (header4 == null) {
        break missingId;
      }

      id = R.id.header5;
      LinearLayout header5 = ViewBindings.findChildViewById(rootView, id);
      if (header5 == null) {
        break missingId;
      }

      id = R.id.home;
      LinearLayout home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.homeimg;
      ImageView homeimg = ViewBindings.findChildViewById(rootView, id);
      if (homeimg == null) {
        break missingId;
      }

      id = R.id.hometxt;
      TextView hometxt = ViewBindings.findChildViewById(rootView, id);
      if (hometxt == null) {
        break missingId;
      }

      id = R.id.imageSlider;
      // If the view with id imageSlider is not a SliderView, the implicit cast on this assignment
      // throws ClassCastException instead of the missing-view error.
      SliderView imageSlider = ViewBindings.findChildViewById(rootView, id);
      if (imageSlider == null) {
        break missingId;
      }

      id = R.id.ivSliderFill;
      ImageView ivSliderFill = ViewBindings.findChildViewById(rootView, id);
      if (ivSliderFill == null) {
        break missingId;
      }

      id = R.id.meimage;
      ImageView meimage = ViewBindings.findChildViewById(rootView, id);
      if (meimage == null) {
        break missingId;
      }

      id = R.id.memberImg;
      ImageView memberImg = ViewBindings.findChildViewById(rootView, id);
      if (memberImg == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.more;
      LinearLayout more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.news_layout;
      LinearLayout newsLayout = ViewBindings.findChildViewById(rootView, id);
      if (newsLayout == null) {
        break missingId;
      }

      id = R.id.notification;
      RelativeLayout notification = ViewBindings.findChildViewById(rootView, id);
      if (notification == null) {
        break missingId;
      }

      id = R.id.notificationcount;
      TextView notificationcount = ViewBindings.findChildViewById(rootView, id);
      if (notificationcount == null) {
        break missingId;
      }

      id = R.id.power;
      ImageView power = ViewBindings.findChildViewById(rootView, id);
      if (power == null) {
        break missingId;
      }

      id = R.id.profile;
      LinearLayout profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.raise_ticket;
      ImageView raiseTicket = ViewBindings.findChildViewById(rootView, id);
      if (raiseTicket == null) {
        break missingId;
      }

      id = R.id.rec_income;
      TextView recIncome = ViewBindings.findChildViewById(rootView, id);
      if (recIncome == null) {
        break missingId;
      }

      id = R.id.refer_rec_income;
      TextView referRecIncome = ViewBindings.findChildViewById(rootView, id);
      if (referRecIncome == null) {
        break missingId;
      }

      id = R.id.report;
      LinearLayout report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.self_rec_income;
      TextView selfRecIncome = ViewBindings.findChildViewById(rootView, id);
      if (selfRecIncome == null) {
        break missingId;
      }

      id = R.id.service_list;
      RecyclerView serviceList = ViewBindings.findChildViewById(rootView, id);
      if (serviceList == null) {
        break missingId;
      }

      id = R.id.service_list2;
      RecyclerView serviceList2 = ViewBindings.findChildViewById(rootView, id);
      if (serviceList2 == null) {
        break missingId;
      }

      id = R.id.service_list3;
      RecyclerView serviceList3 = ViewBindings.findChildViewById(rootView, id);
      if (serviceList3 == null) {
        break missingId;
      }

      id = R.id.service_list4;
      RecyclerView serviceList4 = ViewBindings.findChildViewById(rootView, id);
      if (serviceList4 == null) {
        break missingId;
      }

      id = R.id.sucess_recharege;
      TextView sucessRecharege = ViewBindings.findChildViewById(rootView, id);
      if (sucessRecharege == null) {
        break missingId;
      }

      id = R.id.summery_layout;
      LinearLayout summeryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summeryLayout == null) {
        break missingId;
      }

      id = R.id.support;
      LinearLayout support = ViewBindings.findChildViewById(rootView, id);
      if (support == null) {
        break missingId;
      }

      id = R.id.supportimage;
      ImageView supportimage = ViewBindings.findChildViewById(rootView, id);
      if (supportimage == null) {
        break missingId;
      }

      // tabLayout and both pagers are found independently. Nothing in this class links the tabs to
      // either pager.
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.type_pack;
      TextView typePack = ViewBindings.findChildViewById(rootView, id);
      if (typePack == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.vpSlider;
      ViewPager2 vpSlider = ViewBindings.findChildViewById(rootView, id);
      if (vpSlider == null) {
        break missingId;
      }

      id = R.id.wallet;
      LinearLayout wallet = ViewBindings.findChildViewById(rootView, id);
      if (wallet == null) {
        break missingId;
      }

      // Reached only after every lookup above has succeeded. The cast of rootView to
      // RelativeLayout comes last, so a root of another type throws ClassCastException only when
      // all ids were found.
      return new ActivityHomeBinding((RelativeLayout) rootView, addMoney, amt1Layout, amt2Layout,
          amt3Layout, amt4Layout, balance, blog, cardview, coin, header1, header2, header3,
          header4, header5, home, homeimg, hometxt, imageSlider, ivSliderFill, meimage, memberImg,
          menu, more, newsLayout, notification, notificationcount, power, profile, raiseTicket,
          recIncome, referRecIncome, report, selfRecIncome, serviceList, serviceList2, serviceList3,
          serviceList4, sucessRecharege, summeryLayout, support, supportimage, tabLayout, typePack,
          viewPager, vpSlider, wallet);
    }
    // id still holds the R.id of the failed lookup, and getResourceName turns it into a name of
    // the form package:id/entry. For example, if blog is missing but add_money through balance
    // were found, the name ends in id/blog.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps any binding from holding an absent view. The
    // message is the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
