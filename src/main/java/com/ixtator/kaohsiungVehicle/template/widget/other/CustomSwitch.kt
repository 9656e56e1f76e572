package com.ixtator.kaohsiungVehicle.template.widget.other

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.ixtator.kaohsiungVehicle.databinding.CustomViewSwitchBinding

/**
 * Switch with on/off texts (custom_view_switch). The listener gets this view and the new state,
 * both on a user toggle and, synchronously, on every setCheck.
 */
class CustomSwitch(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding = CustomViewSwitchBinding.inflate(LayoutInflater.from(context), this, true)
    private var listener: (View, Boolean) -> Unit = { _, _ -> }

    init {
        showState(binding.customSwitch.isChecked)
        binding.customSwitch.setOnCheckedChangeListener { _, isChecked -> onChange(isChecked) }
    }

    fun setCheck(checked: Boolean) {
        // The Switch reports only real changes; an unchanged state is reported here instead.
        if (binding.customSwitch.isChecked == checked) onChange(checked)
        else binding.customSwitch.isChecked = checked
    }

    fun setOnCheckChangeListener(listener: (View, Boolean) -> Unit) {
        this.listener = listener
    }

    private fun onChange(checked: Boolean) {
        showState(checked)
        listener(this, checked)
    }

    private fun showState(checked: Boolean) {
        binding.textOn.visibility = if (checked) View.VISIBLE else View.INVISIBLE
        binding.textOff.visibility = if (checked) View.INVISIBLE else View.VISIBLE
    }
}
