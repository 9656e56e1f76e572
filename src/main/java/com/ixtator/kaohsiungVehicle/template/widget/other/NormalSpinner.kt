package com.ixtator.kaohsiungVehicle.template.widget.other

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatSpinner

/**
 * Spinner filled from labels. Like any Spinner it also reports the first entry once it is laid
 * out, so callBack receives the initial selection too.
 */
class NormalSpinner(context: Context, attrs: AttributeSet?) : AppCompatSpinner(context, attrs) {

    /** 顯示 map 的 key，選取後回傳該項的 value */
    fun setContent(map: LinkedHashMap<String, String>, callBack: (String) -> Unit) {
        val values = map.values.toList()
        show(map.keys.toList()) { callBack(values[it]) }
    }

    /** 顯示 list，選取後回傳該項文字 */
    fun setContentList(list: List<String>, callBack: (String) -> Unit) {
        val labels = list.toList()
        show(labels) { callBack(labels[it]) }
    }

    private fun show(labels: List<String>, onSelect: (Int) -> Unit) {
        adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, labels).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }
        onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                onSelect(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }
}
