/*
 * Forwards a position, transition type and animated flag to the target's transitionHandler
 * together with the tab's content id. It does this only while the tab given at construction is
 * still the target's current fragment; otherwise the call is dropped and Unit is returned.
 */
package app.wallet.action;

import kotlin.Unit;

import functions.TriFunction;

import app.nav.TransitionType;

import app.collectibles.ui.CollectionFragment;

public final class StateChangeHandler implements TriFunction {
    public final MenuItem2 target;
    public final CollectionFragment tab;

    public StateChangeHandler(MenuItem2 menuItem2, CollectionFragment collectionFragment) {
        this.target = menuItem2;
        this.tab = collectionFragment;
    }

    @Override
    public final Object apply(Object position, Object transition, Object animated) {
        // A wrong argument type throws ClassCastException, and unboxing a null position or
        // animated flag throws NullPointerException.
        Integer positionValue = (Integer) position;
        positionValue.intValue();
        TransitionType transitionType = (TransitionType) transition;
        Boolean animatedValue = (Boolean) animated;
        animatedValue.booleanValue();
        MenuItem2 menuItem2 = this.target;
        CollectionFragment collectionFragment = menuItem2.currentFragment;
        CollectionFragment collectionFragment2 = this.tab;
        // This compares references, not equals, so only the exact fragment instance passes.
        if (collectionFragment == collectionFragment2) {
            menuItem2.transitionHandler.onTransition(positionValue, transitionType, animatedValue, collectionFragment2.getContentId());
        }
        return Unit.INSTANCE;
    }
}
