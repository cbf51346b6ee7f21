/*
 * Checks ChannelActivity and ChannelListActivity against the channel data WebStandIn serves and
 * the follow rows stored through the extractor. Each channel test opens HomeActivity as the
 * context for ChannelActivity.start, then opens the intent that call started. Lists load in the
 * background, so the tests wait on adapter counts or laid-out rows instead of asserting at once.
 */
package com.lorrelix.mus.bbb.aaa_screen_ui

import android.content.Intent
import android.view.View
import app.data.ChannelData
import com.bumptech.glide.R as GlideR
import com.lorrelix.mus.bbb.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChannelActivityTest : ScreenTest() {

    /**
     * Defaults to the catalogue channel that has two songs on its first page and one more on the
     * next.
     */
    private fun openChannel(url: String = "/channel/UCmapleGroveTrio", name: String = "Maple Grove Trio"): ChannelActivity {
        val home = open<HomeActivity>()
        ChannelActivity.start(home, url, name)
        return open<ChannelActivity>(started()!!)
    }

    @Test
    fun showsTheChannelNameAvatarAndFirstPage() {
        val channel = openChannel()
        assertEquals("Maple Grove Trio", channel.binding.channelActChannelNameLabel.text.toString())
        waitFor("first page") { channel.binding.songListView.adapter!!.itemCount >= 2 }
        assertEquals(listOf("Northern Lights Waltz", "Cedar Road"), texts(channel.binding.songListView, R.id.titleLabel).take(2))
        // Checks only that a Glide request for the avatar was made: the tag Glide puts on the
        // target view must mention the avatar path.
        waitFor("avatar request") {
            channel.binding.channelActChannelAvatar.getTag(GlideR.id.glide_custom_view_target_tag)?.toString()
                ?.contains("/ytc/UCmapleGroveTrio") == true
        }
    }

    @Test
    fun reachingTheEndOfTheListLoadsTheNextPage() {
        val channel = openChannel()
        waitFor("first page") { channel.binding.songListView.adapter!!.itemCount >= 2 }
        // rows counts laid-out row views, so a count of three means the next page's song is on
        // screen.
        waitFor("next page") { rows(channel.binding.songListView).size == 3 }
        assertEquals("Lantern Dance", texts(channel.binding.songListView, R.id.titleLabel)[2])
        waitFor("progress hidden") { channel.binding.channelActBottomProgressBar.visibility == View.GONE }
    }

    @Test
    fun followButtonFollowsAndUnfollows() {
        val channel = openChannel()
        val button = channel.binding.channelActFollowButton
        waitFor("subscribe button") { button.text == "Subscribe" }
        button.performClick()
        waitFor("subscribed") { button.text == "Subscribed" }
        assertEquals(1, data { getChannelByUrl(app, "/channel/UCmapleGroveTrio") }!!.followingState)
        button.performClick()
        waitFor("unsubscribed") { button.text == "Subscribe" }
        // The stored state is polled rather than read once, since the unfollow write can finish
        // after the button text changes.
        waitFor("stored") { data { getChannelByUrl(app, "/channel/UCmapleGroveTrio") }!!.followingState == 0 }
    }

    @Test
    fun followedChannelsListOpensAChannel() {
        data {
            insertChannelData(app, ChannelData("/channel/UCquietPines", "Quiet Pines", 1))
            insertChannelData(app, ChannelData("/channel/UCnoraLindMusic", "Nora Lind", 1))
            // Brass Harbor is stored with state 0, so it must not appear in the list or the count.
            insertChannelData(app, ChannelData("/channel/UCbrassHarbor", "Brass Harbor", 0))
        }
        val list = open<ChannelListActivity>()
        waitFor("channels") { list.binding.channelListView.adapter!!.itemCount == 2 }
        // The rows are not in insertion order: Nora Lind, stored second, comes first.
        assertEquals(listOf("Nora Lind", "Quiet Pines"), texts(list.binding.channelListView, R.id.titleLabel))
        assertEquals("Subscribed channels (2)", list.baseBinding.titleLabel.text.toString())
        rows(list.binding.channelListView)[0].performClick()
        val opened: Intent = started()!!
        assertEquals(ChannelActivity::class.java.name, opened.component!!.className)
        // The channel URL travels in the intent under this extra key.
        assertTrue(opened.getStringExtra("channel.in.channel.url.ex.key") == "/channel/UCnoraLindMusic")
    }
}
