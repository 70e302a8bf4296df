/*
 * Builds the Add Token sheet. It filters the known token list down to entries that both the chain
 * and the account support, shows them in a ConfirmDialog, and wires selection to AddTokenAdapter's
 * add-token branch.
 */
package k6;

import android.content.Context;

import app.torrerel.air.walletcore.models.MAccount;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

import chains.Chain;

import token.Amount;

import activity.AssetLookup;

import localization.Strings;

public final class AddTokenSheetFactory {
    public static final AddTokenSheetFactory INSTANCE = new AddTokenSheetFactory();

    public static ConfirmDialog createAddTokenSheet(Context context, MAccount account) {
        List tokens;
        AssetLookup assetLookup = AssetLookup.INSTANCE;
        // When the lookup has no token list, the sheet opens with an empty list instead of
        // failing.
        Iterable tokenList = AssetLookup.tokens;
        if (tokenList != null) {
            ArrayList filtered = new ArrayList();
            tokens = filtered;
            for (Object next : tokenList) {
                String str = ((Amount) next).symbol;
                // A token passes only if its symbol is non-null, appears in the supported-symbol
                // list and is accepted by account.supportsToken.
                if (str != null && ((List) Chain.getSupportedSymbols().getValue()).contains(str) && account.supportsToken(str)) {
                    filtered.add(next);
                }
            }
        } else {
            tokens = EmptyList.INSTANCE;
        }
        Strings strings = Strings.INSTANCE;
        ConfirmDialog sheet = new ConfirmDialog(context, Strings.localized("Add Token"), tokens, false, account.isViewOnly(), 96);
        sheet.onTokenSelected = new AddTokenAdapter(1, INSTANCE, AddTokenSheetFactory.class, "addTokenToAssetsAndActivityData", "addTokenToAssetsAndActivityData(Lapp/torrerel/air/walletcore/moshi/IApiToken;)V", 0, 0);
        return sheet;
    }
}
