/*
 * Binds the info_tablelayout_item layout, whose root LinearLayoutCompat holds an image and a text
 * view, to typed fields. inflate builds the tree and calls bind, which requires both children by
 * id, names the first missing one in a NullPointerException, and otherwise constructs the binding.
 */
package com.ixtator.kaohsiungVehicle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtator.kaohsiungVehicle.R;

@SuppressWarnings("lint")
public final class InfoTablelayoutItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView imgCar;

  @NonNull
  public final AppCompatTextView txtCar;

  private InfoTablelayoutItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView imgCar, @NonNull AppCompatTextView txtCar) {
    this.rootView = rootView;
    this.imgCar = imgCar;
    this.txtCar = txtCar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoTablelayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoTablelayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.info_tablelayout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails on the first of imgCar then txtCar that is absent; both are AppCompat types, so a plain
   * ImageView or TextView under these ids throws ClassCastException instead.
   */
  @NonNull
  public static InfoTablelayoutItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so the code after the block can name the missing view.
      id = R.id.imgCar;
      AppCompatImageView imgCar = ViewBindings.findChildViewById(rootView, id);
      if (imgCar == null) {
        break missingId;
      }

      id = R.id.txtCar;
      AppCompatTextView txtCar = ViewBindings.findChildViewById(rootView, id);
      if (txtCar == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or the cast throws ClassCastException.
      return new InfoTablelayoutItemBinding((LinearLayoutCompat) rootView, imgCar, txtCar);
    }
    // getResourceName throws Resources.NotFoundException if id is unknown to the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
