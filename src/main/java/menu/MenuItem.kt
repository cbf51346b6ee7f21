/*
 * Wraps one drawer entry, whose title and tap result MenuAdapter takes from it.
 */
package menu

import types.MenuType

class MenuItem(val type: MenuType)
