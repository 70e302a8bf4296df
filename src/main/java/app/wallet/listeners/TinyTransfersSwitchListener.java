/*
 * Saves the tiny-transfers switch state under the key settings.areTinyTransfersHidden in the
 * global key-value storage, then dispatches the BlurConfig event through ApiBridge.
 */
package app.wallet.listeners;

import android.widget.CompoundButton;

import app.article.web.KeyValueStorage;
import app.wallet.ApiBridge;
import app.wallet.BlurConfig;

import kotlin.jvm.internal.Intrinsics;

import account.AccountIds;

public final class TinyTransfersSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public TinyTransfersSwitchListener() {
    }

    @Override
    public final void onCheckedChanged(CompoundButton ignored, boolean checked) {
        Intrinsics.checkNotNullParameter(ignored, "<unused var>");
        KeyValueStorage storage = AccountIds.globalStorageProvider;
        if (storage != null) {
            // The value is stored before the event is dispatched, so dispatch happens only after
            // the write call returns.
            storage.put(2, Boolean.valueOf(checked), "settings.areTinyTransfersHidden");
            ApiBridge.dispatch(BlurConfig.INSTANCE);
            return;
        }
        // If the global storage is not set yet, nothing is stored or dispatched, and a Kotlin
        // uninitialized-property exception is thrown.
        Intrinsics.throwUninitializedPropertyAccessException("globalStorageProvider");
        throw null;
    }
}
