/*
 * Holds typed references to the dialog_schedule layout: a LinearLayout root and twenty-one
 * TextViews in three groups of seven, G1 to G7, R1 to R7 and week01 to week07. bind checks all
 * twenty-one ids in that same order and returns a holder only when every one is found. The first
 * gap stops the scan and is reported by resource name. Each group is held as seven separate fields
 * rather than an array, so code that handles a group by index has to map each index to its field
 * itself.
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

public final class DialogScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * G1 to G7 are independent fields with no array behind them. Each one is filled from the R.id
   * constant of the same name in bind.
   */
  @NonNull
  public final TextView G1;

  @NonNull
  public final TextView G2;

  @NonNull
  public final TextView G3;

  @NonNull
  public final TextView G4;

  @NonNull
  public final TextView G5;

  @NonNull
  public final TextView G6;

  @NonNull
  public final TextView G7;

  @NonNull
  public final TextView R1;

  @NonNull
  public final TextView R2;

  @NonNull
  public final TextView R3;

  @NonNull
  public final TextView R4;

  @NonNull
  public final TextView R5;

  @NonNull
  public final TextView R6;

  @NonNull
  public final TextView R7;

  /**
   * week01 to week07 carry two-digit suffixes while the G and R fields carry one digit, matching
   * the R.id names used in bind.
   */
  @NonNull
  public final TextView week01;

  @NonNull
  public final TextView week02;

  @NonNull
  public final TextView week03;

  @NonNull
  public final TextView week04;

  @NonNull
  public final TextView week05;

  @NonNull
  public final TextView week06;

  @NonNull
  public final TextView week07;

  /**
   * Takes the views by position, so the argument order in bind's return statement must match this
   * parameter list exactly. Every parameter is a TextView, so a swap would still compile and
   * silently bind the wrong views.
   */
  private DialogScheduleBinding(@NonNull LinearLayout rootView, @NonNull TextView G1,
      @NonNull TextView G2, @NonNull TextView G3, @NonNull TextView G4, @NonNull TextView G5,
      @NonNull TextView G6, @NonNull TextView G7, @NonNull TextView R1, @NonNull TextView R2,
      @NonNull TextView R3, @NonNull TextView R4, @NonNull TextView R5, @NonNull TextView R6,
      @NonNull TextView R7, @NonNull TextView week01, @NonNull TextView week02,
      @NonNull TextView week03, @NonNull TextView week04, @NonNull TextView week05,
      @NonNull TextView week06, @NonNull TextView week07) {
    this.rootView = rootView;
    this.G1 = G1;
    this.G2 = G2;
    this.G3 = G3;
    this.G4 = G4;
    this.G5 = G5;
    this.G6 = G6;
    this.G7 = G7;
    this.R1 = R1;
    this.R2 = R2;
    this.R3 = R3;
    this.R4 = R4;
    this.R5 = R5;
    this.R6 = R6;
    this.R7 = R7;
    this.week01 = week01;
    this.week02 = week02;
    this.week03 = week03;
    this.week04 = week04;
    this.week05 = week05;
    this.week06 = week06;
    this.week07 = week07;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, because there is no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the LinearLayout root is returned for bind. When
    // attachToParent is true, the parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.dialog_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScheduleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups start with the G group. If, say, G3 and week05 are both absent, the break at G3
      // skips every later lookup and only G3's name reaches the message.
      id = R.id.G1;
      TextView G1 = ViewBindings.findChildViewById(rootView, id);
      if (G1 == null) {
        break missingId;
      }

      id = R.id.G2;
      TextView G2 = ViewBindings.findChildViewById(rootView, id);
      if (G2 == null) {
        break missingId;
      }

      id = R.id.G3;
      TextView G3 = ViewBindings.findChildViewById(rootView, id);
      if (G3 == null) {
        break missingId;
      }

      id = R.id.G4;
      TextView G4 = ViewBindings.findChildViewById(rootView, id);
      if (G4 == null) {
        break missingId;
      }

      id = R.id.G5;
      TextView G5 = ViewBindings.findChildViewById(rootView, id);
      if (G5 == null) {
        break missingId;
      }

      id = R.id.G6;
      TextView G6 = ViewBindings.findChildViewById(rootView, id);
      if (G6 == null) {
        break missingId;
      }

      id = R.id.G7;
      TextView G7 = ViewBindings.findChildViewById(rootView, id);
      if (G7 == null) {
        break missingId;
      }

      // The same check continues through R1 to R7 and then week01 to week07, and each break
      // carries the id just tried.
      id = R.id.R1;
      TextView R1 = ViewBindings.findChildViewById(rootView, id);
      if (R1 == null) {
        break missingId;
      }

      id = R.id.R2;
      TextView R2 = ViewBindings.findChildViewById(rootView, id);
      if (R2 == null) {
        break missingId;
      }

      id = R.id.R3;
      TextView R3 = ViewBindings.findChildViewById(rootView, id);
      if (R3 == null) {
        break missingId;
      }

      id = R.id.R4;
      TextView R4 = ViewBindings.findChildViewById(rootView, id);
      if (R4 == null) {
        break missingId;
      }

      id = R.id.R5;
      TextView R5 = ViewBindings.findChildViewById(rootView, id);
      if (R5 == null) {
        break missingId;
      }

      id = R.id.R6;
      TextView R6 = ViewBindings.findChildViewById(rootView, id);
      if (R6 == null) {
        break missingId;
      }

      id = R.id.R7;
      TextView R7 = ViewBindings.findChildViewById(rootView, id);
      if (R7 == null) {
        break missingId;
      }

      id = R.id.week01;
      TextView week01 = ViewBindings.findChildViewById(rootView, id);
      if (week01 == null) {
        break missingId;
      }

      id = R.id.week02;
      TextView week02 = ViewBindings.findChildViewById(rootView, id);
      if (week02 == null) {
        break missingId;
      }

      id = R.id.week03;
      TextView week03 = ViewBindings.findChildViewById(rootView, id);
      if (week03 == null) {
        break missingId;
      }

      id = R.id.week04;
      TextView week04 = ViewBindings.findChildViewById(rootView, id);
      if (week04 == null) {
        break missingId;
      }

      id = R.id.week05;
      TextView week05 = ViewBindings.findChildViewById(rootView, id);
      if (week05 == null) {
        break missingId;
      }

      id = R.id.week06;
      TextView week06 = ViewBindings.findChildViewById(rootView, id);
      if (week06 == null) {
        break missingId;
      }

      // As the last lookup, a miss here means the first twenty views were all found, and the
      // message names week07.
      id = R.id.week07;
      TextView week07 = ViewBindings.findChildViewById(rootView, id);
      if (week07 == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. The arguments follow the constructor's parameter
      // order one for one.
      return new DialogScheduleBinding((LinearLayout) rootView, G1, G2, G3, G4, G5, G6, G7, R1, R2,
          R3, R4, R5, R6, R7, week01, week02, week03, week04, week05, week06, week07);
    }
    // getResourceName gives the full name of the id that failed, so the exception says which of
    // the twenty-one views is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
