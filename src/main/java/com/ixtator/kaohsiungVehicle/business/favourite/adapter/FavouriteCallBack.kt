package com.ixtator.kaohsiungVehicle.business.favourite.adapter

import androidx.recyclerview.widget.DiffUtil

import com.ixtator.kaohsiungVehicle.model.data.MapPointDetailData

/**
 * Same item when the id (SEQ) matches; same contents when every field is equal (data class).
 */
class FavouriteCallBack : DiffUtil.ItemCallback<MapPointDetailData?>() {
    override fun areItemsTheSame(oldItem: MapPointDetailData, newItem: MapPointDetailData): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: MapPointDetailData, newItem: MapPointDetailData): Boolean =
        oldItem == newItem
}
