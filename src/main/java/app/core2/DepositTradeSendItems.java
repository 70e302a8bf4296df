/*
 * Builds the four quick-action list items in display order (deposit, trade, send, scan QR), each
 * pairing a WalletAction with a drawable loaded through the context and a localized label.
 */
package app.core2;


import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.tonorganizationae.wallet.R;

import java.util.ArrayList;

import app.display.TextFormatUtils;
import app.ui4.ListItem;
import app.ui4.WalletAction;
import localization.Strings;

/**
 * Builds the list items for the quick action row.
 */
public abstract class DepositTradeSendItems {
    public static ArrayList buildQuickActions(Context context) {
        // A null context throws here, before any drawable is loaded or any item is built.
        Intrinsics.checkNotNullParameter(context, "context");
        ArrayList actions = new ArrayList();

        Drawable depositIcon = TextFormatUtils.requireDrawable(context, R.drawable.ic_header_deposit_outline);
        // The Deposit label is bound to WalletAction.RECEIVE, and Trade below to
        // WalletAction.SWAP, so a label and its action name differ.
        actions.add(new ListItem(
                WalletAction.RECEIVE,
                depositIcon,
                Strings.localize("Deposit")
        ));

        Drawable tradeIcon = TextFormatUtils.requireDrawable(context, R.drawable.ic_header_swap_outline);
        actions.add(new ListItem(
                WalletAction.SWAP,
                tradeIcon,
                Strings.localize("Trade")
        ));

        Drawable sendIcon = TextFormatUtils.requireDrawable(context, R.drawable.ic_header_send_outline);
        actions.add(new ListItem(
                WalletAction.SEND,
                sendIcon,
                Strings.localize("Send")
        ));

        Drawable scanIcon = TextFormatUtils.requireDrawable(context, R.drawable.ic_qr_code_scan_18_24);
        actions.add(new ListItem(
                WalletAction.SCAN_QR,
                scanIcon,
                Strings.localize("Scan QR")
        ));

        // A new list is built on each call, so a caller can change it without affecting later
        // calls.
        return actions;
    }
}
