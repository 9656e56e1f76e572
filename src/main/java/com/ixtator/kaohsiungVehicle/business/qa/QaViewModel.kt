/*
 * Has no members; it only supplies the BaseViewModel that QaActivity returns from getViewModel.
 */
package com.ixtator.kaohsiungVehicle.business.qa

import com.ixtator.kaohsiungVehicle.template.base.BaseViewModel

open class QaViewModel: BaseViewModel() {
}
