package app.binding

import android.app.Application
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.lorrelix.mus.bbb.R
import databinding.ActivityAllDeviceBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingsTest {
    private val activity: AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
        it.get().setTheme(R.style.AppTheme)
    }.setup().get()

    /** Each layout inflates and binds: a missing id or a view of another class throws here. */
    @Test
    fun everyBindingBindsItsLayout() {
        val inflaters = listOf<(LayoutInflater) -> ViewBinding>(
            ActivityAllDeviceBinding::inflate, ActivityAllPlaylistBinding::inflate,
            ActivityChannelBinding::inflate, ActivityChannelListBinding::inflate,
            ActivityDownloadSongBinding::inflate, ActivityFirstBinding::inflate,
            ActivityHistorySongBinding::inflate, ActivityMainBinding::inflate,
            DialogInputTextBinding::inflate, DialogPlayOrAddToQueueBinding::inflate,
            DownloadingNotificationViewBinding::inflate, DrawerMenuBinding::inflate,
            ItemChannelInMainBinding::inflate, ItemChannelVerticalBinding::inflate,
            ItemDrawMenuBinding::inflate, ItemMiniPlaylistBinding::inflate, ItemMiniSongBinding::inflate,
            ItemPlaylistInMainBinding::inflate, ItemSongBinding::inflate, ItemSongForDownloadBinding::inflate,
            ItemTextSuggestBinding::inflate, ItemVerticalPlaylistBinding::inflate,
            LayoutAddSongToPlaylistBinding::inflate, LayoutNoticeDialogBinding::inflate,
            NowPlayingBinding::inflate, PlaylistDetailsBinding::inflate, RecommendListPageBinding::inflate,
            SearchOnlineBinding::inflate, SettingsBinding::inflate,
        )
        for (inflate in inflaters) inflate(activity.layoutInflater)
    }

    /** BaseActivity shows the now-playing bar and the progress overlay only on demand. */
    @Test
    fun bottomBarAndProgressOverlayStartHidden() {
        // SimpleProgressView is not in the build yet: a plain View stands in for it here.
        val inflater = LayoutInflater.from(activity.applicationContext).cloneInContext(activity)
        inflater.factory2 = object : LayoutInflater.Factory2 {
            override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet) =
                if (name.endsWith(".SimpleProgressView")) View(context, attrs) else null

            override fun onCreateView(name: String, context: Context, attrs: AttributeSet) =
                onCreateView(null, name, context, attrs)
        }
        val base = inflater.inflate(R.layout.activity_base, null)
        assertEquals(View.GONE, base.findViewById<View>(R.id.bottomView).visibility)
        assertEquals(View.GONE, base.findViewById<View>(R.id.progressLayout).visibility)
    }
}
