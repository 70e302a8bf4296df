/*
 * Fills a constraint layout with one vertical RecyclerView. The list is built lazily, but the
 * constructor's getValue call creates it at once, and the constraints of a kind-24
 * ConstraintSetApplier then size it.
 */
package listing;

import android.content.Context;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui3.ThemedConstraintLayout;

import dialog.ConstraintSetApplier;

import kotlin.Lazy;
import kotlin.LazyKt;

/** A container that fills itself with one vertical RecyclerView, made on first use. */
public final class ListContainer extends ThemedConstraintLayout {
    public final Lazy recyclerView;

    public ListContainer(Context context) {
        super(context);
        this.recyclerView = LazyKt.lazy(() -> {
            RecyclerView list = new RecyclerView(context);
            // The generated id lets the constraints refer to the list.
            list.setId(generateViewId());
            list.setLayoutManager(new LinearLayoutManager(context));
            return list;
        });
        addView((RecyclerView) this.recyclerView.getValue(), new ConstraintLayout.LayoutParams(0, 0));
        setConstraints(new ConstraintSetApplier(24, this));
    }
}
