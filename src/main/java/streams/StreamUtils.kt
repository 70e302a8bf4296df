package streams

import java.io.Closeable
import java.io.IOException

object StreamUtils {
    /** Closes the stream, ignoring a failure to close. */
    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (_: IOException) {
        }
    }
}
