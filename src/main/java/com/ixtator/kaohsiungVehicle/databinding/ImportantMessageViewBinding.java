/*
 * Binds the views of the important_message_view layout to typed fields so callers can reach them
 * without repeated id lookups. Either inflate overload builds the view tree from a LayoutInflater
 * and hands its root to bind. bind finds each required child by id, stops at the first one that is
 * absent, and otherwise passes them all to the private constructor. The root is a
 * LinearLayoutCompat that also serves as llBackground, so both fields hold the same object.
 */
package com.ixtator.kaohsiungVehicle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.ixtator.kaohsiungVehicle.R;

@SuppressWarnings("lint")
public final class ImportantMessageViewBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot; bind stores the same object in llBackground.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final MaterialCheckBox checkNotShowToday;

  @NonNull
  public final WebView importWebView;

  /**
   * Not found by id: bind assigns the root view itself here, so changes made through this field
   * affect the view getRoot returns.
   */
  @NonNull
  public final LinearLayoutCompat llBackground;

  @NonNull
  public final LinearLayoutCompat llCheck;

  @NonNull
  public final LinearLayoutCompat llClose;

  private ImportantMessageViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView btnClose, @NonNull MaterialCheckBox checkNotShowToday,
      @NonNull WebView importWebView, @NonNull LinearLayoutCompat llBackground,
      @NonNull LinearLayoutCompat llCheck, @NonNull LinearLayoutCompat llClose) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.checkNotShowToday = checkNotShowToday;
    this.importWebView = importWebView;
    this.llBackground = llBackground;
    this.llCheck = llCheck;
    this.llClose = llClose;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ImportantMessageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImportantMessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params that suit
    // parent without adding the view yet; the add happens on the next step, and only when asked
    // for.
    View root = inflater.inflate(R.layout.important_message_view, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImportantMessageViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.checkNotShowToday;
      MaterialCheckBox checkNotShowToday = ViewBindings.findChildViewById(rootView, id);
      if (checkNotShowToday == null) {
        break missingId;
      }

      id = R.id.importWebView;
      WebView importWebView = ViewBindings.findChildViewById(rootView, id);
      if (importWebView == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches below the given view and skips the view itself, so
      // the root is cast directly instead; a root that is not a LinearLayoutCompat throws
      // ClassCastException.
      LinearLayoutCompat llBackground = (LinearLayoutCompat) rootView;

      id = R.id.llCheck;
      LinearLayoutCompat llCheck = ViewBindings.findChildViewById(rootView, id);
      if (llCheck == null) {
        break missingId;
      }

      id = R.id.llClose;
      LinearLayoutCompat llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      return new ImportantMessageViewBinding((LinearLayoutCompat) rootView, btnClose,
          checkNotShowToday, importWebView, llBackground, llCheck, llClose);
    }
    // id still holds the last id tried, which is the missing one; getResourceName turns it into a
    // name such as package:id/llCheck for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
