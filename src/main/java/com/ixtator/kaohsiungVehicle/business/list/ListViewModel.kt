/*
 * A subclass of FavouriteViewModel with no members of its own.
 */
package com.ixtator.kaohsiungVehicle.business.list

import com.ixtator.kaohsiungVehicle.business.favourite.viewmodel.FavouriteViewModel

class ListViewModel : FavouriteViewModel()
