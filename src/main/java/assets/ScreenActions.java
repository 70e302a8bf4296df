/*
 * Dispatches no-argument actions of a container screen by kind. Most kinds call the current
 * controller's primary or secondary action, refresh the layout, expand or collapse the screen, or
 * forward the sheet's tap and close events, and these return Unit. Kinds 0, 2, 7 and 12 run the
 * same primary action, and kinds 1, 3 and 13 run the same secondary action. Kinds 14 and above
 * instead build and return a segmented control for the screen's tabs.
 */
package assets;

import functions.Action;

import kotlin.Unit;

import app.nav.NavigationController;
import kotlin.jvm.internal.Intrinsics;

import app.ui.factory.PopupShape;
import app.ui.factory.SegmentedItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** No-argument actions of the container screen, selected by {@code kind}. */
public final class ScreenActions implements Action {
    public final int kind;
    /**
     * Screen read at invoke time, so the controller acted on is whichever one is current when the
     * action fires.
     */
    public final ContainerFragment screen;

    public ScreenActions(ContainerFragment containerFragment, int i) {
        this.kind = i;
        this.screen = containerFragment;
    }

    @Override // functions.Action
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    ContainerFragment containerFragment = this.screen;
                    containerFragment.onPrimaryAction(containerFragment.getCurrentController());
                    break;
                }
            case 1:
                {
                    ContainerFragment containerFragment = this.screen;
                    // The secondary action is always given null as its second argument.
                    containerFragment.onSecondaryAction(containerFragment.getCurrentController(), null);
                    break;
                }
            case 2:
                {
                    ContainerFragment containerFragment = this.screen;
                    containerFragment.onPrimaryAction(containerFragment.getCurrentController());
                    break;
                }
            case 3:
                {
                    ContainerFragment containerFragment = this.screen;
                    containerFragment.onSecondaryAction(containerFragment.getCurrentController(), null);
                    break;
                }
            case 4:
                this.screen.refreshLayout();
                break;
            case 5:
                // Kinds 5 and 6 are the only branches that change the expanded state, to true and
                // to false respectively.
                this.screen.setExpanded(true);
                break;
            case 6:
                this.screen.setExpanded(false);
                break;
            case 7:
                {
                    ContainerFragment containerFragment = this.screen;
                    containerFragment.onPrimaryAction(containerFragment.getCurrentController());
                    break;
                }
            case 8:
                this.screen.refreshLayout();
                break;
            case 9:
                // Kinds 9 and 10 are installed as the sheet's tap and close handlers when a
                // present request arrives.
                this.screen.getCurrentController().onSheetTapped();
                break;
            case 10:
                this.screen.getCurrentController().onSheetClosed();
                break;
            case 11:
                this.screen.refreshLayout();
                break;
            case 12:
                {
                    ContainerFragment containerFragment = this.screen;
                    containerFragment.onPrimaryAction(containerFragment.getCurrentController());
                    break;
                }
            case 13:
                {
                    ContainerFragment containerFragment = this.screen;
                    containerFragment.onSecondaryAction(containerFragment.getCurrentController(), null);
                    break;
                }
            default:
                {
                    // Builds the segmented control, starting on the previously selected tab
                    ContainerFragment containerFragment = this.screen;
                    // The screen's segment items must be an ArrayList; any other List type fails
                    // the cast.
                    Iterator iterator = ((ArrayList) containerFragment.getSegmentItems()).iterator();
                    int index = 0;
                    while (true) {
                        if (!iterator.hasNext()) {
                            index = -1;
                            break;
                        }
                        // Compares identifiers with null-aware equality, so a null selected
                        // identifier matches an item whose identifier is also null.
                        if (Intrinsics.areEqual(((SegmentedItem) iterator.next()).identifier, containerFragment.selectedIdentifier)) {
                            break;
                        }
                        index++;
                    }
                    NavigationController navigationController = containerFragment.navigation;
                    Intrinsics.checkNotNull(navigationController);
                    List items = containerFragment.getSegmentItems();
                    // Example: items with identifiers a, b and c and a selected identifier b give
                    // index 1; an unknown identifier leaves -1, which falls back to the first tab.
                    int selectedIndex = index < 0 ? 0 : index;
                    // An offset change notifies the page listener and updates the view; a
                    // selection reports to the wallet core whether a non-coin tab is shown.
                    StateCallbacks onOffsetChanged = new StateCallbacks(containerFragment, 0);
                    CollectibleActions onSelected = new CollectibleActions(containerFragment, 5);
                    // This is the only branch that returns something other than Unit.
                    return new PopupShape(navigationController, items, selectedIndex, 0, 0, onOffsetChanged, onSelected, null, null, null, null, 97528);
                }
        }
        return Unit.INSTANCE;
    }
}
