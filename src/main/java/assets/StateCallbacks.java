/*
 * Two-argument callbacks for a container screen. Kind 0 reacts to pager offset changes, and any
 * other kind reacts to the sheet's animation reaching its final state. Both branches end by
 * updating the view.
 */
package assets;

import animation.AnimationState;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import paging.PageChangeListener;

import kotlin.jvm.internal.Intrinsics;

/** Two-argument callbacks of the container screen, selected by {@code kind}. */
public final class StateCallbacks implements Function2 {
    public final int kind;
    public final ContainerFragment screen;

    public StateCallbacks(ContainerFragment containerFragment, int i) {
        this.kind = i;
        this.screen = containerFragment;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0:
                {
                    // Both arguments are ignored in this branch.
                    ContainerFragment containerFragment = this.screen;
                    PageChangeListener pageChangeListener = containerFragment.pageChangeListener;
                    // The listener is optional; without it, only the view is updated.
                    if (pageChangeListener != null) {
                        pageChangeListener.onPageChanged();
                    }
                    containerFragment.updateView();
                    break;
                }
            default:
                {
                    // The second argument is not used in this branch.
                    AnimationState finalState = (AnimationState) first;
                    Intrinsics.checkNotNullParameter(finalState, "finalState");
                    ContainerFragment containerFragment = this.screen;
                    // Once the sheet has finished hiding, drop its handlers unless a new request arrived
                    if (finalState == AnimationState.FALSE) {
                        containerFragment.presented = false;
                        if (containerFragment.presentRequest == null) {
                            containerFragment.getSheet().setOnTap(null);
                            containerFragment.getSheet().setOnClose(null);
                        }
                    }
                    containerFragment.updateView();
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
