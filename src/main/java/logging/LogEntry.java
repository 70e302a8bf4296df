package logging;

import android.util.Log;

/**
 * The level of a log record; tag is what the record's level field shows, and priority the logcat
 * priority it is printed with.
 */
public enum LogEntry {
    DEBUG("D", Log.DEBUG),
    INFO("I", Log.INFO),
    WARNING("W", Log.WARN),
    ERROR("E", Log.ERROR);

    public final String tag;
    public final int priority;

    LogEntry(String tag, int priority) {
        this.tag = tag;
        this.priority = priority;
    }
}
