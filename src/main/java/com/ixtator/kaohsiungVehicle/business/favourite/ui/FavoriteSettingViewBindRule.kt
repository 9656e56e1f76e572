/*
 * Describes how one SimpleRecyclerview row shows a WeekData day with an on/off mark, and sends
 * taps to the listener. switchStatus works as a master switch. While it is false, every row shows
 * the off mark, is disabled and is drawn at half alpha, whatever valOn holds. While it is true, a
 * day shows the on mark only when valOn is exactly "1".
 */
package com.ixtator.kaohsiungVehicle.business.favourite.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.ixtator.kaohsiungVehicle.R
import com.ixtator.kaohsiungVehicle.databinding.ActivityFavoriteSettingItemBinding
import com.ixtator.kaohsiungVehicle.model.data.WeekData
import com.ixtator.kaohsiungVehicle.template.tools.SimpleRecyclerview

class FavoriteSettingViewBindRule(
    private val listener: FavoriteSettingClickListener,
    var switchStatus: Boolean = true
) :
    SimpleRecyclerview.ViewBindRule<WeekData> {

    override fun itemViewType(): Int {
        return 0
    }

    override fun createViewBinding(parent: ViewGroup, layoutInflater: LayoutInflater): ViewBinding {
        return ActivityFavoriteSettingItemBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindViewHolder(
        initPosition: Int,
        holder: SimpleRecyclerview.DefaultViewHolder,
        adapter: SimpleRecyclerview.DefaultAdapter<WeekData>,
    ) {
        val binding = holder.getViewBinding<ActivityFavoriteSettingItemBinding>()
        val item = adapter.currentList[initPosition]

        with(binding) {
            tvTitle.text = item.day
            image.setImageResource(
                if (!switchStatus) {
                    R.drawable.favorite_setting_shape_oval_off
                } else {
                    if (item.valOn == "1") {
                        R.drawable.favorite_setting_shape_oval_on
                    } else {
                        R.drawable.favorite_setting_shape_oval_off
                    }
                }
            )
            root.isEnabled = switchStatus
            root.isClickable = switchStatus
            root.alpha = if (switchStatus) {
                1f
            } else {
                0.5f
            }
        }
        // Reports the position from bind time, not the row's current position.
        holder.itemView.setOnClickListener {
            listener.onFavoriteSettingClickListener(position = initPosition)
        }
    }


}
