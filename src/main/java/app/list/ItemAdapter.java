package app.list;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import c3.e_2;
import c3.g_2;
import c3.m0;
import c3.t0_2;
import c3.t1;

import app.db.IconMenuItem;

import app.dispatch.TaggedDelegate;

import app.list2.ListItem;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import wl.i;

import app.render.pipeline.PasscodeFragment;

/**
 * Adapter whose rows come from a list diffed on a shared background executor. Subclasses supply
 * holders through createHolder.
 */
public abstract class ItemAdapter extends t0_2 {

    public final g_2 differ;

    public ItemAdapter() {
        final var diffCallback = new PasscodeFragment(0);
        final var handler = new m0(this);
        final Object differShared = g_2.h;
        final var updateCallback = new TaggedDelegate(5, this);
        // Lazily creates the shared background executor used for diffing.
        synchronized (c3.c_2.a) {
            if (c3.c_2.b == null) {
                c3.c_2.b = Executors.newFixedThreadPool(2);
            }
        }
        // One pool of two threads, created under the lock, is shared by every adapter instance.
        final ExecutorService backgroundThreadExecutor = c3.c_2.b;
        final var config = new IconMenuItem(3, backgroundThreadExecutor, diffCallback);
        differ = new g_2(updateCallback, config);
        differ.d.add(handler);
    }

    @Override
    public final t1 h(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public final void j(t1 holder) {
        ((ItemHolder) holder).item = null;
    }

    @Override
    public final void i(RecyclerView unused) {
    }

    @Override
    public final void k(t1 holder) {
        final var h = (ItemHolder) holder;
        i.f(h, "holder");
        h.item = null;
    }

    @Override
    public final int a() {
        return differ.f.size();
    }

    @Override
    public final int c(int position) {
        return getItem(position).viewType;
    }

    /**
     * position must be in 0..a()-1, or list.get throws IndexOutOfBoundsException.
     */
    public final ListItem getItem(int position) {
        final var list = differ.f;
        final var obj = list.get(position);
        i.e(obj, "get(...)");
        return (ListItem) obj;
    }

    public final void submitList(final List list) {
        final var differ = this.differ;
        final var listUpdateCallback = differ.a;
        // The counter goes up on every call, including the early return below. The background task
        // receives this captured value.
        final var mMaxScheduledGeneration = ++differ.g;
        final var oldList = differ.e;
        // Passing the same list instance again does nothing, so changes made in place to that list
        // are never dispatched.
        if (list == oldList) {
            return;
        }
        if (list == null) {
            // Read the old size before clearing, because the removal notice needs the full count.
            final var countRemoved = oldList.size();
            differ.e = null;
            differ.f = Collections.emptyList();
            listUpdateCallback.onRangeRemoved(0, countRemoved);
            differ.a();
            return;
        }
        if (oldList == null) {
            differ.e = list;
            // The first non-null list is inserted whole on the calling thread, without diffing.
            // unmodifiableList is a view, so later changes to the caller's list show through.
            differ.f = Collections.unmodifiableList(list);
            listUpdateCallback.onRangeInserted(0, list.size());
            differ.a();
            return;
        }

        ((Executor) differ.b.executor).execute(new e_2(differ, oldList, list, mMaxScheduledGeneration));
    }

    public abstract ItemHolder createHolder(ViewGroup parent, int viewType);
}
