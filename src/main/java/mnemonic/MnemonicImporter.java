package mnemonic;

import app.wallet.importer.ImportWalletScreen;

import java.lang.ref.WeakReference;

/**
 * Checks the words typed into the import screen before they are imported. The screen is held
 * weakly: the check's result (DispatchCallback kind 11) reaches it only while it is still alive.
 */
public final class MnemonicImporter {
    public final WeakReference<ImportWalletScreen> screen;

    public MnemonicImporter(ImportWalletScreen screen) {
        this.screen = new WeakReference<>(screen);
    }
}
