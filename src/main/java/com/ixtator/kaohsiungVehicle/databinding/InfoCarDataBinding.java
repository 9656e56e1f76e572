/*
 * Binds the info_car_data layout's nine required child views, three of them plain View fields, to
 * public fields and keeps the root LinearLayout behind getRoot. Inflation and binding follow one
 * path: inflate creates the tree, bind checks each id in declaration order and throws on the first
 * missing one, and the private constructor stores the views it found. A returned binding therefore
 * holds a non-null reference for every field.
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

import com.ixtator.kaohsiungVehicle.R;

@SuppressWarnings("lint")
public final class InfoCarDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnRoute;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final TextView txtAddr;

  @NonNull
  public final TextView txtCarId;

  @NonNull
  public final TextView txtUpdateTime;

  /**
   * Typed only as View, so a view of any class with this id satisfies the lookup; callers get just
   * the View API.
   */
  @NonNull
  public final View view01;

  @NonNull
  public final View view02;

  @NonNull
  public final View view03;

  /**
   * Only bind reaches this constructor, and only once all nine children have been found.
   */
  private InfoCarDataBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnRoute,
      @NonNull ImageView imgBack, @NonNull LinearLayout llBtn, @NonNull TextView txtAddr,
      @NonNull TextView txtCarId, @NonNull TextView txtUpdateTime, @NonNull View view01,
      @NonNull View view02, @NonNull View view03) {
    this.rootView = rootView;
    this.btnRoute = btnRoute;
    this.imgBack = imgBack;
    this.llBtn = llBtn;
    this.txtAddr = txtAddr;
    this.txtCarId = txtCarId;
    this.txtUpdateTime = txtUpdateTime;
    this.view01 = view01;
    this.view02 = view02;
    this.view03 = view03;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoCarDataBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to derive layout params from, so the layout
    // root's own layout attributes are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoCarDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.info_car_data, parent, false);
    // Needs a non-null parent when true; otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoCarDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run in field order and each sets id first, so the exception always names the earliest
    // missing view; for example, a layout lacking view02 and view03 reports view02.
    missingId: {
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

      id = R.id.view01;
      // The generic lookup is cast to the declared type on assignment; for View any match passes,
      // while for the typed fields above a view of the wrong class would throw ClassCastException
      // instead of breaking.
      View view01 = ViewBindings.findChildViewById(rootView, id);
      if (view01 == null) {
        break missingId;
      }

      id = R.id.view02;
      View view02 = ViewBindings.findChildViewById(rootView, id);
      if (view02 == null) {
        break missingId;
      }

      id = R.id.view03;
      View view03 = ViewBindings.findChildViewById(rootView, id);
      if (view03 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new InfoCarDataBinding((LinearLayout) rootView, btnRoute, imgBack, llBtn, txtAddr,
          txtCarId, txtUpdateTime, view01, view02, view03);
    }
    // The name comes from the root's resources; an id unknown to them makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
