/*
 * Serves a fixed list of prebuilt page views to a ViewPager2. Each position has its own view type,
 * so every page gets exactly one holder and is never rebound.
 */
package app.nowplaying

import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView

/** Shows the given page views in a ViewPager2, one page each, in list order. */
class NowPlayingPagerAdapter(private val pages: ArrayList<RelativeLayout>) :
    RecyclerView.Adapter<NowPlayingPagerAdapter.PageHolder>() {

    class PageHolder(val page: RelativeLayout) : RecyclerView.ViewHolder(page)

    override fun getItemViewType(position: Int): Int = position

    /** The view type is the page's position, so each page view is used by its own holder. */
    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int) = PageHolder(pages[viewType])

    /**
     * Nothing to bind, because each holder wraps a prebuilt page that keeps its own content.
     */
    override fun onBindViewHolder(holder: PageHolder, position: Int) {}

    override fun getItemCount(): Int = pages.size
}
