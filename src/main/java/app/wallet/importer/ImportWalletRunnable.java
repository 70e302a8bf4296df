/*
 * Re-runs a wallet import by calling ActionListener.start with the same activity, network, words,
 * name and flag, but with a retry count one lower than the count it was built with.
 */
package app.wallet.importer;

import app.nav.NavigationActivity;
import chain.Chain;

public final class ImportWalletRunnable implements Runnable {
    public final ActionListener presenter;
    public final NavigationActivity activity;
    public final Chain network;
    public final String[] words;
    public final String name;
    public final Boolean flag;
    public final int retryCount;

    public ImportWalletRunnable(ActionListener actionListener, NavigationActivity navigationActivity, Chain chain, String[] strArr, String str, Boolean bool, int i) {
        this.presenter = actionListener;
        this.activity = navigationActivity;
        this.network = chain;
        this.words = strArr;
        this.name = str;
        this.flag = bool;
        this.retryCount = i;
    }

    @Override
    public final void run() {
        // Each scheduled run uses up one retry. For example, a runnable built with 3 calls start
        // with 2.
        this.presenter.start(this.activity, this.network, this.words, this.name, this.flag, this.retryCount - 1);
    }
}
