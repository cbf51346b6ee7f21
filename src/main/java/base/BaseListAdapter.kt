/*
 * Inflates each row from the layout that getLayoutRes gives for its position and then hands the
 * row to the subclass's onBindItem. The layout id doubles as the view type, so rows with different
 * layouts are recycled apart.
 */
package base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter whose rows are inflated from getLayoutRes and bound by onBindItem. The items list
 * is open to subclasses; addItem and clearItems change it and refresh the list.
 */
abstract class BaseListAdapter<T> : RecyclerView.Adapter<ViewHolder>() {

    val items = ArrayList<T>()

    abstract fun onBindItem(view: View, item: T, pos: Int, holder: ViewHolder)

    @LayoutRes
    abstract fun getLayoutRes(pos: Int): Int

    fun addItem(item: T) {
        items.add(item)
        // Only the new last position is announced, so the existing rows stay as they are.
        notifyItemInserted(items.size - 1)
    }

    fun clearItems() {
        items.clear()
        // Changing items directly instead of through these methods sends no notice, and the list
        // does not refresh.
        notifyDataSetChanged()
    }

    fun count(): Int = items.size

    override fun getItemViewType(position: Int): Int = getLayoutRes(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        onBindItem(holder.itemView, items[position], position, holder)
    }

    override fun getItemCount(): Int = items.size
}
