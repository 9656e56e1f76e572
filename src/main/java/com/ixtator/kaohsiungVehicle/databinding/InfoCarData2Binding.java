/*
 * Binds the info_car_data2 layout's thirteen required child views to public fields and keeps the
 * root LinearLayout behind getRoot. Either inflate overload creates the view tree and delegates to
 * bind. bind looks up each child by id in a fixed order; the first lookup that returns null ends
 * the search and is reported by name in a NullPointerException. Only when all thirteen are found
 * is the private constructor called, so holders of the result can use every field without null
 * checks.
 */
package com.ixtator.kaohsiungVehicle.databinding;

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

import com.google.android.material.button.MaterialButton;
import com.ixtator.kaohsiungVehicle.R;

@SuppressWarnings("lint")
public final class InfoCarData2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAfternoon;

  @NonNull
  public final MaterialButton btnEvening;

  @NonNull
  public final MaterialButton btnMorning;

  /**
   * Typed as a LinearLayout despite its name, so only LinearLayout and View API is available
   * through it.
   */
  @NonNull
  public final LinearLayout btnRoute;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final LinearLayout llTimeBtn;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final TextView txt2;

  @NonNull
  public final TextView txt3;

  @NonNull
  public final TextView txtAddr;

  @NonNull
  public final TextView txtCarId;

  @NonNull
  public final TextView txtUpdateTime;

  private InfoCarData2Binding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAfternoon, @NonNull MaterialButton btnEvening,
      @NonNull MaterialButton btnMorning, @NonNull LinearLayout btnRoute,
      @NonNull ImageView imgBack, @NonNull LinearLayout llBtn, @NonNull LinearLayout llTimeBtn,
      @NonNull TextView txt1, @NonNull TextView txt2, @NonNull TextView txt3,
      @NonNull TextView txtAddr, @NonNull TextView txtCarId, @NonNull TextView txtUpdateTime) {
    this.rootView = rootView;
    this.btnAfternoon = btnAfternoon;
    this.btnEvening = btnEvening;
    this.btnMorning = btnMorning;
    this.btnRoute = btnRoute;
    this.imgBack = imgBack;
    this.llBtn = llBtn;
    this.llTimeBtn = llTimeBtn;
    this.txt1 = txt1;
    this.txt2 = txt2;
    this.txt3 = txt3;
    this.txtAddr = txtAddr;
    this.txtCarId = txtCarId;
    this.txtUpdateTime = txtUpdateTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoCarData2Binding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached; the caller must add getRoot to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoCarData2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the inflater a parent to build layout params from
    // while still deferring the add to the next step.
    View root = inflater.inflate(R.layout.info_car_data2, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoCarData2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores id before the lookup so that, on a break, the code after the block knows
    // which view was absent. Example: if both txt2 and txtAddr are missing, the break happens at
    // txt2 and only txt2 is named.
    missingId: {
      id = R.id.btnAfternoon;
      MaterialButton btnAfternoon = ViewBindings.findChildViewById(rootView, id);
      if (btnAfternoon == null) {
        break missingId;
      }

      id = R.id.btnEvening;
      MaterialButton btnEvening = ViewBindings.findChildViewById(rootView, id);
      if (btnEvening == null) {
        break missingId;
      }

      id = R.id.btnMorning;
      MaterialButton btnMorning = ViewBindings.findChildViewById(rootView, id);
      if (btnMorning == null) {
        break missingId;
      }

      id = R.id.btnRoute;
      LinearLayout btnRoute = ViewBindings.findChildViewById(rootView, id);
      if (btnRoute == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.llBtn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.llTimeBtn;
      LinearLayout llTimeBtn = ViewBindings.findChildViewById(rootView, id);
      if (llTimeBtn == null) {
        break missingId;
      }

      id = R.id.txt1;
      TextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.txt2;
      TextView txt2 = ViewBindings.findChildViewById(rootView, id);
      if (txt2 == null) {
        break missingId;
      }

      id = R.id.txt3;
      TextView txt3 = ViewBindings.findChildViewById(rootView, id);
      if (txt3 == null) {
        break missingId;
      }

      id = R.id.txtAddr;
      TextView txtAddr = ViewBindings.findChildViewById(rootView, id);
      if (txtAddr == null) {
        break missingId;
      }

      id = R.id.txtCarId;
      TextView txtCarId = ViewBindings.findChildViewById(rootView, id);
      if (txtCarId == null) {
        break missingId;
      }

      id = R.id.txtUpdateTime;
      TextView txtUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (txtUpdateTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, even after every
      // child was found.
      return new InfoCarData2Binding((LinearLayout) rootView, btnAfternoon, btnEvening, btnMorning,
          btnRoute, imgBack, llBtn, llTimeBtn, txt1, txt2, txt3, txtAddr, txtCarId,
          txtUpdateTime);
    }
    // getResourceName throws Resources.NotFoundException instead if id does not belong to the
    // root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
