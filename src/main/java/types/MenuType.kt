/*
 * Each entry carries the string resource MenuAdapter shows as its title. Declaration order gives
 * the ordinals.
 */
package types

import androidx.annotation.StringRes
import com.lorrelix.mus.bbb.R

/** The drawer menu entries, in the order they are listed. */
enum class MenuType(@StringRes val titleRes: Int) {
    SETTINGS(R.string.settings),
    FEEDBACKS(R.string.feedback),
    DEVICE(R.string.device),
    DOWNLOADED(R.string.downloaded),
    CHANNEL(R.string.subscribed_channel),
    PLAYLIST(R.string.play_list)
}
