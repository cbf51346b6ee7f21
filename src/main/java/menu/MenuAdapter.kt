/*
 * Binds drawer rows from MenuItem and reports taps through menuCallback. Each row shows its
 * entry's title resource.
 */
package menu

import android.view.View
import app.binding.ItemDrawMenuBinding
import base.BaseListAdapter
import base.ViewHolder
import com.lorrelix.mus.bbb.R
import types.MenuType
import utils.onClick

/** The drawer menu: one row per entry; a tap passes the entry's type. */
class MenuAdapter : BaseListAdapter<MenuItem>() {
    var menuCallback: ((type: MenuType) -> Unit)? = null

    override fun onBindItem(view: View, item: MenuItem, pos: Int, holder: ViewHolder) {
        val binding = ItemDrawMenuBinding.bind(view)
        binding.nameLabel.setText(item.type.titleRes)
        // The callback is read at tap time and gets the type of the item bound to this row.
        view.onClick {
            menuCallback?.invoke(item.type)
        }
    }

    override fun getLayoutRes(pos: Int) = R.layout.item_draw_menu
}
