/*
 * Lists search suggestions and history entries as text rows and picks the icon from isHistory; the
 * adapter's owner supplies the two callbacks that receive the row text.
 */
package app.ui.items

import android.view.View
import app.binding.ItemTextSuggestBinding
import base.BaseListAdapter
import base.ViewHolder
import com.lorrelix.mus.bbb.R
import items.HistoryItem
import utils.onClick

class SuggestAdapter : BaseListAdapter<HistoryItem>() {
    /**
     * An unset callback makes the matching tap do nothing.
     */
    var searchCallback: ((query: String) -> Unit)? = null
    var editCallback: ((query: String) -> Unit)? = null

    override fun onBindItem(view: View, item: HistoryItem, pos: Int, holder: ViewHolder) {
        val binding = ItemTextSuggestBinding.bind(view)

        // Both branches set the icon, so a recycled row never keeps the icon of the other kind.
        if (item.isHistory) binding.iconImage.setImageResource(R.drawable.ic_history_solid)
        else binding.iconImage.setImageResource(R.drawable.ic_search)

        // The edit button sends the row text to editCallback; a tap elsewhere on the row sends
        // it to searchCallback.
        binding.editButton.onClick {
           editCallback?.invoke(item.text)
        }

        binding.textLabel.text = item.text
        view.onClick {
            searchCallback?.invoke(item.text)
        }
    }

    override fun getLayoutRes(pos: Int) = R.layout.item_text_suggest
}
