/*
 * Closes whatever UI element the shared reference holds when invoked. Cases 0 and 1 dismiss a
 * Dialog2, case 2 pops a NavigationController and any other id dismisses a PopupHost. The action
 * then returns Unit.
 */
package app.dapp.ui;

import dialog.Dialog2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;
import app.nav.NavigationController;
import app.popup.menu.PopupHost;

public final class DismissAction implements Function0 {
    public final int switchId;
    /**
     * Its element is read each time invoke runs, so it can be set after this action is built; it
     * must then hold the type that switchId expects, or the cast fails.
     */
    public final Ref.ObjectRef ref;

    public DismissAction(Ref.ObjectRef objectRef, int switchId) {
        this.switchId = switchId;
        this.ref = objectRef;
    }

    @Override
    public final Object invoke() {
        switch (this.switchId) {
            case 0: {
                Object object = this.ref.element;
                ((Dialog2) object).dismiss();
                break;
            }
            case 1: {
                Object object = this.ref.element;
                ((Dialog2) object).dismiss();
                break;
            }
            case 2: {
                Object object = this.ref.element;
                ((NavigationController) object).pop();
                break;
            }
            default: {
                Object object = this.ref.element;
                ((PopupHost) object).dismiss();
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
