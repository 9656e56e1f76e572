/*
 * Holds typed references to the views of the custom_point_search_popup_window layout: a Button, a
 * CardView, an AppCompatEditText, a RecyclerView and four AppCompatTextViews, all under a
 * LinearLayoutCompat root. Both inflate overloads end in bind. bind looks up each view by id in a
 * fixed order and builds the holder only after all eight are found. A caller can also pass an
 * already inflated root straight to bind. The public fields are final, so a holder keeps pointing
 * at the same view objects for as long as it lives.
 */
package com.ixtator.kaohsiungVehicle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtator.kaohsiungVehicle.R;

public final class CustomPointSearchPopupWindowBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which returns it with its concrete layout type
   * instead of plain View.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Button btnInquire;

  @NonNull
  public final CardView cvPopWindow;

  @NonNull
  public final AppCompatEditText edtRange;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final AppCompatTextView textView2;

  @NonNull
  public final AppCompatTextView txtAll;

  @NonNull
  public final AppCompatTextView txtFixed;

  @NonNull
  public final AppCompatTextView txtStreet;

  private CustomPointSearchPopupWindowBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Button btnInquire, @NonNull CardView cvPopWindow,
      @NonNull AppCompatEditText edtRange, @NonNull RecyclerView rv,
      @NonNull AppCompatTextView textView2, @NonNull AppCompatTextView txtAll,
      @NonNull AppCompatTextView txtFixed, @NonNull AppCompatTextView txtStreet) {
    this.rootView = rootView;
    this.btnInquire = btnInquire;
    this.cvPopWindow = cvPopWindow;
    this.edtRange = edtRange;
    this.rv = rv;
    this.textView2 = textView2;
    this.txtAll = txtAll;
    this.txtFixed = txtFixed;
    this.txtStreet = txtStreet;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPointSearchPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent, and because attachToParent is
    // false nothing is added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomPointSearchPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when the caller wants attaching. The inflater then returns the
    // layout's own root instead of the parent, and a non-null parent still supplies the layout
    // params. Attaching happens by hand below.
    View root = inflater.inflate(R.layout.custom_point_search_popup_window, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws. The one-argument
      // overload never takes this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPointSearchPopupWindowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves this block with id still set to the lookup that failed, and the code after
    // the block reports that id. Lookups run in field order and stop at the first miss. For
    // example, if both edtRange and rv are absent, only edtRange's name reaches the message.
    missingId: {
      id = R.id.btnInquire;
      Button btnInquire = ViewBindings.findChildViewById(rootView, id);
      if (btnInquire == null) {
        break missingId;
      }

      id = R.id.cvPopWindow;
      CardView cvPopWindow = ViewBindings.findChildViewById(rootView, id);
      if (cvPopWindow == null) {
        break missingId;
      }

      id = R.id.edtRange;
      AppCompatEditText edtRange = ViewBindings.findChildViewById(rootView, id);
      if (edtRange == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.textView2;
      AppCompatTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.txtAll;
      AppCompatTextView txtAll = ViewBindings.findChildViewById(rootView, id);
      if (txtAll == null) {
        break missingId;
      }

      id = R.id.txtFixed;
      AppCompatTextView txtFixed = ViewBindings.findChildViewById(rootView, id);
      if (txtFixed == null) {
        break missingId;
      }

      id = R.id.txtStreet;
      AppCompatTextView txtStreet = ViewBindings.findChildViewById(rootView, id);
      if (txtStreet == null) {
        break missingId;
      }

      // The view passed to bind must be a LinearLayoutCompat. Any other root type throws
      // ClassCastException here, even when every child was found.
      return new CustomPointSearchPopupWindowBinding((LinearLayoutCompat) rootView, btnInquire,
          cvPopWindow, edtRange, rv, textView2, txtAll, txtFixed, txtStreet);
    }
    // getResourceName turns the numeric id back into its full resource name, so the exception text
    // names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
