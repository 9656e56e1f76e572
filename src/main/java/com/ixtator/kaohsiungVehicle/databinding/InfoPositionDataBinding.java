/*
 * Binds the info_position_data layout's twenty-one required child views, among them a TabLayout, a
 * Guideline and five plain View fields, to public fields, with the root LinearLayout kept behind
 * getRoot. The inflate overloads build the view tree and delegate to bind, which looks up every
 * child by id in field order. The first lookup that returns null aborts the binding with a
 * NullPointerException naming that id; otherwise the private constructor stores all twenty-one, so
 * a returned binding never holds a null field. Nothing else is shared or kept between calls.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.ixtator.kaohsiungVehicle.R;

@SuppressWarnings("lint")
public final class InfoPositionDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnCarLocation;

  @NonNull
  public final LinearLayout btnFavourite;

  /**
   * An ImageView, not a Button, so it has only ImageView and View API; the same holds for
   * btnWeekSchedule.
   */
  @NonNull
  public final ImageView btnRefreshList05;

  @NonNull
  public final LinearLayout btnRoute;

  @NonNull
  public final ImageView btnWeekSchedule;

  /**
   * Guideline is a ConstraintLayout helper that is not drawn, but it is still required here, and
   * its absence fails bind like any other view.
   */
  @NonNull
  public final Guideline guideline10;

  /**
   * Material TabLayout; bind requires a view of exactly this class, or a subclass, under this id.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView txtAreaDetail;

  @NonNull
  public final TextView txtCarNum;

  @NonNull
  public final TextView txtCarNumTitle;

  @NonNull
  public final TextView txtEstimatedTime;

  @NonNull
  public final TextView txtFormTime;

  @NonNull
  public final TextView txtRcar;

  @NonNull
  public final TextView txtReciprocalTime;

  @NonNull
  public final TextView txtRecyclerDay;

  @NonNull
  public final TextView txtTask;

  /**
   * view00 to view04 are typed only as View, so a view of any class with their ids is accepted.
   */
  @NonNull
  public final View view00;

  @NonNull
  public final View view01;

  @NonNull
  public final View view02;

  @NonNull
  public final View view03;

  @NonNull
  public final View view04;

  /**
   * Many parameters share a type, so swapping two TextView or View arguments would still compile
   * but bind the wrong views; the argument order in bind must match this list.
   */
  private InfoPositionDataBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnCarLocation, @NonNull LinearLayout btnFavourite,
      @NonNull ImageView btnRefreshList05, @NonNull LinearLayout btnRoute,
      @NonNull ImageView btnWeekSchedule, @NonNull Guideline guideline10,
      @NonNull TabLayout tabLayout, @NonNull TextView txtAreaDetail, @NonNull TextView txtCarNum,
      @NonNull TextView txtCarNumTitle, @NonNull TextView txtEstimatedTime,
      @NonNull TextView txtFormTime, @NonNull TextView txtRcar,
      @NonNull TextView txtReciprocalTime, @NonNull TextView txtRecyclerDay,
      @NonNull TextView txtTask, @NonNull View view00, @NonNull View view01, @NonNull View view02,
      @NonNull View view03, @NonNull View view04) {
    this.rootView = rootView;
    this.btnCarLocation = btnCarLocation;
    this.btnFavourite = btnFavourite;
    this.btnRefreshList05 = btnRefreshList05;
    this.btnRoute = btnRoute;
    this.btnWeekSchedule = btnWeekSchedule;
    this.guideline10 = guideline10;
    this.tabLayout = tabLayout;
    this.txtAreaDetail = txtAreaDetail;
    this.txtCarNum = txtCarNum;
    this.txtCarNumTitle = txtCarNumTitle;
    this.txtEstimatedTime = txtEstimatedTime;
    this.txtFormTime = txtFormTime;
    this.txtRcar = txtRcar;
    this.txtReciprocalTime = txtReciprocalTime;
    this.txtRecyclerDay = txtRecyclerDay;
    this.txtTask = txtTask;
    this.view00 = view00;
    this.view01 = view01;
    this.view02 = view02;
    this.view03 = view03;
    this.view04 = view04;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoPositionDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoPositionDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params that suit parent
    // while leaving the add to the next step.
    View root = inflater.inflate(R.layout.info_position_data, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoPositionDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Every step sets id before its lookup, so after a break id names the view that was absent;
    // for example, if tabLayout and txtTask are both missing, tabLayout is reported because it is
    // checked first.
    missingId: {
      id = R.id.btnCarLocation;
      LinearLayout btnCarLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnCarLocation == null) {
        break missingId;
      }

      id = R.id.btnFavourite;
      LinearLayout btnFavourite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavourite == null) {
        break missingId;
      }

      id = R.id.btnRefreshList05;
      ImageView btnRefreshList05 = ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshList05 == null) {
        break missingId;
      }

      id = R.id.btnRoute;
      LinearLayout btnRoute = ViewBindings.findChildViewById(rootView, id);
      if (btnRoute == null) {
        break missingId;
      }

      id = R.id.btnWeekSchedule;
      ImageView btnWeekSchedule = ViewBindings.findChildViewById(rootView, id);
      if (btnWeekSchedule == null) {
        break missingId;
      }

      id = R.id.guideline10;
      Guideline guideline10 = ViewBindings.findChildViewById(rootView, id);
      if (guideline10 == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // The lookup result is cast to TabLayout on assignment, so a view of another class under
      // this id throws ClassCastException rather than leading to the missing-id message.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.txtAreaDetail;
      TextView txtAreaDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtAreaDetail == null) {
        break missingId;
      }

      id = R.id.txtCarNum;
      TextView txtCarNum = ViewBindings.findChildViewById(rootView, id);
      if (txtCarNum == null) {
        break missingId;
      }

      id = R.id.txtCarNumTitle;
      TextView txtCarNumTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtCarNumTitle == null) {
        break missingId;
      }

      id = R.id.txtEstimatedTime;
      TextView txtEstimatedTime = ViewBindings.findChildViewById(rootView, id);
      if (txtEstimatedTime == null) {
        break missingId;
      }

      id = R.id.txtFormTime;
      TextView txtFormTime = ViewBindings.findChildViewById(rootView, id);
      if (txtFormTime == null) {
        break missingId;
      }

      id = R.id.txtRcar;
      TextView txtRcar = ViewBindings.findChildViewById(rootView, id);
      if (txtRcar == null) {
        break missingId;
      }

      id = R.id.txtReciprocalTime;
      TextView txtReciprocalTime = ViewBindings.findChildViewById(rootView, id);
      if (txtReciprocalTime == null) {
        break missingId;
      }

      id = R.id.txtRecyclerDay;
      TextView txtRecyclerDay = ViewBindings.findChildViewById(rootView, id);
      if (txtRecyclerDay == null) {
        break missingId;
      }

      id = R.id.txtTask;
      TextView txtTask = ViewBindings.findChildViewById(rootView, id);
      if (txtTask == null) {
        break missingId;
      }

      id = R.id.view00;
      View view00 = ViewBindings.findChildViewById(rootView, id);
      if (view00 == null) {
        break missingId;
      }

      id = R.id.view01;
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

      id = R.id.view04;
      View view04 = ViewBindings.findChildViewById(rootView, id);
      if (view04 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even though every child was
      // found.
      return new InfoPositionDataBinding((LinearLayout) rootView, btnCarLocation, btnFavourite,
          btnRefreshList05, btnRoute, btnWeekSchedule, guideline10, tabLayout, txtAreaDetail,
          txtCarNum, txtCarNumTitle, txtEstimatedTime, txtFormTime, txtRcar, txtReciprocalTime,
          txtRecyclerDay, txtTask, view00, view01, view02, view03, view04);
    }
    // getResourceName gives a readable name for the message and throws Resources.NotFoundException
    // if id is unknown to the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
