/*
 * One callback type for two PreferenceStore jobs, chosen by kind. Kind 0 forwards a tapped saved
 * address to owner.onSelect; any other kind lays out the owner through applyConstraints with the
 * value as a ConstraintAligner. Both return kotlin.Unit.
 */
package app.ui.label;

import app.torrerel.air.walletcore.models.MSavedAddress;

import app.ui3.ConstraintAligner;

public final class AddressTapAdapter implements kotlin.jvm.functions.Function1 {

    public final int kind;
    public final PreferenceStore owner;

    public AddressTapAdapter(PreferenceStore owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value) {

        switch (this.kind) {
            case 0: {
                MSavedAddress address = (MSavedAddress) value;
                // A null address throws here, before onSelect is reached.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(address, "it");
                this.owner.onSelect.invoke(address);
                break;
            }
            default:
                PreferenceStore.applyConstraints(this.owner, (ConstraintAligner) value);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
