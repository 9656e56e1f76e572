/*
 * Shows a list of news items in an expandable RecyclerView, one group per item, each with exactly
 * one child row. Constructing the adapter attaches it to rv with a vertical LinearLayoutManager,
 * and it can expand one chosen group once rv has run its posted work. A group row shows the date
 * and title, with the fab rotated to -180 when open and 0 when closed. The child row shows the
 * content plus one inflated row per link, and each link asks for confirmation before goWeb opens
 * it.
 */
package com.ixtator.kaohsiungVehicle.business.news

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixtator.kaohsiungVehicle.R
import com.ixtator.kaohsiungVehicle.databinding.TestGroupBinding
import com.ixtator.kaohsiungVehicle.databinding.TestItemBinding
import com.ixtator.kaohsiungVehicle.model.data.NewsDataDetail
import com.ixtator.kaohsiungVehicle.template.base.BaseActivity
import com.ixtator.kaohsiungVehicle.template.extension.goWeb

import pokercc.android.expandablerecyclerview.ExpandableAdapter

/**
 * The default openPosition of -1 means no group starts expanded.
 */
internal class NewListAdapter(
    val dataList: List<NewsDataDetail>,
    val rv: RecyclerView,
    private var openPosition: Int = -1
) : ExpandableAdapter<ExpandableAdapter.ViewHolder>() {

    init {
        rv.adapter = this
        rv.layoutManager = LinearLayoutManager(rv.context)
        // post delays the expansion until rv handles its queued work, after the adapter and layout
        // manager set above.
        rv.post {
            if (openPosition != -1) {
                expandGroup(openPosition, true)
            }
        }
    }

    override fun getGroupCount(): Int {
        return dataList.size
    }

    override fun getChildCount(groupPosition: Int): Int {
        // Every group has exactly one child, which holds the whole article body and its links.
        return 1
    }

    override fun onBindGroupViewHolder(
        holder: ViewHolder,
        groupPosition: Int,
        expand: Boolean,
        payloads: List<Any>
    ) {
        val newsDataDetail = dataList[groupPosition]
        when (holder) {
            is GroupViewHolder -> {
                when {
                    // Only full binds, with an empty payloads list, refresh the row, and binds
                    // with payloads change nothing here. The rotation is set directly, for example
                    // -180 for an open group, so a recycled row never keeps another group's angle.
                    payloads.isEmpty() -> {
                        holder.itemBinding.txtDate.text = newsDataDetail.startDate
                        holder.itemBinding.txtTitle.text = newsDataDetail.title
                        holder.itemBinding.fab.rotation = if (expand) -180f else 0f
                    }
                }
            }
        }
    }

    override fun onCreateGroupViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        return GroupViewHolder(
            TestGroupBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
            )
        )
    }

    override fun onBindChildViewHolder(
        holder: ViewHolder,
        groupPosition: Int,
        childPosition: Int,
        payloads: List<Any>
    ) {
        val newsDataDetail = dataList[groupPosition]
        when (holder) {
            is ChildViewHolder -> {
                when {
                    payloads.isEmpty() -> {
                        holder.itemBinding.txtContentTv.text = newsDataDetail.content
                        val linkContainer = holder.itemBinding.linkContainer
                        // Cleared first because the container may still hold link rows from an
                        // earlier binding; without this, links would pile up.
                        linkContainer.removeAllViews()
                        newsDataDetail.linkDataList?.forEach {
                            // Captured because, inside the click listener below, it refers to the
                            // clicked View rather than the link.
                            val data = it
                            val view = LayoutInflater.from(linkContainer.context)
                                .inflate(R.layout.item_link, linkContainer, false)
                            view.findViewById<TextView>(R.id.title).text =
                                if (it.type == "A") "附加檔案" else "網站連結"
                            view.findViewById<TextView>(R.id.link).text = it.subject

                            // rv's context must be a BaseActivity for this cast to work. The
                            // dialog warns that the app will be left, and goWeb runs only on
                            // confirm.
                            view.findViewById<TextView>(R.id.link).setOnClickListener {
                                (rv.context as BaseActivity).showConfirmDialog(
                                    "將會跳出目前APP\n確認是否繼續？"
                                ) {
                                    goWeb(rv.context, data.link)
                                }
                            }
                            linkContainer.addView(view)
                        }
                    }
                }
            }
        }
    }

    override fun onCreateChildViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        return ChildViewHolder(
            TestItemBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
            )
        )
    }

    override fun onGroupViewHolderExpandChange(
        holder: ViewHolder,
        groupPosition: Int,
        animDuration: Long,
        expand: Boolean
    ) {
        when (holder) {
            is GroupViewHolder -> {
                val b = holder.itemBinding
                if (expand) {
                    // Animates to the same angles that onBindGroupViewHolder sets directly, so
                    // animated and freshly bound rows match.
                    ObjectAnimator.ofFloat(b.fab, View.ROTATION, -180f).setDuration(animDuration).start()
                } else {
                    ObjectAnimator.ofFloat(b.fab, View.ROTATION, 0f).setDuration(animDuration).start()
                }
            }
        }
    }
}
