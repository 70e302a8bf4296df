package app.logging;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import logging.LogCategory;
import logging.Logger2;

/**
 * The app's log as the screens and the device transports call it: each call writes one record,
 * at its level, through Logger2 (logcat plus the in-memory buffer that is flushed to the log file).
 */
public final class Logger {

    /** The record buffer, shared with Logger2. */
    public static final ByteArrayOutputStream buffer = Logger2.buffer;

    private Logger() {
    }

    public static void log(LogCategory category, String message) {
        Logger2.log(category, message);
    }

    /** Logs the message's text; the message may be any object that builds its text lazily. */
    public static void log(LogCategory category, Object message) {
        Logger2.log(category, message);
    }

    /** A debug trace without a category: logcat only. */
    public static void log(Object... args) {
        Log.d("WalletLog", Arrays.toString(args));
    }

    public static void info(LogCategory category, String message) {
        Logger2.info(category, message);
    }

    /** Logs the parts of a built message as one record. */
    public static void infoParts(LogCategory category, Object parts) {
        Logger2.log(category, parts);
    }

    public static void d(LogCategory category, String message) {
        Logger2.log(category, message);
    }

    public static void warn(LogCategory category, String message) {
        Logger2.warn(category, message);
    }

    /** Logs an error; a Function0 message is invoked for its text. */
    public static void error(LogCategory category, Object message) {
        Logger2.logError(category, String.valueOf(message instanceof kotlin.jvm.functions.Function0 ? ((kotlin.jvm.functions.Function0<?>) message).invoke() : message));
    }

    /** An error from code that logs by tag (a library-style call): logcat only. */
    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
