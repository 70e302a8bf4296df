/*
 * Click listener for a SavedAddressView; kind selects the action. Kind 0 passes the bound address
 * to onTap. Any other kind removes the address from SavedAddressStore and then runs onRemove. Each
 * action does nothing when the view has no address, when onTap is unset, or when the address has
 * no address string.
 */
package app.ui.label;

import android.view.View;

import activity.SavedAddressStore;

import app.torrerel.air.walletcore.models.MSavedAddress;

public final class ClickHandler implements View.OnClickListener {

    public final int kind;
    public final SavedAddressView owner;

    public ClickHandler(SavedAddressView owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {

        int i = this.kind;
        SavedAddressView savedAddressView = this.owner;
        switch (i) {
            case 0: {
                MSavedAddress savedAddress = savedAddressView.savedAddress;
                if (savedAddress != null) {
                    kotlin.jvm.functions.Function1 onTap = savedAddressView.onTap;
                    if (onTap != null) {
                        onTap.invoke(savedAddress);
                    }
                }
                break;
            }
            default: {
                MSavedAddress savedAddress2 = savedAddressView.savedAddress;
                if (savedAddress2 != null) {
                    String address = savedAddress2.getAddress();
                    if (address != null) {
                        // The store removal is requested before onRemove runs, so the callback
                        // comes after the deletion call.
                        SavedAddressStore.remove(address);

                        savedAddressView.onRemove.invoke();
                        break;
                    } else {
                        break;
                    }
                }
                break;
            }
        }
    }
}
