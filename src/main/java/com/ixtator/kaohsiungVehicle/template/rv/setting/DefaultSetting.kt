/*
 * Default RecyclerView setup for ISettingHelper.set: a vertical LinearLayoutManager, fixed size,
 * the DefaultItemAnim slide animator, a vertical divider and the layout_left_in_anim layout
 * animation. Subclasses override single members.
 */
package com.ixtator.kaohsiungVehicle.template.rv.setting

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixtator.kaohsiungVehicle.R
import com.ixtator.kaohsiungVehicle.template.rv.anim.DefaultItemAnim

open class DefaultSetting: ISettingHelper {
    override fun getLayoutManager(context: Context): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    override fun haveFixedSize(): Boolean {
        return true
    }

    /**
     * This is a getter, so each read builds a new DefaultItemAnim and two lists never share one
     * animator.
     */
    override val itemAnimator: RecyclerView.ItemAnimator
        get() = DefaultItemAnim()
    override fun getItemDecoration(context: Context): RecyclerView.ItemDecoration {
        return DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
    }

    override val layoutAnimation: Int
        get() = R.anim.layout_left_in_anim
}
