package logs

import android.content.Context
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import app.core.DensityUtils
import app.display.DisplayConfig
import app.nav.BaseScreenController
import layout.ConstraintParams
import logging.Logger2
import java.io.File

/**
 * The debug logs (opened by shaking the device): the app's log file followed by the lines not yet
 * written to it, newest at the bottom, in a scrollable monospace text.
 */
class LogsScreen(context: Context) : BaseScreenController(context) {

    override val screenName: String get() = "Logs"

    private val textView = TextView(context).apply {
        typeface = Typeface.MONOSPACE
        textSize = 11f
        setTextIsSelectable(true)
        val padding = DensityUtils.dpToPxInt(12)
        setPadding(padding, padding, padding, padding)
    }

    private val scrollView = ScrollView(context).apply {
        addView(textView)
    }

    override fun onPreCreate() {
        container.addView(scrollView, ConstraintParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        setTitle("Logs")
        textView.text = readLogs()
        scrollView.post { scrollView.fullScroll(ScrollView.FOCUS_DOWN) }
    }

    private fun readLogs(): String {
        val file = Logger2.logFile
            ?: DisplayConfig.applicationContext?.let { File(it.filesDir, "logs.txt") }
        val saved = if (file != null && file.exists()) file.readText() else ""
        return saved + Logger2.buffer.toString()
    }
}
