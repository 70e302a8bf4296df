package app.core2

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.torrerel.air.uiwidgets.configurations.WidgetUpdateWorker

/**
 * Refreshes the app's home-screen widgets (their prices and texts), e.g. when the app goes to the
 * background or the language changed. The update runs as one-off work.
 */
object PopupAnimatorUpdater {

    @JvmStatic
    fun refresh(context: Context) {
        WorkManager.getInstance(context.applicationContext)
            .enqueue(OneTimeWorkRequest.from(WidgetUpdateWorker::class.java))
    }
}
