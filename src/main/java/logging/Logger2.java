package logging;

import android.util.Log;

import app.display.DisplayConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * The app's log. Each line goes to logcat and, as a tab-separated record (seconds since start,
 * level, category, text), into an in-memory buffer that flush appends to logFile.
 */
public final class Logger2 {

    private static final String TAG = "WalletLog";
    private static final int MAX_BUFFER = 1000000;

    public static final long startTimeMillis = System.currentTimeMillis();
    public static final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    public static final ReentrantLock lock = new ReentrantLock();
    public static final CoroutineScope scope =
            CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null)));
    /** The log file in the app's files dir; null before DisplayConfig is initialized. */
    public static File logFile;

    private Logger2() {
    }

    public static void log(LogCategory category, String message) {
        write(Log.INFO, category, message);
    }

    /** Logs the message's text; the message may be any object that builds its text lazily. */
    public static void log(LogCategory category, Object message) {
        write(Log.INFO, category, String.valueOf(message));
    }

    public static void info(LogCategory category, String message) {
        write(Log.INFO, category, message);
    }

    public static void warn(LogCategory category, String message) {
        write(Log.WARN, category, message);
    }

    public static void logError(LogCategory category, String message) {
        write(Log.ERROR, category, message);
    }

    public static void w(LogCategory category, String message) {
        write(Log.WARN, category, message);
    }

    /** Logs the message's text: a Function0 is invoked first, anything else is used as it is. */
    public static void logLazy(LogCategory category, Object message) {
        Object value = message instanceof Function0 ? ((Function0<?>) message).invoke() : message;
        write(Log.INFO, category, String.valueOf(value));
    }

    public static void logLines(LogCategory category, Object lines) {
        write(Log.INFO, category, String.valueOf(lines));
    }

    private static void write(int priority, LogCategory category, String message) {
        Log.println(priority, TAG, category.name + ": " + message);
        double seconds = (System.currentTimeMillis() - startTimeMillis) / 1e3;
        // Tabs and newlines are escaped so every record stays on one line.
        String text = message.replace("\t", "\\t").replace("\n", "\\n");
        String line = String.format(Locale.US, "%.6f", seconds) + '\t' + priority + '\t' + category.name + '\t' + text + '\n';
        byte[] bytes = line.getBytes(StandardCharsets.UTF_8);
        lock.lock();
        try {
            buffer.write(bytes, 0, bytes.length);
            if (buffer.size() > MAX_BUFFER) {
                flush();
            }
        } finally {
            lock.unlock();
        }
    }

    /** Appends the buffered records to logFile and empties the buffer. */
    public static void flush() {
        lock.lock();
        try {
            File file = logFile;
            if (file == null && DisplayConfig.applicationContext != null) {
                file = new File(DisplayConfig.applicationContext.getFilesDir(), "logs.txt");
                logFile = file;
            }
            if (file == null) {
                return;
            }
            try (FileOutputStream out = new FileOutputStream(file, true)) {
                buffer.writeTo(out);
                buffer.reset();
            } catch (IOException e) {
                Log.w(TAG, "flush failed", e);
            }
        } finally {
            lock.unlock();
        }
    }
}
