/*
 * Compound LinearLayout that inflates a layout holding a TabLayout and a ViewPager2 and links
 * them. Calls go in order: setFragments installs a FragmentStateAdapter tied to the hosting
 * FragmentActivity, an optional setPageTransformer sets page animation, then attach links tabs to
 * pages through TabLayoutMediator, which throws if the pager has no adapter yet. setFragments and
 * setPageTransformer return this for chaining, and normalInit runs the usual two steps.
 */
package com.ixtator.kaohsiungVehicle.template.widget.other

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ixtator.kaohsiungVehicle.R

/**
 * Smallest scale DepthPageTransformer shrinks a page to.
 */
internal const val MIN_SCALE2 = 0.75f
/**
 * Lower bounds of page scale and alpha in ZoomOutPageTransformer; alpha maps linearly from
 * MIN_ALPHA at MIN_SCALE to 1 at full size.
 */
internal const val MIN_SCALE = 0.85f
internal const val MIN_ALPHA = 0.5f

class ViewPagerWithTabs @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * With attachToRoot true, the layout is added under this view and this view is returned, so
     * later findViewById calls search its children.
     */
    private val view by lazy {
        LayoutInflater.from(context).inflate(R.layout.custom_viewpager_with_tabs, this, true)
    }

    fun setFragments(fragmentList: List<Fragment>): ViewPagerWithTabs {
        // The adapter needs the activity's fragment manager and lifecycle, so any other context
        // type is rejected.
        if (context !is FragmentActivity)
            throw Exception("context不是FragmentActivity或者Fragment")
        val mViewPager2 = view.findViewById<ViewPager2>(R.id.view_pager)
        val activity = context as FragmentActivity
        mViewPager2.adapter = object : FragmentStateAdapter(activity) {
            override fun getItemCount(): Int = fragmentList.size
            // List order is page order. Each call gets a new instance of the listed fragment's
            // class with its arguments, as the adapter asks again for pages it has destroyed.
            override fun createFragment(position: Int): Fragment = fragmentList[position].let {
                activity.supportFragmentManager.fragmentFactory.instantiate(activity.classLoader, it.javaClass.name)
                    .apply { arguments = it.arguments }
            }
        }
        return this
    }

    fun setPageTransformer(transformer: ViewPager2.PageTransformer = ZoomOutPageTransformer()): ViewPagerWithTabs {
        view.findViewById<ViewPager2>(R.id.view_pager).setPageTransformer(transformer)
        return this
    }

    @JvmOverloads
    fun attach(
        titleList: List<String>? = null,
        strategy: (tab: TabLayout.Tab, position: Int) -> Unit = {_, _ -> }
    ) {
        // Titles are looked up by page index, so titleList needs an entry for every page or tab
        // setup throws IndexOutOfBoundsException; strategy runs after the title is set and can
        // override it.
        TabLayoutMediator(
            view.findViewById(R.id.tab_layout),
            view.findViewById(R.id.view_pager)
        ) { tab, position ->
            if (titleList != null)
                tab.text = titleList[position]
            strategy(tab, position)
        }.attach()
    }

    fun normalInit(fragmentList: List<Fragment>, titleList: List<String>) {
        setFragments(fragmentList)
        attach(titleList)
    }
}
