/*
 * Holds typed references to the views of the activity_food_order layout, so callers can reach them
 * without doing their own id lookups. Either inflate method builds the view tree from that layout
 * and passes its root to bind. bind fetches sixteen child views by id and hands them to the
 * private constructor, together with the root cast to RelativeLayout. bind can also be called
 * directly on a root that was inflated elsewhere. If any of the sixteen views is absent, no
 * binding is made and a NullPointerException names the first missing id.
 */
package com.pritetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritetia.R;

public final class ActivityFoodOrderBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and reached only through getRoot, which returns it
   * typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout cartLayout;

  @NonNull
  public final RecyclerView cartlist;

  @NonNull
  public final TextView changeAddr;

  @NonNull
  public final RadioButton cod;

  @NonNull
  public final EditText comment;

  @NonNull
  public final LinearLayout headerlayout;

  @NonNull
  public final LinearLayout layPaymenyOption;

  @NonNull
  public final LinearLayout noteLayout;

  @NonNull
  public final RadioButton online;

  @NonNull
  public final RecyclerView pricelist;

  @NonNull
  public final LinearLayout proceed;

  @NonNull
  public final RadioGroup radioGrp;

  @NonNull
  public final TextView shippingaddress;

  @NonNull
  public final TextView submittxt;

  @NonNull
  public final TextView title;

  /**
   * Private, so every instance comes from bind after all sixteen views have been found; it only
   * stores the references and checks nothing.
   */
  private ActivityFoodOrderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout cartLayout, @NonNull RecyclerView cartlist,
      @NonNull TextView changeAddr, @NonNull RadioButton cod, @NonNull EditText comment,
      @NonNull LinearLayout headerlayout, @NonNull LinearLayout layPaymenyOption,
      @NonNull LinearLayout noteLayout, @NonNull RadioButton online, @NonNull RecyclerView pricelist,
      @NonNull LinearLayout proceed, @NonNull RadioGroup radioGrp,
      @NonNull TextView shippingaddress, @NonNull TextView submittxt, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.cartLayout = cartLayout;
    this.cartlist = cartlist;
    this.changeAddr = changeAddr;
    this.cod = cod;
    this.comment = comment;
    this.headerlayout = headerlayout;
    this.layPaymenyOption = layPaymenyOption;
    this.noteLayout = noteLayout;
    this.online = online;
    this.pricelist = pricelist;
    this.proceed = proceed;
    this.radioGrp = radioGrp;
    this.shippingaddress = shippingaddress;
    this.submittxt = submittxt;
    this.title = title;
  }

  /**
   * Returns the same object that bind received, narrowed to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout parameters are not taken from
   * any container.
   */
  @NonNull
  public static ActivityFoodOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent given here is passed to the inflater only so the root gets layout parameters suited
   * to it. Attaching is done separately by addView when attachToParent is true, so a non-null
   * parent must be supplied in that case.
   */
  @NonNull
  public static ActivityFoodOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; with true it would return the parent rather
    // than the layout's own root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_food_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the views in a fixed order and stops at the first one not found. id always holds the id
   * of the last lookup attempted, which is how the failure message names the right view.
   */
  @NonNull
  public static ActivityFoodOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this block skips the constructor and lands on the error path below; the
    // block otherwise always ends in the return, so the code after it runs only when a view is
    // missing.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cart_layout;
      LinearLayout cartLayout = ViewBindings.findChildViewById(rootView, id);
      if (cartLayout == null) {
        break missingId;
      }

      id = R.id.cartlist;
      RecyclerView cartlist = ViewBindings.findChildViewById(rootView, id);
      if (cartlist == null) {
        break missingId;
      }

      id = R.id.change_addr;
      TextView changeAddr = ViewBindings.findChildViewById(rootView, id);
      if (changeAddr == null) {
        break missingId;
      }

      id = R.id.cod;
      RadioButton cod = ViewBindings.findChildViewById(rootView, id);
      if (cod == null) {
        break missingId;
      }

      id = R.id.comment;
      EditText comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.headerlayout;
      LinearLayout headerlayout = ViewBindings.findChildViewById(rootView, id);
      if (headerlayout == null) {
        break missingId;
      }

      id = R.id.lay_paymeny_option;
      LinearLayout layPaymenyOption = ViewBindings.findChildViewById(rootView, id);
      if (layPaymenyOption == null) {
        break missingId;
      }

      id = R.id.note_layout;
      LinearLayout noteLayout = ViewBindings.findChildViewById(rootView, id);
      if (noteLayout == null) {
        break missingId;
      }

      id = R.id.online;
      RadioButton online = ViewBindings.findChildViewById(rootView, id);
      if (online == null) {
        break missingId;
      }

      id = R.id.pricelist;
      RecyclerView pricelist = ViewBindings.findChildViewById(rootView, id);
      if (pricelist == null) {
        break missingId;
      }

      id = R.id.proceed;
      LinearLayout proceed = ViewBindings.findChildViewById(rootView, id);
      if (proceed == null) {
        break missingId;
      }

      id = R.id.radioGrp;
      RadioGroup radioGrp = ViewBindings.findChildViewById(rootView, id);
      if (radioGrp == null) {
        break missingId;
      }

      id = R.id.shippingaddress;
      TextView shippingaddress = ViewBindings.findChildViewById(rootView, id);
      if (shippingaddress == null) {
        break missingId;
      }

      id = R.id.submittxt;
      TextView submittxt = ViewBindings.findChildViewById(rootView, id);
      if (submittxt == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, for example when
      // bind is handed the root of a different layout.
      return new ActivityFoodOrderBinding((RelativeLayout) rootView, back, cartLayout, cartlist,
          changeAddr, cod, comment, headerlayout, layPaymenyOption, noteLayout, online, pricelist,
          proceed, radioGrp, shippingaddress, submittxt, title);
    }
    // Example: if back is found but cart_layout is not, id is R.id.cart_layout here, and
    // getResourceName yields a package:type/entry name for cart_layout that becomes the end of the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
