/*
 * Shows a list of text lines in a vertical RecyclerView. The adapter exists as soon as the object
 * is made. The list view is built on the first read of recyclerViewDelegate and is given that same
 * adapter. Callers assign lines on the adapter to change what is shown.
 */
package app.nft.detail

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of text lines (the app log), newest last. The list view is made on first use.
 */
class NftItemFragment(context: Context) {
    @JvmField val linesAdapter = LinesAdapter()

    @JvmField val recyclerViewDelegate: Lazy<RecyclerView> = lazy {
        RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = linesAdapter
        }
    }

    class LinesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var lines: List<String> = emptyList()

        override fun getItemCount(): Int = lines.size

        /**
         * Each row is a bare TextView; the LinearLayoutManager gives it default wrap-content
         * layout params.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context)) {}

        /**
         * position indexes lines directly, so it always falls below getItemCount's lines.size.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = lines[position]
        }
    }
}
