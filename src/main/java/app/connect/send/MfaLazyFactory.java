package app.connect.send;

import android.view.View;
import android.view.ViewGroup;

import app.ui3.ConstraintEntry;
import app.ui3.ThemedConstraintLayout;

import com.tonorganizationae.wallet.R;

import kotlin.jvm.functions.Function0;

import java.lang.ref.WeakReference;

/**
 * Lazily builds the MFA screen's scrolling content (kind 1) and its explanation rows (kinds 2 to
 * 6): the three rows shown while the account is not linked and the two shown under the linked
 * user's card.
 */
public final class MfaLazyFactory implements Function0 {
    public final int kind;
    public final MfaViewController host;

    public MfaLazyFactory(MfaViewController controller, int kind) {
        this.kind = kind;
        this.host = controller;
    }

    @Override
    public final Object invoke() {
        MfaViewController controller = this.host;
        switch (kind) {
            case 1:
                ConstraintEntry scrollView = new ConstraintEntry(new WeakReference<>(controller));
                scrollView.setId(View.generateViewId());
                // Padding is set by updateInsets, so the content scrolls under the bars.
                scrollView.setClipToPadding(false);
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
                scrollView.addView((ThemedConstraintLayout) controller.contentContainer.getValue(), new ViewGroup.LayoutParams(-1, -2));
                return scrollView;
            case 2:
                return controller.createSheet(R.drawable.ic_link, "Link your wallet to your **Telegram account**.");
            case 3:
                return controller.createSheet(R.drawable.ic_mfa, "Every transfer from this wallet then needs **your confirmation in Telegram**.");
            case 4:
                return controller.createSheet(R.drawable.ic_telegram, "Confirmations come from the **@tgmfabot** bot.");
            case 5:
                return controller.createSheet(R.drawable.ic_mfa, "Transfers from this wallet need **your confirmation in Telegram**.");
            default:
                return controller.createSheet(R.drawable.ic_remove, "Unlinking also needs **a confirmation in Telegram**.");
        }
    }
}
