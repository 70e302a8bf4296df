/*
 * Runnables posted for the home screen, with the int from construction choosing which layout step
 * runs. The steps are finishing layout, moving the action item into the actions cell, animating
 * the panel, or a final refresh that fades the container in.
 */
package app.home.ui;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import panel.ScreenMode;

import app.assets.list.ActivityListView;

import app.core.ViewExtensionsKt;

import java.util.Iterator;

public final class HomeDeferredTask implements Runnable {
    public final int kind;
    public final HomeScreen screen;

    public HomeDeferredTask(HomeScreen homeScreen, int i) {
        this.kind = i;
        this.screen = homeScreen;
    }

    @Override
    public final void run() {
        int i = this.kind;
        HomeScreen homeScreen = this.screen;
        switch (i) {
            case 0:
                homeScreen.finishLayout();
                return;
            case 1:
                View asCell = homeScreen.getActionItem().getAsCell();
                ViewGroup actionsCell = homeScreen.contentView.getActionsCell();
                if (actionsCell != null) {
                    // Keep only the action item view inside the actions cell
                    for (int index = actionsCell.getChildCount() - 1; -1 < index; index--) {
                        if (actionsCell.getChildAt(index) != asCell) {
                            actionsCell.removeViewAt(index);
                        }
                    }
                    // An item still attached elsewhere is first detached from that parent, since
                    // Android throws when adding a view that already has one. The -1, -1 params
                    // make it match the cell's width and height.
                    if (!Intrinsics.areEqual(asCell.getParent(), actionsCell)) {
                        ViewParent parent = asCell.getParent();
                        ViewGroup parent2 = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                        if (parent2 != null) {
                            parent2.removeView(asCell);
                        }
                        actionsCell.addView(asCell, new FrameLayout.LayoutParams(-1, -1));
                    }
                }
                return;
            case 2:
                homeScreen.animatePanel(true, true);
                homeScreen.refreshLayout();
                return;
            default:
                homeScreen.refreshLayout();
                // Fades the container in over 300 ms after layout. On a wide screen the layout
                // switches to WideScreen mode with no label state and the activity lists are not
                // refreshed; otherwise each activity list is refreshed.
                ViewExtensionsKt.fadeIn(homeScreen.getContainer(), 300L, null);
                if (homeScreen.isWideScreen()) {
                    homeScreen.homeLayout.applyState(ScreenMode.WideScreen, null, false);
                    return;
                }
                Iterator iterator = homeScreen.activityLists.iterator();
                while (iterator.hasNext()) {
                    ((ActivityListView) iterator.next()).refresh();
                }
                return;
        }
    }
}
