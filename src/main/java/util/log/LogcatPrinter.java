/*
 * Writes messages to the Android log, adding a fixed prefix to each tag. The throwable variant
 * appends the stack trace after a newline.
 */
package util.log;

import android.util.Log;

public final class LogcatPrinter {
    public static final LogcatPrinter INSTANCE = new LogcatPrinter();

    public static void printLog(int logLevel, String className, String message) {
        Log.println(logLevel, "unknown:" + className, message);
    }

    public static void printLogWithThrowable(int logLevel, String tag, String message, Throwable t) {
        String concat = message + "\n" + Log.getStackTraceString(t);
        Log.println(logLevel, "unknown:".concat(tag), concat);
    }

    // Only warnings and errors are printed.
    public final boolean isLoggable(int logLevel) {
        return 5 <= logLevel;
    }
}
