/*
 * Builds a container screen's child views on demand, chosen by kind. Kind 0 wraps the screen's
 * sheet in a constraint container, kind 1 creates a collectibles list, and any other kind creates
 * a tokens controller and registers it with the screen. Each factory wires the new view back to
 * the screen through CollectibleActions and ScreenActions callbacks of fixed kinds.
 */
package assets;

import android.content.Context;
import android.view.ViewGroup;

import collectibles.CollectiblesFilter;
import collectibles.CollectiblesView;

import widgets.ConstraintView;

import functions.Action;

import navigation.HostWindow;

import sheet.SheetView;

import tokens.TokensController;
import tokens.TokensMode;

import app.core.Dimens;
/** Creates the views of the container screen, selected by {@code kind}. */
public final class ViewFactories implements Action {
    public final int kind;
    public final Context context;
    public final ContainerFragment screen;

    public ViewFactories(Context context, ContainerFragment containerFragment, int i) {
        this.kind = i;
        this.context = context;
        this.screen = containerFragment;
    }

    @Override // functions.Action
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    Context context = this.context;
                    ConstraintView constraintView = new ConstraintView(context);
                    // Clipping is turned off for both children and padding, so the sheet can draw
                    // outside the container's bounds.
                    constraintView.setClipChildren(false);
                    constraintView.setClipToPadding(false);
                    ContainerFragment containerFragment = this.screen;
                    SheetView sheet = containerFragment.getSheet();
                    int height = Dimens.toPx(50);
                    // A width of 0 leaves the horizontal size to the constraints; the height is 50
                    // converted by Dimens.toPx.
                    constraintView.addView(sheet, new ViewGroup.LayoutParams(0, height));
                    // Kind 9 aligns the sheet to the top and to both side insets plus spacing.
                    constraintView.setConstraints(new CollectibleActions(containerFragment, 9));
                    return constraintView;
                }
            case 1:
                {
                    ContainerFragment containerFragment = this.screen;
                    String address = containerFragment.address;
                    CollectibleActions onRecyclerView = new CollectibleActions(containerFragment, 6);
                    Context context = this.context;
                    CollectiblesFilter filter = CollectiblesFilter.ALL;
                    // Kind 6 hands the list's recycler view to both the pager and the screen.
                    return new CollectiblesView(context, address, filter, null, null, onRecyclerView);
                }
            default:
                {
                    ContainerFragment containerFragment = this.screen;
                    String address = containerFragment.address;
                    HostWindow hostWindow = containerFragment.getHostWindow();
                    CollectibleActions onRecyclerView = new CollectibleActions(containerFragment, 4);
                    ScreenActions onAction = new ScreenActions(containerFragment, 7);
                    Context context = this.context;
                    TokensMode mode = TokensMode.COMPLETE;
                    TokensController controller = new TokensController(context, address, mode, hostWindow, null, false, null, onRecyclerView, onAction, null, null, 3280);
                    // Takes the screen's current header height as an int, through Number, before
                    // the controller is registered.
                    controller.headerHeight = ((Number) containerFragment.headerHeight.getValue()).intValue();
                    containerFragment.registerController(controller);
                    return controller;
                }
        }
    }

    /**
     * Fixes kind 2, which runs the tokens controller branch; the arguments come in the reverse
     * order of the three-argument constructor.
     */
    public ViewFactories(ContainerFragment containerFragment, Context context) {
        this.kind = 2;
        this.screen = containerFragment;
        this.context = context;
    }
}
