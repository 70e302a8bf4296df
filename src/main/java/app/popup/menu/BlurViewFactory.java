/*
 * Supplies a BlurLayer on demand, built on the context of the host's content view. caseIndex 0
 * gives a blur radius of 14 and any other value gives 25. PopupContainerView2 passes 1 and wraps
 * the factory in a Lazy, so that layer is made once, on first access.
 */
package app.popup.menu;

import android.content.Context;

import app.ui3.BlurLayer;
import kotlin.jvm.functions.Function0;

public final class BlurViewFactory implements Function0 {

    public final int caseIndex;
    public final PopupHost owner;

    public BlurViewFactory(PopupHost popupHost, int i) {
        this.caseIndex = i;
        this.owner = popupHost;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0: {
                Context context = owner.content.getContext();
                Float radius = 14.0f;
                return new BlurLayer(context, null, radius);
            }
            default: {
                Context context = owner.content.getContext();
                Float radius = 25.0f;
                return new BlurLayer(context, null, radius);
            }
        }
    }
}
