/*
 * Runs one of two background jobs, chosen by which constructor built the task. Mode 0 runs a Room
 * boolean query against the fragment's database. Mode 1 runs the WorkStore delegate over a
 * WorkSpec and times it with TimingStats. The two fields hold different types in each mode, so
 * each branch casts them back to what its constructor stored. In mode 0, call() does not release
 * the query; that happens in finalize.
 */
package app.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import app.core2.NullTracer;
import app.core2.TimingStats;
import app.core2.TraceConfig;
import tracing.TraceState;

import java.io.Closeable;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import work.WorkSpec;
import workstore.WorkStore;

public final class QueryTask implements Callable {

    // Selects which task call() runs: 0 = boolean query, 1 = traced work store run.
    public final int mode;
    /**
     * Holds the RoomSQLiteQuery in mode 0 and the WorkStore in mode 1.
     */
    public final Closeable resource;
    /**
     * Holds the SheetHostFragment in mode 0 and the WorkSpec in mode 1.
     */
    public final Object target;

    public QueryTask(WorkStore roomDatabase, WorkSpec workSpec) {
        this.mode = 1;
        this.resource = roomDatabase;
        this.target = workSpec;
    }

    public QueryTask(SheetHostFragment sheetHostFragment, RoomSQLiteQuery query) {
        this.mode = 0;
        this.target = sheetHostFragment;
        this.resource = query;
    }

    @Override
    public void finalize() throws Throwable {
        // Mode 0 returns the query to Room when the task is collected, while mode 1 has nothing of
        // its own to free.
        switch (this.mode) {
            case 0:
                ((RoomSQLiteQuery) this.resource).release();
                return;
            default:
                super.finalize();
                return;
        }
    }

    @Override
    public final Object call() {
        switch (this.mode) {
            case 0:
                Cursor cursor = ((SheetHostFragment) this.target).database.query((RoomSQLiteQuery) this.resource);
                try {
                    boolean bVarTrue = false;
                    // An empty result or a zero first column yields false; for example, a single
                    // row holding 1 yields true. The finally block closes the cursor even if
                    // reading throws.
                    if (cursor.moveToFirst()) {
                        if (cursor.getInt(0) != 0) {
                            bVarTrue = true;
                        }
                    }
                    return Boolean.valueOf(bVarTrue);
                } finally {
                    cursor.close();
                }
            default:
                WorkStore workStore = (WorkStore) this.resource;
                WorkSpec workSpec = (WorkSpec) this.target;
                // Fails fast with a NullPointerException if the store is null.
                workStore.getClass();
                // Static reads force the tracing classes to initialize.
                HashMap registry = TimingStats.registry;
                TraceConfig.init();
                int level = TraceState.level;
                TraceConfig.init();
                TimingStats stats;
                // The parsed flag picks either the shared no-op tracer or a TimingStats entry kept
                // in the registry under a fixed name, which is created on first use.
                if (!Boolean.parseBoolean("")) {
                    stats = NullTracer.INSTANCE;
                } else {
                    HashMap statsByName = TimingStats.registry;
                    if (statsByName.get("detectorTaskWithResource#run") == null) {
                        statsByName.put("detectorTaskWithResource#run", new TimingStats("detectorTaskWithResource#run"));
                    }
                    stats = (TimingStats) statsByName.get("detectorTaskWithResource#run");
                }
                stats.start();
                List list;
                try {
                    list = workStore.delegate.process(workSpec);
                } catch (Throwable th) {
                    // If closing the stats also fails, that error is attached to the original as a
                    // suppressed exception, and the original is rethrown.
                    try {
                        stats.close();
                    } catch (Throwable th3) {
                        try {
                            Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class).invoke(th, th3);
                        } catch (Exception unused) {
                            // ignore exception
                        }
                    }
                    throw th;
                }
                // Stats are closed before returning, so the timed span covers only the delegate's
                // processing.
                stats.close();
                return list;
        }
    }


}
