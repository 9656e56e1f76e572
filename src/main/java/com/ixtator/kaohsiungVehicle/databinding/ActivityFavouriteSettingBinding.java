/*
 * Holds typed references to the activity_favourite_setting layout: a confirm button, a push-switch
 * image, the rvWeek list, the tv2Minuites, tv3Minuites, tv5Minuites and tv10Minuites TextViews,
 * and the tvCleanPointName and tvCleanTime TextViews. inflate builds the tree and delegates to
 * bind, which checks nine required children one after another and only then constructs the
 * binding. A missing child aborts the whole bind with an exception naming that child, so a partly
 * filled binding is never returned.
 */
package com.ixtator.kaohsiungVehicle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ixtator.kaohsiungVehicle.R;

/**
 * rootView is private and exposed through getRoot, while the nine child views are public final
 * fields that callers use directly.
 */
public final class ActivityFavouriteSettingBinding implements ViewBinding {
    public final MaterialButton btnConfirm;
    public final ImageView btnPushSwitch;
    public final RecyclerView rvWeek;
    private final ConstraintLayout rootView;
    public final TextView tv10Minuites;
    public final TextView tv2Minuites;
    public final TextView tv3Minuites;
    public final TextView tv5Minuites;
    public final TextView tvCleanPointName;
    public final TextView tvCleanTime;

    /**
     * bind passes the views by position, so any change to this parameter order must be matched in
     * its constructor call.
     */
    private ActivityFavouriteSettingBinding(ConstraintLayout rootView, MaterialButton btnConfirm, ImageView btnPushSwitch, RecyclerView rvWeek, TextView tv10Minuites, TextView tv2Minuites, TextView tv3Minuites, TextView tv5Minuites, TextView tvCleanPointName, TextView tvCleanTime) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.btnPushSwitch = btnPushSwitch;
        this.rvWeek = rvWeek;
        this.tv10Minuites = tv10Minuites;
        this.tv2Minuites = tv2Minuites;
        this.tv3Minuites = tv3Minuites;
        this.tv5Minuites = tv5Minuites;
        this.tvCleanPointName = tvCleanPointName;
        this.tvCleanTime = tvCleanTime;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflating without a parent means the XML root's layout parameters are not resolved against
     * any container.
     */
    public static ActivityFavouriteSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is still passed to inflate so the root's layout parameters are generated for it, but
     * attaching is left to the explicit addView.
     */
    public static ActivityFavouriteSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_favourite_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in a fixed order: btnConfirm, btnPushSwitch, rvWeek, then the minute TextViews
     * with tv10Minuites before tv2Minuites, then the clean-point pair. This order decides which ID
     * is reported when several views are missing.
     */
    public static ActivityFavouriteSettingBinding bind(View rootView) {
        int id = R.id.btnConfirm;
        MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, R.id.btnConfirm);
        if (btnConfirm != null) {
            id = R.id.btnPushSwitch;
            ImageView btnPushSwitch = ViewBindings.findChildViewById(rootView, R.id.btnPushSwitch);
            if (btnPushSwitch != null) {
                id = R.id.rvWeek;
                RecyclerView rvWeek = ViewBindings.findChildViewById(rootView, R.id.rvWeek);
                if (rvWeek != null) {
                    // Example: if tv10Minuites is present but tv2Minuites is absent, id has just
                    // been set to R.id.tv2Minuites, so the exception names that view even if later
                    // ones are also missing.
                    id = R.id.tv10Minuites;
                    TextView tv10Minuites = ViewBindings.findChildViewById(rootView, R.id.tv10Minuites);
                    if (tv10Minuites != null) {
                        id = R.id.tv2Minuites;
                        TextView tv2Minuites = ViewBindings.findChildViewById(rootView, R.id.tv2Minuites);
                        if (tv2Minuites != null) {
                            id = R.id.tv3Minuites;
                            TextView tv3Minuites = ViewBindings.findChildViewById(rootView, R.id.tv3Minuites);
                            if (tv3Minuites != null) {
                                id = R.id.tv5Minuites;
                                TextView tv5Minuites = ViewBindings.findChildViewById(rootView, R.id.tv5Minuites);
                                if (tv5Minuites != null) {
                                    id = R.id.tvCleanPointName;
                                    TextView tvCleanPointName = ViewBindings.findChildViewById(rootView, R.id.tvCleanPointName);
                                    if (tvCleanPointName != null) {
                                        id = R.id.tvCleanTime;
                                        TextView tvCleanTime = ViewBindings.findChildViewById(rootView, R.id.tvCleanTime);
                                        if (tvCleanTime != null) {
                                            // The cast to ConstraintLayout runs last, after every
                                            // lookup has succeeded.
                                            return new ActivityFavouriteSettingBinding((ConstraintLayout) rootView, btnConfirm, btnPushSwitch, rvWeek, tv10Minuites, tv2Minuites, tv3Minuites, tv5Minuites, tvCleanPointName, tvCleanTime);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, with id still holding that lookup's ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
