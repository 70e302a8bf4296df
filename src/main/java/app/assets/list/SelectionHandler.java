/*
 * Handles four-argument selection events from the list view, with kind picking the branch. Kind 0
 * unpacks a flag, an int and two floats and passes them to the view's static onSelectionChanged.
 * Any other kind either shows the selection actions on the home screen or clears the selection.
 * Arguments arrive as Objects and are unboxed by cast, so wrong types throw ClassCastException.
 */
package app.assets.list;

import kotlin.jvm.functions.Function4;

import app.assets.ActionTask;

import app.home.ui.HomeScreen;

import header.ListMode;
import header.SelectionController;

import kotlin.Unit;

import app.nav.TransitionType;

// Four-argument callbacks of the list view, selected by kind.
public final class SelectionHandler implements Function4 {
    public final int kind;
    public final ActivityListView view;

    public SelectionHandler(ActivityListView activityListView, int i) {
        this.kind = i;
        this.view = activityListView;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.kind) {
            case 0:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                int intValue = ((Integer) obj2).intValue();
                float floatValue = ((Float) obj3).floatValue();
                float floatValue2 = ((Float) obj4).floatValue();
                ActivityListView activityListView = this.view;
                ActivityListView.onSelectionChanged(activityListView, booleanValue, intValue, floatValue, floatValue2);
                return Unit.INSTANCE;
            default:
                int intValue2 = ((Integer) obj).intValue();
                TransitionType transitionType = (TransitionType) obj2;
                boolean booleanValue2 = ((Boolean) obj3).booleanValue();
                boolean booleanValue3 = ((Boolean) obj4).booleanValue();
                ActivityListView activityListView2 = this.view;
                // The third argument decides the path: true builds the actions, and false clears
                // the selection through the delegate.
                if (booleanValue2) {
                    ListDelegate delegate = activityListView2.getDelegate();
                    if (delegate != null) {
                        HomeScreen homeScreen = (HomeScreen) delegate;
                        SelectionController selectionController = homeScreen.selectionController;
                        // Each ActionTask binds one HomeScreen method by name and signature: end
                        // selection mode, hide the selected assets, select all visible assets,
                        // send the selected assets, and burn the selected assets.
                        ActionTask actionTask = new ActionTask(0, homeScreen, HomeScreen.class, "endSelectionMode", "endSelectionMode()V", 0, 7);
                        ActionTask actionTask2 = new ActionTask(0, homeScreen, HomeScreen.class, "hideSelectedAssets", "hideSelectedAssets()V", 0, 8);
                        ActionTask actionTask3 = new ActionTask(0, homeScreen, HomeScreen.class, "selectAllVisibleAssets", "selectAllVisibleAssets()V", 0, 9);
                        ActionTask actionTask4 = new ActionTask(0, homeScreen, HomeScreen.class, "sendSelectedAssets", "sendSelectedAssets()V", 0, 10);
                        ActionTask actionTask5 = new ActionTask(0, homeScreen, HomeScreen.class, "burnSelectedAssets", "burnSelectedAssets()V", 0, 11);
                        // getClass throws NullPointerException when the controller is null, before
                        // its mode is read.
                        selectionController.getClass();
                        // The actions are shown only in SELECT mode. In any other mode the tasks
                        // are built and then dropped.
                        if (selectionController.mode == ListMode.SELECT) {
                            // Passes the first argument, the transition and the fourth flag
                            // through unchanged, together with the five tasks.
                            selectionController.showActions(intValue2, transitionType, booleanValue3, actionTask, actionTask2, actionTask3, actionTask4, actionTask5);
                        }
                    }
                } else {
                    ListDelegate delegate2 = activityListView2.getDelegate();
                    if (delegate2 != null) {
                        ((HomeScreen) delegate2).clearSelection();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
