/*
 * A plain RecyclerView holder around one row view, used by BaseListAdapter.
 */
package base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
