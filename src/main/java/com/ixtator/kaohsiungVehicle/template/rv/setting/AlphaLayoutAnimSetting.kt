/*
 * DefaultSetting variant that only swaps the layout animation for R.anim.layout_alpha.
 */
package com.ixtator.kaohsiungVehicle.template.rv.setting

import com.ixtator.kaohsiungVehicle.R

open class AlphaLayoutAnimSetting : DefaultSetting() {
    override val layoutAnimation: Int
        get() = R.anim.layout_alpha
}
