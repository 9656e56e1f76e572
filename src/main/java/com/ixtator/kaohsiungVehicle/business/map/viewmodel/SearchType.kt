/*
 * Tags how a map result was requested; MapLongClick carries the search range.
 */
package com.ixtator.kaohsiungVehicle.business.map.viewmodel

sealed class SearchType {
    object Tab : SearchType()
    object AllClear : SearchType()
    data class Favourite(val showMarkerInfo: Boolean) : SearchType()
    data class MapLongClick(val range: String) : SearchType()
}
