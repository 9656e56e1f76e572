/*
 * Fetches contact units when its lifecycle owner reaches ON_CREATE and publishes them through
 * contactLiveData, between the base class's loading calls.
 */
package com.ixtator.kaohsiungVehicle.business.service

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope

import com.ixtator.kaohsiungVehicle.model.data.ContactData
import com.ixtator.kaohsiungVehicle.net.ApiLauncher
import com.ixtator.kaohsiungVehicle.template.base.BaseViewModel

import kotlinx.coroutines.launch

class PhoneListViewModel: BaseViewModel() {

    val contactLiveData = MutableLiveData<ContactData>()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun getContact(){
        viewModelScope.launch {
            startLoading()

            // Skipped entirely when checkUid returns empty.
            if (checkUid().isNotEmpty()){
                ApiLauncher.getContact(this@PhoneListViewModel::autoError,{
                    // Failed or empty responses are dropped, so observers keep any earlier value.
                    if (filterResult(it) && it.dataList.isNotEmpty()){
                        contactLiveData.postValue(it)
                    }
                })
            }

            // Reached whether or not the request ran.
            finishLoading()
        }
    }


}
