// Stand-in for pokercc's ExpandableAdapter, written for this app: a RecyclerView adapter that lists
// groups, each followed by its children while it is expanded; a tap on a group row toggles it.
package pokercc.android.expandablerecyclerview

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class ExpandableAdapter<VH : ExpandableAdapter.ViewHolder> : RecyclerView.Adapter<VH>() {

    abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private val expandedGroups = HashSet<Int>()
    private var recyclerView: RecyclerView? = null

    abstract fun getGroupCount(): Int

    abstract fun getChildCount(groupPosition: Int): Int

    abstract fun onCreateGroupViewHolder(viewGroup: ViewGroup, viewType: Int): VH

    abstract fun onCreateChildViewHolder(viewGroup: ViewGroup, viewType: Int): VH

    abstract fun onBindGroupViewHolder(holder: VH, groupPosition: Int, expand: Boolean, payloads: List<Any>)

    abstract fun onBindChildViewHolder(holder: VH, groupPosition: Int, childPosition: Int, payloads: List<Any>)

    /** Called on a shown group row when its group expands or collapses. */
    open fun onGroupViewHolderExpandChange(holder: VH, groupPosition: Int, animDuration: Long, expand: Boolean) {}

    fun expandGroup(groupPosition: Int, anim: Boolean) = setExpand(groupPosition, true, anim)

    private fun rowCount(groupPosition: Int): Int =
        1 + if (groupPosition in expandedGroups) getChildCount(groupPosition) else 0

    /** The adapter position of a group's row. */
    private fun groupAdapterPosition(groupPosition: Int): Int = (0 until groupPosition).sumOf { rowCount(it) }

    /** The group and child of an adapter position; the child is -1 for the group's own row. */
    private fun locate(position: Int): Pair<Int, Int> {
        var rest = position
        for (group in 0 until getGroupCount()) {
            val rows = rowCount(group)
            if (rest < rows) return group to rest - 1
            rest -= rows
        }
        throw IndexOutOfBoundsException("position $position")
    }

    private fun setExpand(groupPosition: Int, expand: Boolean, anim: Boolean) {
        if ((groupPosition in expandedGroups) == expand) return
        val position = groupAdapterPosition(groupPosition)
        // Looked up before the change; null when the row is not laid out (yet).
        @Suppress("UNCHECKED_CAST")
        val holder = recyclerView?.findViewHolderForAdapterPosition(position) as VH?
        if (expand) expandedGroups.add(groupPosition) else expandedGroups.remove(groupPosition)
        val count = getChildCount(groupPosition)
        if (expand) notifyItemRangeInserted(position + 1, count) else notifyItemRangeRemoved(position + 1, count)
        if (anim && holder != null) {
            val duration = recyclerView?.itemAnimator?.let { if (expand) it.addDuration else it.removeDuration } ?: 0L
            onGroupViewHolderExpandChange(holder, groupPosition, duration, expand)
        } else {
            // Rebinds the group row with its new state.
            notifyItemChanged(position)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    override fun getItemCount(): Int = (0 until getGroupCount()).sumOf { rowCount(it) }

    override fun getItemViewType(position: Int): Int = if (locate(position).second == -1) GROUP_TYPE else CHILD_TYPE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        if (viewType == GROUP_TYPE) onCreateGroupViewHolder(parent, viewType)
        else onCreateChildViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: VH, position: Int) = onBindViewHolder(holder, position, mutableListOf())

    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        val (group, child) = locate(position)
        if (child == -1) {
            holder.itemView.setOnClickListener {
                // Read at tap time: the row may have moved since it was bound.
                val p = holder.bindingAdapterPosition
                if (p != RecyclerView.NO_POSITION) {
                    val g = locate(p).first
                    setExpand(g, g !in expandedGroups, true)
                }
            }
            onBindGroupViewHolder(holder, group, group in expandedGroups, payloads)
        } else {
            onBindChildViewHolder(holder, group, child, payloads)
        }
    }

    private companion object {
        const val GROUP_TYPE = 1
        const val CHILD_TYPE = 2
    }
}
