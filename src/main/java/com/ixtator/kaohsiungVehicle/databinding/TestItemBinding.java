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

/**
 * Binding for test_item (a news child row): a LinearLayout root holding the LinearLayout
 * linkContainer and the TextView txtContentTv. Written by hand in the style of the other bindings.
 */
public final class TestItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linkContainer;

  @NonNull
  public final TextView txtContentTv;

  private TestItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linkContainer,
      @NonNull TextView txtContentTv) {
    this.rootView = rootView;
    this.linkContainer = linkContainer;
    this.txtContentTv = txtContentTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because false is passed, this returns the layout root rather than parent, which bind casts.
    View root = inflater.inflate(R.layout.test_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // linkContainer is checked first. If both views are absent, only linkContainer is reported.
    missingId: {
      id = R.id.linkContainer;
      LinearLayout linkContainer = ViewBindings.findChildViewById(rootView, id);
      if (linkContainer == null) {
        break missingId;
      }

      id = R.id.txtContentTv;
      TextView txtContentTv = ViewBindings.findChildViewById(rootView, id);
      if (txtContentTv == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new TestItemBinding((LinearLayout) rootView, linkContainer, txtContentTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
