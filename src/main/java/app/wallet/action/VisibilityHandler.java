/*
 * Kind 0 runs the target's onCurrentFragmentReady only while the given fragment is still the
 * target's current one, compared by reference. Any other kind asks the target to show that
 * fragment with a null second argument.
 */
package app.wallet.action;

import kotlin.Unit;

import functions.Action;

import app.collectibles.ui.CollectionFragment;

public final class VisibilityHandler implements Action {
    public final int kind;
    public final MenuItem2 target;
    public final CollectionFragment tab;

    public VisibilityHandler(MenuItem2 menuItem2, CollectionFragment collectionFragment, int kind) {
        this.kind = kind;
        this.target = menuItem2;
        this.tab = collectionFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                CollectionFragment collectionFragment = this.tab;
                MenuItem2 menuItem2 = this.target;
                if (menuItem2.currentFragment == collectionFragment) {
                    menuItem2.onCurrentFragmentReady.run();
                }
                return Unit.INSTANCE;
            default:
                this.target.showFragment(this.tab, null);
                return Unit.INSTANCE;
        }
    }
}
