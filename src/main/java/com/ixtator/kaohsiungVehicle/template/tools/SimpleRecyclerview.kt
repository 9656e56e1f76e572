/*
 * Builds a generic RecyclerView adapter whose rows are described by ViewBindRule objects made per
 * item by a caller's factory. getItemViewType asks the factory for an item's rule and caches the
 * first rule seen for each view type. onCreateViewHolder inflates from that cached rule and tags
 * the row's root with its binding so DefaultViewHolder can return it. onBindViewHolder also binds
 * through the cached rule, so rules sharing a view type must bind alike.
 */
package com.ixtator.kaohsiungVehicle.template.tools

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.ixtator.kaohsiungVehicle.R

object SimpleRecyclerview {

    /***
     * @param viewBindRuleFactory : DataType -> ViewBindRule< DataType >
     * **/
    fun <DataType> getDefaultAdapter(
        dataList: List<DataType>,
        recyclerView: RecyclerView,
        layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(recyclerView.context),
        viewBindRuleFactory: ( data : DataType ) -> ViewBindRule<DataType>
    ): DefaultAdapter<DataType> {
        val defaultAdapter = DefaultAdapter(dataList, viewBindRuleFactory)

        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = defaultAdapter
        return defaultAdapter
    }

    /**
     * Builds the adapter without attaching it; the caller sets the layout manager and adapter
     * itself.
     */
    fun <DataType> getDefaultAdapter2(
        dataList: List<DataType>,
        viewBindRuleFactory: ( data : DataType ) -> ViewBindRule<DataType>
    ): DefaultAdapter<DataType> = DefaultAdapter(dataList, viewBindRuleFactory)

    interface ViewBindRule<DataType> {
        // Every rule defaults to type 1, so rules needing different layouts must override this
        // with distinct values.
        fun itemViewType(): Int = 1

        fun createViewBinding(parent: ViewGroup, layoutInflater: LayoutInflater): ViewBinding

        fun onBindViewHolder(
            initPosition: Int,
            holder: DefaultViewHolder,
            adapter: DefaultAdapter<DataType>
        )
    }

    class DefaultAdapter<DataType>(
        currentList: List<DataType>,
        private val viewBindRuleFactory: (dataItem: DataType) -> ViewBindRule<DataType>
    ) : RecyclerView.Adapter<DefaultViewHolder>() {

        var currentList: List<DataType> = currentList

        var viewBindRuleCacheMap: SparseArray<ViewBindRule<DataType>> = SparseArray()


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DefaultViewHolder {
            // RecyclerView calls getItemViewType before creating a holder, which fills this cache;
            // without that entry the !! throws.
            val viewBindRule = viewBindRuleCacheMap[viewType]!!
            val inflater = LayoutInflater.from(parent.context)
            val viewBinding: ViewBinding = viewBindRule.createViewBinding(parent, inflater)
            viewBinding.root.setTag(R.id.view_binding_key, viewBinding)
            return DefaultViewHolder(viewBinding.root)
        }

        override fun onBindViewHolder(holder: DefaultViewHolder, position: Int) {
            // The fresh rule only supplies the view type; the cached rule gets the position and
            // adapter so it can read currentList itself.
            val viewBindRule = viewBindRuleFactory(currentList.get(position))
            val itemViewType = viewBindRule.itemViewType()
            val viewBindRuleFromCacheMap = viewBindRuleCacheMap.get(itemViewType)
                ?: throw Exception("viewBindRule not found.")
            viewBindRuleFromCacheMap.onBindViewHolder(
                initPosition = position,
                holder = holder,
                adapter = this
            )
        }


        override fun getItemViewType(position: Int): Int {
            val viewBindRule = viewBindRuleFactory(currentList.get(position))
            val viewType = viewBindRule.itemViewType()
            val viewRule = viewBindRuleCacheMap[viewType]
            if (viewRule == null) {
                // Only the first rule per type is kept: if items A and B both return type 1, A's
                // rule creates and binds both.
                viewBindRuleCacheMap.put(viewType, viewBindRule)
            }
            return viewType
        }

        override fun getItemCount(): Int {
            return currentList.size
        }

        /**
         * Replaces the list and redraws every row; the type cache is kept, so new items reuse
         * rules already cached for their types.
         */
        fun refreshList(dataList: List<DataType>){
            currentList = dataList
            notifyDataSetChanged()
        }
    }

    class DefaultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun <T> getViewBinding(): T {
            // T must be the class returned by the rule's createViewBinding, or the cast fails
            // where the result is used.
            return itemView.getTag(R.id.view_binding_key) as T
        }
    }
}
