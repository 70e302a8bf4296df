/*
 * Refreshes every placed price widget from a WorkManager job. doWork looks up the widget ids for
 * the PriceWidget provider, passes them to PriceWidget.updateWidgets and suspends until that
 * call's completion callback resumes it with success.
 */
package app.torrerel.air.uiwidgets.configurations

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.torrerel.air.widgets.priceWidget.PriceWidget
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class WidgetUpdateWorker(
    applicationContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(applicationContext, workerParams) {

    private val context: Context = applicationContext

    override suspend fun doWork(): Result {
        return try {
            // Suspend until the widget update is complete
            suspendCoroutine { continuation ->
                val appWidgetManager = AppWidgetManager.getInstance(context)
                val componentName = ComponentName(context, PriceWidget::class.java)
                // An empty array when no widgets are placed; it is still passed on.
                val appWidgetIds = appWidgetManager.getAppWidgetIds(componentName)

                // Update the widgets
                val widgetFactory = PriceWidget()
                // The callback must run exactly once: if it never runs, the worker stays
                // suspended, and a second resume throws.
                widgetFactory.updateWidgets(
                    context, appWidgetManager, appWidgetIds
                ) {
                    // When widget update finishes, resume coroutine
                    continuation.resume(Result.success())
                }
            }
        } catch (e: Exception) {
            // Only exceptions thrown while starting the update reach this branch; the callback
            // itself always reports success.
            Result.failure()
        }
    }
}
