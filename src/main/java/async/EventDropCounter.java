/*
 * Serves four unrelated jobs, each picked by the interface method called. Each job reads
 * firstValue, secondValue and count as different types. As a Resolver it builds a timeout future
 * over another future; as a Transaction it adds count to a per-source, per-reason drop tally in
 * SQLite; as a Consumer it records a drop in an EventLog; as a Task it enqueues an event delayed
 * by count. Each method casts the fields directly, so an object built for another job fails with
 * ClassCastException.
 */
package async;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import androidx.concurrent.futures.CallbackToFutureAdapter.Resolver;
import core.Executors;
import drops.DropReason;
import events.Event;
import com.google.common.util.concurrent.ListenableFuture;
import app.events.EventLog;
import persistence.Transaction;
import pipeline.Pipeline;
import provider.Consumer;
import app.inject.Provider;
import queue.EventQueue;
import queue.QueueSink;
import queue.QueuedEvent;
import queue.Task;
import app.tasks.DispatchRunnable;
import time.Clock;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class EventDropCounter
        implements Resolver, Transaction, Task, Consumer {

    public final Object firstValue;

    public final Object secondValue;

    public final long count;

    public EventDropCounter(long count, Object firstValue, Object secondValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.count = count;
    }

    /**
     * Expects firstValue to be the watched future, secondValue a ScheduledExecutorService and
     * count a timeout in milliseconds. The completer first follows the future through
     * ContainerFragment.propagate. If the future is not yet done, a TimeoutCallable scheduled
     * count ms later fails the completer with a TimeoutException. The returned string is the
     * adapter's debug tag.
     */
    @Override
    public Object attachCompleter(Completer completer) {
        ListenableFuture future = (ListenableFuture) this.firstValue;
        ScheduledExecutorService executorService =
                (ScheduledExecutorService) this.secondValue;
        ContainerFragment.propagate(future, completer);
        if (!future.isDone()) {
            long timeout;
            ScheduledFuture scheduledFuture =
                    executorService.schedule(
                            new TimeoutCallable(completer, future, timeout = this.count),
                            timeout,
                            TimeUnit.MILLISECONDS);
            // Once the future finishes, a DispatchRunnable holding the scheduled timeout task runs
            // on the background executor.
            future.addListener(
                    new DispatchRunnable(3, scheduledFuture), Executors.background());
        }
        return "TimeoutFuture[" + future + "]";
    }

    /**
     * Expects firstValue to be a log source string, secondValue a DropReason and the argument an
     * open SQLiteDatabase. It looks for an existing row first, then either inserts one with count
     * as the tally or adds count to the stored tally. For example, a stored 5 with count 3 becomes
     * 8.
     */
    @Override
    public Object apply(Object o) {
        String[] strArr;
        String str = (String) this.firstValue;
        DropReason dropReason = (DropReason) this.secondValue;
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) o;
        String valueOf = Integer.toString(dropReason.code);
        String[] strArr2;
        strArr2 = new String[]{str, valueOf};
        strArr = strArr2;
        Cursor rawQuery = sQLiteDatabase.rawQuery(
                "SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?",
                strArr);
        boolean z = false;
        // The cursor is needed only for its row count and is closed even if getCount throws.
        try {
            if (rawQuery.getCount() > 0) {
                z = true;
            }
        } finally {
            rawQuery.close();
        }
        long j = this.count;
        if (!z) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("log_source", str);
            contentValues.put("reason", Integer.valueOf(dropReason.code));
            contentValues.put("events_dropped_count", Long.valueOf(j));
            sQLiteDatabase.insert("log_event_dropped", null, contentValues);
        } else {
            sQLiteDatabase.execSQL(
                    "UPDATE log_event_dropped SET events_dropped_count = "
                            + "events_dropped_count + "
                            + j
                            + " WHERE log_source = ? AND reason = ?",
                    new String[]{str, Integer.toString(dropReason.code)});
        }
        return null;
    }

    /**
     * Expects firstValue to be a log source and secondValue a DropReason. It records count for
     * them in the EventLog the provider returns.
     */
    @Override
    public void consume(Provider provider) {
        ((EventLog) provider.get())
                .record((String) this.firstValue, this.count, (DropReason) this.secondValue);
    }

    /**
     * Expects firstValue to be a Pipeline and secondValue an Event. The event is queued for the
     * pipeline clock's now plus count, so now 1000 with count 250 gives 1250.
     */
    @Override
    public Object runTask() {
        Pipeline pipeline = (Pipeline) this.firstValue;
        Event event = (Event) this.secondValue;
        EventQueue eventQueue = (EventQueue) pipeline.queue;
        long time = ((Clock) pipeline.clock).now() + this.count;
        QueueSink sink = (QueueSink) eventQueue;
        sink.enqueue(new QueuedEvent(time, event));
        return null;
    }

    /**
     * Fills the same fields as the other constructor, with arguments ordered for the drop-counting
     * and logging jobs.
     */
    public EventDropCounter(String firstValue, long count, DropReason secondValue) {
        this.firstValue = firstValue;
        this.count = count;
        this.secondValue = secondValue;
    }
}
