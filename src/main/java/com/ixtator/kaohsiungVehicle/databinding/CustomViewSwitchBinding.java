/*
 * Holds typed references to the custom_view_switch layout: a ConstraintLayout root with a platform
 * Switch and two TextViews whose ids are text_off and text_on. inflate hands the new root to bind.
 * bind looks up the three children in that order, returns the holder only when each is found, and
 * otherwise throws a NullPointerException naming the first missing id.
 */
package com.ixtator.kaohsiungVehicle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtator.kaohsiungVehicle.R;

public final class CustomViewSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as android.widget.Switch, so the view with id custom_switch must be that class or a
   * subclass. A different widget type fails with ClassCastException inside bind.
   */
  @NonNull
  public final Switch customSwitch;

  @NonNull
  public final TextView textOff;

  @NonNull
  public final TextView textOn;

  private CustomViewSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull Switch customSwitch, @NonNull TextView textOff, @NonNull TextView textOn) {
    this.rootView = rootView;
    this.customSwitch = customSwitch;
    this.textOff = textOff;
    this.textOn = textOn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomViewSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomViewSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the ConstraintLayout root that bind
    // casts.
    View root = inflater.inflate(R.layout.custom_view_switch, parent, false);
    // A true attachToParent with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomViewSwitchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.custom_switch;
      Switch customSwitch = ViewBindings.findChildViewById(rootView, id);
      if (customSwitch == null) {
        break missingId;
      }

      // If custom_switch was found but text_off is missing, the break leaves id at text_off, and
      // that name is the one reported.
      id = R.id.text_off;
      TextView textOff = ViewBindings.findChildViewById(rootView, id);
      if (textOff == null) {
        break missingId;
      }

      id = R.id.text_on;
      TextView textOn = ViewBindings.findChildViewById(rootView, id);
      if (textOn == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws even though all three children
      // were found.
      return new CustomViewSwitchBinding((ConstraintLayout) rootView, customSwitch, textOff,
          textOn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
