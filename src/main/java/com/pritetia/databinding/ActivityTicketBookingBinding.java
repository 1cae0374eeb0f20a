/*
 * Holds typed references to the views of the ticket booking layout, so a screen can read and fill
 * them without repeated lookups. The two-argument inflate builds the layout and hands its root to
 * bind, which resolves each required child by id and either returns a binding with every field set
 * or throws, naming the first id it could not find. Each field is final and set once in the
 * private constructor, so a binding stays tied to the one view tree it was made from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritetia.R;

/**
 * Binding for R.layout.activity_ticket_booking (TicketBooking). date is a TextView that opens a
 * date picker and is given the picked date as text; call, wapp and mail open the support
 * contact lists.
 */
public final class ActivityTicketBookingBinding implements ViewBinding {
  /**
   * bind casts the view it is given to LinearLayout, so the layout's root must be a LinearLayout;
   * if it is not, the cast fails with ClassCastException only after every child has been found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView call;

  /**
   * Typed TextView, unlike the EditText input fields, so the view with this id must be a TextView
   * or a subclass of it.
   */
  @NonNull
  public final TextView date;

  @NonNull
  public final EditText endloc;

  @NonNull
  public final EditText fromloc;

  @NonNull
  public final TextView mail;

  @NonNull
  public final EditText name;

  @NonNull
  public final EditText number;

  @NonNull
  public final EditText person;

  @NonNull
  public final LinearLayout proceed;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView wapp;

  /**
   * Private, so bind is the only way to build an instance, and it passes only views it has already
   * checked for null.
   */
  private ActivityTicketBookingBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull TextView call, @NonNull TextView date, @NonNull EditText endloc,
      @NonNull EditText fromloc, @NonNull TextView mail, @NonNull EditText name,
      @NonNull EditText number, @NonNull EditText person, @NonNull LinearLayout proceed,
      @NonNull TextView title, @NonNull TextView wapp) {
    this.rootView = rootView;
    this.back = back;
    this.call = call;
    this.date = date;
    this.endloc = endloc;
    this.fromloc = fromloc;
    this.mail = mail;
    this.name = name;
    this.number = number;
    this.person = person;
    this.proceed = proceed;
    this.title = title;
    this.wapp = wapp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketBookingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent layout params and is not attached, so the caller must
    // attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives this layout's root; parent, when given, only
    // supplies layout params. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_ticket_booking, parent, false);
    // Attaching happens after inflating. For example, inflate(inflater, container, true) adds the
    // root to container and then binds it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketBookingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Views are looked up in field order; the first one missing stops the search and its id is
    // left in id for the exception below.
    missingId: {
      // The checks run in a fixed order, so the exception names the earliest missing view. If both
      // call and wapp are missing, the message names call.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.call;
      TextView call = ViewBindings.findChildViewById(rootView, id);
      if (call == null) {
        break missingId;
      }

      // The generic result is cast when it is assigned to a typed local. A view of the wrong type
      // throws ClassCastException here, not the NullPointerException below.
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.endloc;
      EditText endloc = ViewBindings.findChildViewById(rootView, id);
      if (endloc == null) {
        break missingId;
      }

      id = R.id.fromloc;
      EditText fromloc = ViewBindings.findChildViewById(rootView, id);
      if (fromloc == null) {
        break missingId;
      }

      id = R.id.mail;
      TextView mail = ViewBindings.findChildViewById(rootView, id);
      if (mail == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.number;
      EditText number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.person;
      EditText person = ViewBindings.findChildViewById(rootView, id);
      if (person == null) {
        break missingId;
      }

      id = R.id.proceed;
      LinearLayout proceed = ViewBindings.findChildViewById(rootView, id);
      if (proceed == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.wapp;
      TextView wapp = ViewBindings.findChildViewById(rootView, id);
      if (wapp == null) {
        break missingId;
      }

      // This is reached only when all twelve lookups succeed.
      return new ActivityTicketBookingBinding((LinearLayout) rootView, back, call, date, endloc,
          fromloc, mail, name, number, person, proceed, title, wapp);
    }
    // getResourceName returns the package:type/entry form, so the message reads like "Missing
    // required view with ID: com.pritetia:id/wapp".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
