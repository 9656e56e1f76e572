/*
 * Describes how a RecyclerView is set up and applies that setup. Implementations supply the layout
 * manager, fixed-size flag, item animator, divider and layout animation resource. The default
 * set() installs these on the RecyclerView and attaches the adapter last.
 */
package com.ixtator.kaohsiungVehicle.template.rv.setting

import android.content.Context
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView

interface ISettingHelper {

    val itemAnimator: RecyclerView.ItemAnimator
    /**
     * An anim resource ID, which set() loads through AnimationUtils.loadLayoutAnimation.
     */
    val layoutAnimation: Int

    fun getLayoutManager(context: Context): RecyclerView.LayoutManager
    fun getItemDecoration(context: Context): RecyclerView.ItemDecoration
    fun haveFixedSize(): Boolean
    fun <DataType: RecyclerView.Adapter<*>> set(
        rv: RecyclerView,
        adapter: DataType,
        haveLayoutAnim: Boolean = false,
        haveItemDecoration: Boolean = false
    ){
        val context = rv.context
        rv.layoutManager = getLayoutManager(context)
        rv.setHasFixedSize(haveFixedSize())
        rv.itemAnimator = itemAnimator
        // Each call adds another decoration, so calling set() twice with true on the same
        // RecyclerView draws two dividers.
        if (haveItemDecoration)
            rv.addItemDecoration(getItemDecoration(rv.context))
        if (haveLayoutAnim) {
            rv.layoutAnimation =
                AnimationUtils.loadLayoutAnimation(rv.context, layoutAnimation)
        }
        // The adapter is attached last, so its first layout already uses the layout manager,
        // animator and layout animation set above.
        rv.adapter = adapter
    }
}
