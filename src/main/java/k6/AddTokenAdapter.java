/*
 * Adapts a function reference into an ActionCallback whose behavior is chosen by kind. Kind 0
 * takes a selected Token and updates the shared account data in AccountRegistry. It removes the
 * token from the hidden list, records it as added when it has no balance, and lists it as visible,
 * then saves. Any other kind forwards a Throwable to the receiver as a TaskListener error.
 */
package k6;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import wallet.AssetsAndActivityData;
import wallet.TokenBalance;

import token.Token;

import app.tasks.TaskListener;

import activity.AccountRegistry;

import functions.ActionCallback;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

public final class AddTokenAdapter extends FunctionReference implements ActionCallback {
    /**
     * Selects the branch in invoke; AddTokenSheetFactory passes 0, so its sheets run the add-token
     * branch.
     */
    public final int kind;

    /**
     * The first six arguments go straight to FunctionReference; only the last one, i3, is kept
     * here as kind.
     */
    public AddTokenAdapter(int i, Object obj, Class cls, String str, String str2, int i2, int i3) {
        super(i, obj, cls, str, str2, i2);
        this.kind = i3;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                Token iApiToken = (Token) obj;
                Intrinsics.checkNotNullParameter(iApiToken, "p0");
                AssetsAndActivityData data = AccountRegistry.assetsAndActivityData;
                // visibleTokens is updated in place, whereas hiddenTokens below is replaced by a
                // new list.
                List visibleTokens = data.visibleTokens;
                // The token is no longer hidden
                ArrayList remainingHidden = new ArrayList<>();
                // Every entry equal to the token's address is dropped, so duplicate hidden entries
                // are removed as well.
                for (Object hidden : data.hiddenTokens) {
                    if (!Intrinsics.areEqual((String) hidden, iApiToken.getAddress())) {
                        remainingHidden.add(hidden);
                    }
                }
                data.hiddenTokens = new ArrayList<>(remainingHidden);
                // Tokens without a balance entry are tracked separately
                boolean hasBalance = false;
                for (TokenBalance balance : data.getBalances(false)) {
                    if (Intrinsics.areEqual(balance.token, iApiToken.getAddress())) {
                        hasBalance = true;
                        break;
                    }
                }
                // A token with no balance is recorded in addedTokens at most once.
                if (!hasBalance && !data.addedTokens.contains(iApiToken.getAddress())) {
                    data.addedTokens.add(iApiToken.getAddress());
                }
                boolean listed = false;
                Iterator iterator = visibleTokens.iterator();
                while (iterator.hasNext()) {
                    if (Intrinsics.areEqual((String) iterator.next(), iApiToken.getAddress())) {
                        listed = true;
                        break;
                    }
                }
                if (!listed) {
                    visibleTokens.add(iApiToken.getAddress());
                }
                // Runs only after all three lists are updated, so one save carries the whole
                // change.
                AccountRegistry.INSTANCE.saveAssetsAndActivityData(data, true, true);
                return Unit.INSTANCE;
            }
            default:
                Throwable th = (Throwable) obj;
                ((TaskListener) this.receiver).onError(th);
                return Unit.INSTANCE;
        }
    }
}
