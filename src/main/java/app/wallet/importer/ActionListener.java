package app.wallet.importer;


import account.AccountIds;

import accountpopup.CollectionViewModel;

import app.core.AccountApi;
import app.nav.NavigationActivity;
import app.torrerel.air.walletcore.models.MAccount;

import java.util.List;

import mnemonic.MnemonicImporter;
import java.util.Map;

import chain.Chain;

import org.json.JSONException;
import org.json.JSONObject;

import wallet.ErrorCode;

/**
 * The presenter of the import screen. submit() has the SDK validate the words the screen has checked
 * (CollectionViewModel kind 24, whose reply goes to the screen's importWallet through
 * DispatchCallback kind 11; importWallet asks for the passcode first when there is none yet), and
 * hands a private key, which is no words, on to importWallet at once; start()
 * imports them on the network under the passcode. The imported accounts are stored and the first
 * one is activated, and ActivateAccountCallback ends the flow; an error goes back to the screen.
 */
public final class ActionListener {
    public final ImportWalletScreen screen;

    public ActionListener(ImportWalletScreen screen) {
        this.screen = screen;
    }

    public final void submit(String[] words) {
        if (words.length == 1) {
            this.screen.importWallet(words);
            return;
        }
        new CollectionViewModel(24, words, new MnemonicImporter(this.screen)).invoke();
    }

    /** attempt counts the tries; ImportWalletRunnable starts the import again with one fewer. */
    public final void start(NavigationActivity activity, Chain network, String[] words, String passcode, Boolean keepVault, int attempt) {
        AccountApi.importMnemonic(network, words, passcode, false, new ImportWalletCallback(this.screen.wordCount, this, passcode, keepVault, activity, network, words, 1));
    }

    /**
     * The import's result. With accounts and no error, each account is stored and the first is
     * activated; otherwise the screen shows the error (UNKNOWN when there is none).
     */
    public static void handleResult(int wordCount, ActionListener presenter, String passcode, Boolean keepVault, NavigationActivity activity, Chain network, String[] words, List accounts, ErrorCode error) {
        if (error != null || accounts == null || accounts.isEmpty()) {
            presenter.screen.onFailure(error != null ? error : ErrorCode.UNKNOWN);
            return;
        }
        for (Object obj : accounts) {
            MAccount account = (MAccount) obj;
            JSONObject byChain = new JSONObject();
            try {
                for (Map.Entry<String, MAccount.AccountChain> entry : account.byChain.entrySet()) {
                    byChain.put(entry.getKey(), entry.getValue().toJson());
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            // Bit 32 leaves the extra field out.
            AccountIds.addAccount(account.accountId, account.accountType.getValue(), byChain, account.name, System.currentTimeMillis(), null, 32);
        }
        // A wallet behind a passcode opens locked at the next start, and a wallet added later asks for that
        // passcode, as after a created one (AccountFinalizer).
        if (passcode != null && passcode.length() != 0) {
            com.facebook.imagepipeline.nativecode.b_2.h(startup.AppScreen.LOCK);
            AccountIds.setPasscodeSet(true);
        }
        // The biometric choice of the passcode setup, kept as a created wallet's (AccountFinalizer).
        security.PasscodeProtection.keep(presenter.screen.context, keepVault, passcode);
        MAccount first = (MAccount) accounts.get(0);
        AccountApi.activateAccount(first.accountId, false, false, false, new ActivateAccountCallback(presenter.screen, wordCount, first.accountId), 60);
    }
}
