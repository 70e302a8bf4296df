/*
 * Handles a click on the token list screen by presenting another screen through the navigation
 * controller. Index 0 opens the base currency screen, and any other index opens the add-token
 * sheet for the current account. Both screens are built from the owner's Context and presented
 * with the arguments true and null.
 */
package app.wallet.listeners;

import tokenlist.TokenListScreen;

import android.content.Context;
import android.view.View;

import k6.AddTokenSheetFactory;
import k6.ConfirmDialog;

import app.currency.settings.BaseCurrencyScreen;
import app.nav.NavigationController;
import app.torrerel.air.walletcore.models.MAccount;

import kotlin.jvm.internal.Intrinsics;

import activity.AccountRegistry;

public final class IndexedClickDialogListener implements View.OnClickListener {
    public final int index;
    /**
     * Despite its name, holds the navigation controller used to present the new screen.
     */
    public final NavigationController view;
    public final TokenListScreen owner;
    /**
     * Arguments come in the order index, owner, controller, which differs from the sibling
     * listeners.
     */
    public IndexedClickDialogListener(int i, TokenListScreen attributeValue, NavigationController navigationController) {
        this.index = i;
        this.view = navigationController;
        this.owner = attributeValue;
    }

    @Override
    public final void onClick(View ignored) {
        switch (this.index) {
            case 0:
                Context context = this.owner.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                this.view.present(new BaseCurrencyScreen(context), true, null);
                break;
            default:
                // With no current account registered, the click does nothing.
                MAccount account = AccountRegistry.current;
                if (account != null) {
                    Context context2 = this.owner.getContext();
                    Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                    ConfirmDialog addTokenSheet = AddTokenSheetFactory.createAddTokenSheet(context2, account);
                    this.view.present(addTokenSheet, true, null);
                }
                break;
        }
    }
}
