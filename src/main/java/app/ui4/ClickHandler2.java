/*
 * Click listener whose kind picks the action. Kind 0 runs the owner's handler. Any other kind asks
 * the owner host's navigation controller to go back, and does nothing when no controller is set.
 */
package app.ui4;

import android.view.View;

import app.nav.NavigationController;

public final class ClickHandler2 implements View.OnClickListener {
    public final int kind;
    public final ItemOwner owner;

    public ClickHandler2(ItemOwner owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.owner.handler.invoke();
                return;
            default:
                NavigationController controller = this.owner.host.navigationController;
                if (controller != null) {
                    controller.goBack();
                    return;
                }
                return;
        }
    }
}
