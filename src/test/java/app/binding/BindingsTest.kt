/*
 * A Robolectric test that inflates every generated view binding in an activity themed with the app
 * theme, and checks that the base layout's bottom bar and progress overlay start out hidden. A
 * binding throws while binding if its layout lacks an expected id or holds a view of a different
 * class, so a plain inflate call serves as the whole check.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.lorrelix.mus.bbb.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    /**
     * The theme is set on the controller's activity before setup runs onCreate, so layouts
     * inflated later resolve the app theme's attributes.
     */
    private val activity: AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
        it.get().setTheme(R.style.AppTheme)
    }.setup().get()

    /** Each layout inflates and binds: a missing id or a view of another class throws here. */
    @Test
    fun everyBindingBindsItsLayout() {
        // Method references to each binding's one-argument inflate, typed so that all of them fit
        // one list; a new layout's binding must be added here to be covered.
        val inflaters = listOf<(LayoutInflater) -> ViewBinding>(
            ActivityAllDeviceBinding::inflate, ActivityAllPlaylistBinding::inflate, ActivityBaseBinding::inflate,
            ActivityChannelBinding::inflate, ActivityChannelListBinding::inflate,
            ActivityDownloadSongBinding::inflate, ActivityFirstBinding::inflate,
            ActivityHistorySongBinding::inflate, ActivityMainBinding::inflate, ActivityNewHomeBinding::inflate,
            DialogInputTextBinding::inflate, DialogPlayOrAddToQueueBinding::inflate,
            DownloadingNotificationViewBinding::inflate, DrawerMenuBinding::inflate,
            ItemChannelInMainBinding::inflate, ItemChannelVerticalBinding::inflate,
            ItemDrawMenuBinding::inflate, ItemMiniPlaylistBinding::inflate, ItemMiniSongBinding::inflate,
            ItemPlaylistInMainBinding::inflate, ItemSongBinding::inflate, ItemSongForDownloadBinding::inflate,
            ItemTextSuggestBinding::inflate, ItemVerticalPlaylistBinding::inflate,
            LayoutAddSongToPlaylistBinding::inflate, LayoutBottomNowPlayingBinding::inflate,
            LayoutNoticeDialogBinding::inflate, LayoutNowPlayingListPageBinding::inflate, MainContentBinding::inflate,
            NativeAdMaxBinding::inflate, NativeAdMediumBinding::inflate, NativeAdSmallBinding::inflate,
            NowPlayingBinding::inflate, PlaylistDetailsBinding::inflate, RecommendListPageBinding::inflate,
            SearchOnlineBinding::inflate, SettingsBinding::inflate,
        )
        // The returned binding is discarded: the test passes when none of these calls throws.
        for (inflate in inflaters) inflate(activity.layoutInflater)
    }

    /** BaseActivity shows the now-playing bar and the progress overlay only on demand. */
    @Test
    fun bottomBarAndProgressOverlayStartHidden() {
        // Inflated with no parent, so the root gets no layout params; the visibility checks do not
        // need them.
        val base = activity.layoutInflater.inflate(R.layout.activity_base, null)
        assertEquals(View.GONE, base.findViewById<View>(R.id.bottomView).visibility)
        assertEquals(View.GONE, base.findViewById<View>(R.id.progressLayout).visibility)
    }
}
