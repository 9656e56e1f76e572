/*
 * Reports a tapped row to its owner by adapter position.
 */
package com.ixtator.kaohsiungVehicle.business.favourite.ui

interface FavoriteSettingClickListener {
    fun onFavoriteSettingClickListener(position: Int)
}
