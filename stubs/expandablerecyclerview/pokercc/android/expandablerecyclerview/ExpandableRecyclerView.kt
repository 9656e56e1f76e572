// Stand-in for pokercc's ExpandableRecyclerView, written for this app: a plain RecyclerView for
// layouts that hold an ExpandableAdapter.
package pokercc.android.expandablerecyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class ExpandableRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs)
