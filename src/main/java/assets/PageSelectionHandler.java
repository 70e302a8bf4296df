/*
 * Handles a page selection reported as an index, a screen state and a selected flag. It acts only
 * when the controller that reported the selection is still the screen's current one.
 */
package assets;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;

import app.core2.ScreenState;
import app.ui.factory.PopupShape;

import tokens.TokensController;

/** Applies a page selection when it comes from the currently active controller. */
public final class PageSelectionHandler implements Function3 {
    public final ContainerFragment screen;
    public final TokensController controller;
    /**
     * Controller whose segmented control is refreshed; it is kept apart from the controller that
     * is compared with the screen's current one.
     */
    public final TokensController owner;

    public PageSelectionHandler(ContainerFragment containerFragment, TokensController controller, TokensController owner) {
        this.screen = containerFragment;
        this.controller = controller;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        int index = (Integer) first;
        ScreenState state = (ScreenState) second;
        boolean selected = (Boolean) third;
        ContainerFragment containerFragment = this.screen;
        TokensController current = containerFragment.currentController;
        TokensController target = this.controller;
        // Selections from a controller that is no longer current, or with the flag false, are
        // ignored and still return Unit.
        if (current == target && selected) {
            // The screen is synced to the controller before the page is selected, and the
            // segmented control is refreshed last.
            containerFragment.syncController(target);
            containerFragment.selectPage(index, state);
            PopupShape segmentedControl = this.owner.segmentedControl;
            if (segmentedControl != null) {
                segmentedControl.refresh();
            }
        }
        return Unit.INSTANCE;
    }
}
