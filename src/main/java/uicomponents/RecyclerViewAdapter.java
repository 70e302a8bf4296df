package uicomponents;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.ui3.ContainerView;
import kotlin.jvm.functions.Function1;

/**
 * A vertical list that reports its vertical scroll offset, in pixels from the top, to the
 * listeners added with addScrollListener after every scroll.
 */
public class RecyclerViewAdapter extends ContainerView {
    private final List<Function1<? super Integer, ?>> scrollListeners = new ArrayList<>();
    /** The offset last reported. */
    private int offset;

    public RecyclerViewAdapter(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The top row's place while it is laid out; past it, the rows scrolled are added (computeVerticalScrollOffset
                // is LinearLayoutManager's estimate from the rows' mean height, far less than the 168dp spacer row's).
                View top = getLayoutManager().findViewByPosition(0);
                OrientationHelper rows = OrientationHelper.createVerticalHelper(getLayoutManager());
                offset = top != null ? rows.getStartAfterPadding() - rows.getDecoratedStart(top) : offset + dy;
                for (Function1<? super Integer, ?> listener : new ArrayList<>(scrollListeners)) {
                    listener.invoke(offset);
                }
            }
        });
    }

    public final void addScrollListener(Function1<? super Integer, ?> listener) {
        scrollListeners.add(listener);
    }

    public final void removeScrollListener(Function1<? super Integer, ?> listener) {
        scrollListeners.remove(listener);
    }
}
