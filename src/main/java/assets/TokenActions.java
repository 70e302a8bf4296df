/*
 * Runs an action on a tokens controller and then refreshes the container screen's layout. Kind 0
 * resets the controller and always refreshes. Every other kind applies a filter built from a
 * result handler and refreshes only when applyFilter returns true.
 */
package assets;

import functions.Action;

import assets.ResultHandler;

import kotlin.Unit;

import tokens.TokensController;

/** Actions on a tokens controller that refresh the container layout afterwards. */
public final class TokenActions implements Action {
    public final int kind;
    public final TokensController controller;
    public final ContainerFragment screen;

    public TokenActions(TokensController controller, ContainerFragment containerFragment, int i) {
        this.kind = i;
        this.controller = controller;
        this.screen = containerFragment;
    }

    @Override // functions.Action
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The reset comes before the refresh, so the layout is rebuilt from the reset
                // controller.
                this.controller.reset();
                this.screen.refreshLayout();
                return Unit.INSTANCE;
            case 1:
                {
                    ResultHandler resultHandler = new ResultHandler(20);
                    // A false result leaves the layout as it was.
                    if (this.controller.applyFilter(resultHandler)) {
                        this.screen.refreshLayout();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    ResultHandler resultHandler = new ResultHandler(19);
                    if (this.controller.applyFilter(resultHandler)) {
                        this.screen.refreshLayout();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
