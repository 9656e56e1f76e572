/*
 * Holds typed references to the custom_toast_popup_window layout: a LinearLayout root that
 * contains a CardView, two TextViews and a MaterialButton. inflate creates the layout and hands it
 * to bind. bind checks the four children in order and builds the holder only when all of them are
 * present; otherwise it throws a NullPointerException naming the first missing id. Each field is
 * matched to its view through the R.id constant used in bind, such as cv_pop_window or txt_cancel,
 * not through the field name.
 */
package com.ixtator.kaohsiungVehicle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ixtator.kaohsiungVehicle.R;

public final class CustomToastPopupWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvPopWindow;

  /**
   * Held as a MaterialButton, so the view with id txt_cancel in the layout must be a
   * MaterialButton or a subclass of it. Any other widget type fails with ClassCastException when
   * bind assigns it.
   */
  @NonNull
  public final MaterialButton txtCancel;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtTitle;

  private CustomToastPopupWindowBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvPopWindow, @NonNull MaterialButton txtCancel,
      @NonNull TextView txtContent, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.cvPopWindow = cvPopWindow;
    this.txtCancel = txtCancel;
    this.txtContent = txtContent;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToastPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller gets back a detached root that it
    // must place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToastPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout root, not the parent, is returned and passed to
    // bind.
    View root = inflater.inflate(R.layout.custom_toast_popup_window, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToastPopupWindowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cv_pop_window;
      CardView cvPopWindow = ViewBindings.findChildViewById(rootView, id);
      if (cvPopWindow == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      MaterialButton txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txt_content;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The constructor takes the views by position, so this argument order must match its
      // parameter list. The cast requires a LinearLayout root.
      return new CustomToastPopupWindowBinding((LinearLayout) rootView, cvPopWindow, txtCancel,
          txtContent, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
