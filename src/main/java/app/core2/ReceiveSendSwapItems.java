/*
 * Builds the three wallet action-row items in order Fund, Send, Swap, each an ActionItem pairing a
 * WalletAction with a drawable resolved through the context and a localized label.
 */
package app.core2;


import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import com.tonorganizationae.wallet.R;

import java.util.ArrayList;

import app.display.TextFormatUtils;
import app.ui4.ActionItem;
import app.ui4.WalletAction;
import localization.Strings;

/**
 * Builds the action items for the wallet action row.
 */
public abstract class ReceiveSendSwapItems {
    public static ArrayList buildActionItems(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ArrayList items = new ArrayList();

        // The Fund label uses the add icon but is bound to WalletAction.RECEIVE, so the label
        // differs from the action it triggers.
        items.add(new ActionItem(
                WalletAction.RECEIVE,
                TextFormatUtils.requireDrawable(context, R.drawable.ic_header_add_outline),
                Strings.localize("Fund")
        ));
        items.add(new ActionItem(
                WalletAction.SEND,
                TextFormatUtils.requireDrawable(context, R.drawable.ic_header_send_outline),
                Strings.localize("Send")
        ));
        items.add(new ActionItem(
                WalletAction.SWAP,
                TextFormatUtils.requireDrawable(context, R.drawable.ic_header_swap_outline),
                Strings.localize("Swap")
        ));

        // A fresh list is returned on every call, and its drawables are resolved from the given
        // context each time.
        return items;
    }
}
