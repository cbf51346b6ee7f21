/*
 * Checks that a SongAdapter behind a RecyclerView in a themed Robolectric activity shows one row
 * per added item and none after clearItems, with count() agreeing each time. Rows exist as child
 * views only after a measure and layout pass, so the test calls layout after each change before
 * reading the rows.
 */
package base

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.StreamData
import app.ui.items.SongAdapter
import com.lorrelix.mus.bbb.R
import items.MiniSongItem
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testutil.AppState

/** The song lists fill a SongAdapter with addItem, refill it after clearItems and count it with count(). */
@RunWith(RobolectricTestRunner::class)
class BaseListAdapterTest {
    @Before
    fun setUp() {
        AppState.reset()
    }

    @Test
    fun rowsFollowAddAndClear() {
        // setTheme is applied to the activity before setup(), which runs onCreate, so the rows are
        // inflated with the app theme.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val adapter = SongAdapter()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        listOf("Paper Boats", "Glass Garden").forEach {
            adapter.addItem(MiniSongItem(StreamData(it, "/music/$it.mp3", it, "225", "", "Nora Lind", "", "")))
        }
        layout(list)
        assertEquals(2, adapter.count())
        assertEquals(listOf("Paper Boats", "Glass Garden"), (0 until list.childCount).map {
            list.getChildAt(it).findViewById<TextView>(R.id.titleLabel).text.toString()
        })
        adapter.clearItems()
        layout(list)
        assertEquals(0, adapter.count())
        assertEquals(0, list.childCount)
    }

    private fun layout(view: View) {
        // Measures and lays out the list at a fixed 480 by 800 pixels so the RecyclerView binds
        // its rows without a real window; both rows fit in that height.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 480, 800)
    }
}
