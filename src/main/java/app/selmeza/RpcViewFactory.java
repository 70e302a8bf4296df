/*
 * Builds views for an RPC chain screen on demand. Mode 0 makes the "Show in wallet" switch row,
 * and any other mode wraps the screen's root view in a themed constraint layout. Both modes wire a
 * ViewCallback bound to the same screen.
 */
package app.selmeza;

import android.content.Context;

import app.ui3.ThemedConstraintLayout;

import toggles.SwitchRowView;

import kotlin.jvm.functions.Function0;

import localization.Strings;

public final class RpcViewFactory implements Function0 {
    public final int mode;
    public final Context context;
    public final RpcChainScreen fragment;

    public RpcViewFactory(Context context, RpcChainScreen fragment, int mode) {
        this.mode = mode;
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                String text = Strings.text("Show in wallet");
                boolean showInWallet = this.fragment.showInWallet;
                ViewCallback viewCallback = new ViewCallback(this.fragment, 1);
                // The switch receives the negation of showInWallet; how SwitchRowView reads that
                // argument decides what the switch shows.
                SwitchRowView labeledSwitch = new SwitchRowView(this.context, text, !showInWallet, true, true, null, viewCallback);
                // The switch is enabled while the flag is set or once the wallet is ready, so
                // switching the flag on waits for walletReady.
                labeledSwitch.setEnabled(showInWallet || this.fragment.walletReady);
                return labeledSwitch;
            default:
                ThemedConstraintLayout themedConstraintLayout = new ThemedConstraintLayout(this.context);
                // -1 and -2 are Android's MATCH_PARENT and WRAP_CONTENT: full width, with height
                // fitted to the content.
                themedConstraintLayout.addView(this.fragment.rootView, new androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(-1, -2));
                themedConstraintLayout.setConstraints(new ViewCallback(this.fragment, 2));
                return themedConstraintLayout;
        }
    }
}
