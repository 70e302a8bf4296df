/*
 * Packs several callbacks behind one Kotlin Function1 and picks one by the kind fixed at
 * construction; invoke always returns Unit. Kind 0 pins the owner's content view to all edges, and
 * any other kind passes a tapped ApiDapp to the owner's click listener.
 */
package app.ui.item;

import app.torrerel.air.walletcore.moshi.ApiDapp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.ui3.ConstraintAligner;

public final class DappItemHandler implements Function1 {
    /**
     * Chooses the branch in invoke: 0 and 1 have their own cases, and every other value uses the
     * default case.
     */
    public final int kind;
    public final DappItemCell owner;

    public DappItemHandler(DappItemCell owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke(Object o) {
        switch (kind) {
            case 0:
                {
                    ConstraintAligner v = (ConstraintAligner) o;
                    Intrinsics.checkNotNullParameter(v, "$this$setConstraints");
                    ConstraintAligner.alignAllEdges(v, owner.contentView);
                    break;
                }
            case 1:
                {
                    ApiDapp it = (ApiDapp) o;
                    Intrinsics.checkNotNullParameter(it, "it");
                    owner.getClickListener().invoke(it);
                    break;
                }
            default:
                {
                    // Does the same as kind 1 but with no null check, so a null argument is passed
                    // to the listener as is.
                    ApiDapp it = (ApiDapp) o;
                    owner.getClickListener().invoke(it);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
