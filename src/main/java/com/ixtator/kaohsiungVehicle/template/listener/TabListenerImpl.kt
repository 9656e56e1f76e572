/*
 * Empty open implementations of all three TabLayout.OnTabSelectedListener callbacks, so a subclass
 * overrides only the events it handles.
 */
package com.ixtator.kaohsiungVehicle.template.listener

import com.google.android.material.tabs.TabLayout

//TabLayout監聽器impl
open class TabListenerImpl: TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab) {

    }

    override fun onTabSelected(tab: TabLayout.Tab) {

    }

    override fun onTabUnselected(tab: TabLayout.Tab) {

    }


}
