/*
 * Binds the views of the activity_favorite_setting_item layout to typed fields. inflate loads the
 * layout and hands its root to bind, which looks up each required child by ID and either builds
 * the holder or throws an exception naming the first view it could not find. The root view serves
 * as both the returned root and the btnDay field.
 */
package com.ixtator.kaohsiungVehicle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtator.kaohsiungVehicle.R;

public final class ActivityFavoriteSettingItemBinding implements ViewBinding {
    public final RelativeLayout btnDay;
    public final ImageView image;
    private final RelativeLayout rootView;
    public final TextView tvTitle;

    /**
     * Only bind calls this, and only after every child lookup has succeeded, so none of these
     * fields is null.
     */
    private ActivityFavoriteSettingItemBinding(RelativeLayout rootView, RelativeLayout btnDay, ImageView image, TextView tvTitle) {
        this.rootView = rootView;
        this.btnDay = btnDay;
        this.image = image;
        this.tvTitle = tvTitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ActivityFavoriteSettingItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated detached and then added by hand, so parent must be non-null whenever
     * attachToParent is true.
     */
    public static ActivityFavoriteSettingItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_favorite_setting_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityFavoriteSettingItemBinding bind(View rootView) {
        // The root must itself be a RelativeLayout; any other root type fails this cast before any
        // child is looked up.
        RelativeLayout btnDay = (RelativeLayout) rootView;
        int id = R.id.image;
        ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
        if (image != null) {
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
            if (tvTitle != null) {
                return new ActivityFavoriteSettingItemBinding(btnDay, btnDay, image, tvTitle);
            }
        }
        // id always holds the ID of the last lookup, so if image is found but tv_title is not, the
        // message names tv_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
