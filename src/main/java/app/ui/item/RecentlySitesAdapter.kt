/*
 * Feeds a RecyclerView with the visited sites held by a ChipRowView. Each site is shown as an
 * IconLabelItem, and tapping it hands the site to that view's listener.
 */
package app.ui.item

import android.content.Context
import android.view.ViewGroup
import app.chain.view.ImageContent
import app.chain.view.UrlModel
import app.torrerel.air.walletcore.models.MExploreHistory
import java.net.URI
import androidx.recyclerview.widget.RecyclerView.Adapter as RecyclerAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder as RecyclerHolder

class RecentlySitesAdapter(
    val context: Context,
    val data: ChipRowView
) : RecyclerAdapter<RecyclerHolder>() {

    override fun getItemCount(): Int =
        data.items.size

    override fun onBindViewHolder(holder: RecyclerHolder, position: Int) {
        // Every entry must be a MExploreHistory.VisitedSite; any other type makes this cast throw.
        val site = data.items[position] as MExploreHistory.VisitedSite
        val cell = holder.itemView as IconLabelItem
        val onClick = { data.listener.invoke(site) }
        val icon = cell.icon
        val url = site.url
        val favicon = site.favicon
        if (!favicon.isBlank()) {
            icon.setImage(ImageContent(UrlModel(favicon), 0, 0, null, null, 62), null)
        } else {
            icon.clear()
        }
        val titleView = cell.label
        var title = site.title
        if (title.isBlank()) {
            // fall back to the host of the address, or to the address itself
            title = runCatching { URI(url).host }.getOrNull() ?: url
        }
        titleView.text = title
        cell.applyTheme()
        // Set on every bind so a recycled cell reports the site it now shows.
        cell.setOnClickListener { onClick() }
    }

    /**
     * viewType is ignored; every holder wraps a new IconLabelItem.
     */
    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerHolder =
        ItemViewHolder(IconLabelItem(context))

}
