/*
 * Bundles three menu-item callbacks under one Function0, chosen by kind. Kind 0 fires the owner's
 * screen callback if one is set, kind 1 hides the owner's top bar, and any other kind builds a new
 * ItemTouchHelper driven by an ItemTouchCallback for the owner.
 */
package accountview;

import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;

import nc.ScreenCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionLambda implements Function0 {
    public final IconMenuItem owner;

    public final int kind;

    public ActionLambda(IconMenuItem iconMenuItem, int i) {
        this.kind = i;
        this.owner = iconMenuItem;
    }

    @Override
    public Object invoke() {
        int i = this.kind;
        IconMenuItem iconMenuItem = this.owner;
        switch (i) {
            case 0:
                ScreenCallback screenCallback = iconMenuItem.screenCallback;
                if (screenCallback != null) {
                    screenCallback.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                View view = iconMenuItem.topBar;
                if (view != null) {
                    // 8 is View.GONE, so the bar also stops taking layout space.
                    view.setVisibility(8);
                }
                return Unit.INSTANCE;
            default:
                ItemTouchCallback itemTouchCallback = new ItemTouchCallback(iconMenuItem);
                // Unlike the other kinds, this returns the helper rather than Unit, and each call
                // creates a new helper.
                return new ItemTouchHelper(itemTouchCallback);
        }
    }
}
