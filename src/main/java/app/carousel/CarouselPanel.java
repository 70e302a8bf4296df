/*
 * Lays out a navigation bar across the top of the panel with a horizontal RecyclerView below it.
 * Both children get generated ids before they are added, because the ConfigLambda passed to
 * setConstraints builds its constraints from those views.
 */
package app.carousel;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.nav.NavigationBar;
import app.ui.wallet.ConfigLambda;
import app.ui3.ThemedConstraintLayout;

/** A horizontal carousel below the panel's navigation bar (ConfigLambda kind 8). */
public final class CarouselPanel extends ThemedConstraintLayout {
    public final RecyclerView recyclerView;
    public final NavigationBar margin;

    public CarouselPanel(Context context, NavigationBar margin) {
        super(context);
        this.margin = margin;
        margin.setId(View.generateViewId());
        recyclerView = new RecyclerView(context);
        recyclerView.setId(View.generateViewId());
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        addView(margin, new ConstraintLayout.LayoutParams(-1, -2));
        // A 0 by 0 size means match constraints, so the list is sized only by the constraints set
        // in the next step.
        addView(recyclerView, new ConstraintLayout.LayoutParams(0, 0));
        setConstraints(new ConfigLambda(8, this));
    }
}
