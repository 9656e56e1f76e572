/*
 * Wraps the activity_favourite layout. inflate creates the view tree and passes its root to bind,
 * which resolves six required children in a fixed order, customSwitchMusic through recyclerView,
 * and stores them with the root in an immutable holder. Lookups stop at the first missing view,
 * and that view's resource name goes into the thrown exception. Fields are set once in the private
 * constructor and never reassigned.
 */
package com.ixtator.kaohsiungVehicle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ixtator.kaohsiungVehicle.R;
import com.ixtator.kaohsiungVehicle.template.widget.other.CustomSwitch;

public final class ActivityFavouriteBinding implements ViewBinding {
    public final CustomSwitch customSwitchMusic;
    public final LinearLayout emptyImg;
    public final MaterialButton goMapBtn;
    public final View line;
    public final LinearLayout llMusic;
    public final RecyclerView recyclerView;
    private final ConstraintLayout rootView;

    /**
     * Instances come only from bind, which passes views it has already checked for null.
     */
    private ActivityFavouriteBinding(ConstraintLayout rootView, CustomSwitch customSwitchMusic, LinearLayout emptyImg, MaterialButton goMapBtn, View line, LinearLayout llMusic, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.customSwitchMusic = customSwitchMusic;
        this.emptyImg = emptyImg;
        this.goMapBtn = goMapBtn;
        this.line = line;
        this.llMusic = llMusic;
        this.recyclerView = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityFavouriteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the returned root is the layout itself rather than the
     * parent, then attaches it explicitly if asked; parent may be null only when attachToParent is
     * false.
     */
    public static ActivityFavouriteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_favourite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityFavouriteBinding bind(View rootView) {
        // Each nested check updates id before its lookup, so on failure id names the first view
        // that was not found under rootView.
        int id = R.id.customSwitchMusic;
        // findChildViewById searches the descendants of rootView and returns null when rootView is
        // not a ViewGroup or no descendant has the ID.
        CustomSwitch customSwitchMusic = ViewBindings.findChildViewById(rootView, R.id.customSwitchMusic);
        if (customSwitchMusic != null) {
            id = R.id.emptyImg;
            LinearLayout emptyImg = ViewBindings.findChildViewById(rootView, R.id.emptyImg);
            if (emptyImg != null) {
                id = R.id.goMapBtn;
                MaterialButton goMapBtn = ViewBindings.findChildViewById(rootView, R.id.goMapBtn);
                if (goMapBtn != null) {
                    id = R.id.line;
                    View line = ViewBindings.findChildViewById(rootView, R.id.line);
                    if (line != null) {
                        id = R.id.llMusic;
                        LinearLayout llMusic = ViewBindings.findChildViewById(rootView, R.id.llMusic);
                        if (llMusic != null) {
                            id = R.id.recyclerView;
                            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
                            if (recyclerView != null) {
                                // The ConstraintLayout cast happens only after all six children
                                // are found, so a root of another type throws a ClassCastException
                                // here instead of the missing-view exception.
                                return new ActivityFavouriteBinding((ConstraintLayout) rootView, customSwitchMusic, emptyImg, goMapBtn, line, llMusic, recyclerView);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the integer ID into its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
