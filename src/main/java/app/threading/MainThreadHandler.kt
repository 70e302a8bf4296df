/*
 * Builds a Handler on a given looper whose messages are asynchronous, so sync barriers posted by
 * the view system do not hold them back.
 */
package app.threading

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.asCoroutineDispatcher

abstract class MainThreadHandler {

    companion object {
        @kotlin.jvm.Volatile
        private var choreographer: Choreographer? = null

        init {
            val mainContext = runCatching {
                createMainHandler(Looper.getMainLooper()).asCoroutineDispatcher()
            }.getOrNull()
        }

        @JvmStatic
        fun createMainHandler(looper: Looper): Handler {
            // From API 28 on, the public createAsync factory is used, looked up reflectively.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                    .invoke(null, looper) as Handler
            }

            // Hidden async constructor; fall back to a plain handler when it is missing
            val declaredConstructor = try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java, Handler.Callback::class.java, Boolean::class.java
                )
            } catch (e: NoSuchMethodException) {
                return Handler(looper)
            }

            // The third argument, true, marks the handler asynchronous. Only NoSuchMethodException
            // is caught, so other reflection failures reach the caller.
            return declaredConstructor.newInstance(looper, null, true)
        }
    }

}
