package ui;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** A vertical list: a RecyclerView with a linear layout manager and its own view id. */
public final class RecyclerListView extends RecyclerView {
    public RecyclerListView(Context context) {
        super(context);
        setId(View.generateViewId());
        setLayoutManager(new LinearLayoutManager(context));
    }
}
