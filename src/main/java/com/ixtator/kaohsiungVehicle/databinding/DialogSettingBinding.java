/*
 * Holds typed references to the dialog_setting layout: a LinearLayout root with six TextViews
 * (back, time02, time03, time05, time10 and timeClose) and one plain View with id view. inflate
 * passes the new root to bind. bind resolves the seven children in that order and builds the
 * holder only if all of them are present. Otherwise it throws a NullPointerException that names
 * the first missing id.
 */
package com.ixtator.kaohsiungVehicle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtator.kaohsiungVehicle.R;

public final class DialogSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final TextView time02;

  @NonNull
  public final TextView time03;

  @NonNull
  public final TextView time05;

  @NonNull
  public final TextView time10;

  @NonNull
  public final TextView timeClose;

  /**
   * Typed only as View, so any widget with id view satisfies bind. Callers get no type-specific
   * methods from it without a cast.
   */
  @NonNull
  public final View view;

  /**
   * Six of the seven parameters are TextViews taken by position, so the argument order in bind
   * must match this list or views would be bound to the wrong fields without a compile error.
   */
  private DialogSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView back,
      @NonNull TextView time02, @NonNull TextView time03, @NonNull TextView time05,
      @NonNull TextView time10, @NonNull TextView timeClose, @NonNull View view) {
    this.rootView = rootView;
    this.back = back;
    this.time02 = time02;
    this.time03 = time03;
    this.time05 = time05;
    this.time10 = time10;
    this.timeClose = timeClose;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller receives a detached LinearLayout to place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root that bind casts, not the
    // parent.
    View root = inflater.inflate(R.layout.dialog_setting, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.time02;
      TextView time02 = ViewBindings.findChildViewById(rootView, id);
      if (time02 == null) {
        break missingId;
      }

      id = R.id.time03;
      TextView time03 = ViewBindings.findChildViewById(rootView, id);
      if (time03 == null) {
        break missingId;
      }

      id = R.id.time05;
      TextView time05 = ViewBindings.findChildViewById(rootView, id);
      if (time05 == null) {
        break missingId;
      }

      id = R.id.time10;
      TextView time10 = ViewBindings.findChildViewById(rootView, id);
      if (time10 == null) {
        break missingId;
      }

      id = R.id.timeClose;
      TextView timeClose = ViewBindings.findChildViewById(rootView, id);
      if (timeClose == null) {
        break missingId;
      }

      // R.id.view is looked up last. If it alone is missing, the six earlier lookups have already
      // succeeded and the message names view.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the root given to bind to be a LinearLayout.
      return new DialogSettingBinding((LinearLayout) rootView, back, time02, time03, time05, time10,
          timeClose, view);
    }
    // id is whichever of the seven lookups broke out first, resolved to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
