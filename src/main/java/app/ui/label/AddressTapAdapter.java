package app.ui.label;

import app.torrerel.air.walletcore.models.MSavedAddress;

import app.ui3.ConstraintAligner;

public final class AddressTapAdapter implements vl.b_2 {

    public final int kind;
    public final PreferenceStore owner;

    public AddressTapAdapter(PreferenceStore owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object g(Object value) {

        // Kind 0 forwards a tapped saved address to the owner's onSelect. Other kinds apply the
        // owner's constraints.
        switch (this.kind) {
            case 0: {
                MSavedAddress address = (MSavedAddress) value;
                wl.i.f(address, "it");
                this.owner.onSelect.g(address);
                break;
            }
            default:
                PreferenceStore.applyConstraints(this.owner, (ConstraintAligner) value);
                break;
        }
        return il.s_2.a;
    }
}
