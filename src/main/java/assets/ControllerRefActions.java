/*
 * Runs a no-argument action on a tokens controller that is read from a shared reference only when
 * the action fires, so the reference can be filled in after the action is created. Kinds 0 and 1
 * both trigger the screen's primary action. Every other kind triggers the secondary action with a
 * null second argument.
 */
package assets;

import functions.Action;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import tokens.TokensController;

/** Actions on a controller that is held in a late-initialized reference. */
public final class ControllerRefActions implements Action {
    public final int kind;
    public final ContainerFragment screen;
    /**
     * Shared holder for the controller; its element is read on each invoke and never at
     * construction.
     */
    public final ObjectRef controllerRef;

    public ControllerRefActions(ContainerFragment containerFragment, ObjectRef controllerRef, int i) {
        this.kind = i;
        this.screen = containerFragment;
        this.controllerRef = controllerRef;
    }

    @Override // functions.Action
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    Object value = this.controllerRef.element;
                    // An unfilled reference ends the call with an
                    // UninitializedPropertyAccessException naming vc; the throw null after it is
                    // never reached.
                    if (value == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vc");
                        throw null;
                    }
                    TokensController controller = (TokensController) value;
                    this.screen.onPrimaryAction(controller);
                    break;
                }
            case 1:
                {
                    Object value = this.controllerRef.element;
                    if (value == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vc");
                        throw null;
                    }
                    TokensController controller = (TokensController) value;
                    this.screen.onPrimaryAction(controller);
                    break;
                }
            default:
                {
                    Object value = this.controllerRef.element;
                    if (value == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vc");
                        throw null;
                    }
                    TokensController controller = (TokensController) value;
                    // Passes null as the second argument, as the secondary actions in
                    // ScreenActions also do.
                    this.screen.onSecondaryAction(controller, null);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
