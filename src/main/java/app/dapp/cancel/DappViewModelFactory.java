/*
 * Lets the ViewModel provider build a DappTransferViewModel for a given dapp update, rejecting any
 * other requested class.
 */
package app.dapp.cancel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import update.DappUpdate;

import kotlin.jvm.internal.Intrinsics;

public final class DappViewModelFactory
implements ViewModelProvider.Factory {
    public final DappUpdate update;

    public DappViewModelFactory(DappUpdate dappUpdate) {
        Intrinsics.checkNotNullParameter(dappUpdate, "update");
        this.update = dappUpdate;
    }

    @Override
    public final ViewModel create(Class clazz) {
        // isAssignableFrom accepts DappTransferViewModel itself or a supertype such as ViewModel;
        // an unrelated class throws.
        if (clazz.isAssignableFrom(DappTransferViewModel.class)) return new DappTransferViewModel(this.update);
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
