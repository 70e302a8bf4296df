/*
 * Static logging helpers that ask the shared LogcatPrinter whether a level is loggable before
 * formatting and printing at VERBOSE (2), WARN (5) or ERROR (6). The tag is a class's simple name
 * or a given string. Messages are built with String.format and a null locale, so no localization
 * is applied. Since isLoggable accepts only levels 5 and up, the verbose helpers print nothing and
 * skip formatting.
 */
package util.log;

import app.render.pipeline.PipelineStage;

public abstract class Logger2 {
    public static final LogcatPrinter instance = LogcatPrinter.INSTANCE;

    public static void logError(Class clazz, String message) {
        if (instance.isLoggable(6)) {
            // The result of getClass is unused; the call only checks that instance is non-null.
            instance.getClass();
            LogcatPrinter.printLog(6, clazz.getSimpleName(), message);
        }
    }

    /**
     * args are passed on as the varargs array, so a format with more placeholders than args throws
     * MissingFormatArgumentException.
     */
    public static void logErrorFormat(Class clazz, String format, Object... args) {
        if (instance.isLoggable(6)) {
            instance.getClass();
            LogcatPrinter.printLog(6, clazz.getSimpleName(), String.format(null, format, args));
        }
    }

    /**
     * Here tag is a plain string rather than a class name.
     */
    public static void logErrorThrowable(String tag, String message, Throwable throwable) {
        LogcatPrinter logcatPrinter = instance;
        if (logcatPrinter.isLoggable(6)) {
            logcatPrinter.getClass();
            LogcatPrinter.printLogWithThrowable(6, tag, message, throwable);
        }
    }

    public static void logVerbose(Class clazz, String message) {
        if (instance.isLoggable(2)) {
            instance.getClass();
            LogcatPrinter.printLog(2, clazz.getSimpleName(), message);
        }
    }

    public static void logVerboseWithArg(Class clazz, String format, Object arg) {
        if (instance.isLoggable(2)) {
            // Formatting comes after the level check, so a disabled level costs no string work.
            String message = String.format(null, format, new Object[]{arg});
            LogcatPrinter logcatPrinter = instance;
            String simpleName = clazz.getSimpleName();
            logcatPrinter.getClass();
            LogcatPrinter.printLog(2, simpleName, message);
        }
    }

    public static void logVerboseWithArgs(Class clazz, String format, Object arg1, Object arg2) {
        if (instance.isLoggable(2)) {
            String message = String.format(null, format, new Object[]{arg1, arg2});
            LogcatPrinter logcatPrinter = instance;
            String simpleName = clazz.getSimpleName();
            logcatPrinter.getClass();
            LogcatPrinter.printLog(2, simpleName, message);
        }
    }

    public static void logVerboseWithThreeArgs(Class clazz, String format, Object arg1, Object arg2, Object arg3) {
        if (instance.isLoggable(2)) {
            // Routes through logVerbose, which checks the level a second time.
            logVerbose(clazz, String.format(null, format, new Object[]{arg1, arg2, arg3}));
        }
    }

    public static void logWarningThrowable(Class clazz, String message, Exception exception) {
        LogcatPrinter logcatPrinter = instance;
        if (logcatPrinter.isLoggable(5)) {
            logcatPrinter.getClass();
            LogcatPrinter.printLogWithThrowable(5, clazz.getSimpleName(), message, exception);
        }
    }

    public static void logWarningFormat(Class clazz, String format, Object... args) {
        if (instance.isLoggable(5)) {
            instance.getClass();
            LogcatPrinter.printLog(5, clazz.getSimpleName(), String.format(null, format, args));
        }
    }

    /**
     * Logged under PipelineStage's simple name, with the exception's stack trace.
     */
    public static void logWarningException(Exception throwable, String format, Object... args) {
        if (instance.isLoggable(5)) {
            logWarningThrowable(PipelineStage.class, String.format(null, format, args), throwable);
        }
    }

    /**
     * The tag is used exactly as given, and LogcatPrinter then adds its prefix.
     */
    public static void logWarningTag(String tag, String format, Object... args) {
        if (instance.isLoggable(5)) {
            instance.getClass();
            LogcatPrinter.printLog(5, tag, String.format(null, format, args));
        }
    }

    /**
     * Same as logWarningTag, but at ERROR level.
     */
    public static void logErrorTag(String tag, String format, Object... args) {
        if (instance.isLoggable(6)) {
            instance.getClass();
            LogcatPrinter.printLog(6, tag, String.format(null, format, args));
        }
    }
}
