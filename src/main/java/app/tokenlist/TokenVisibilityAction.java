/*
 * One callback class for the token list screen, with mode choosing the behavior. Mode 0 lays out
 * the screen's body view. Any other mode applies the setting that hides tokens with no cost: it
 * stores the flag, empties and reloads the token registry, then launches a coroutine on the
 * screen's scope. That coroutine gets the screen's hidden tokens and a fresh empty list.
 */
package app.tokenlist;

import java.util.ArrayList;

import app.ui3.ConstraintAligner;
import app.ui3.ContainerView;

import wallet.TokenRegistry;

import activity.AccountRegistry;

import app.article.web.KeyValueStorage;

import account.AccountIds;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.permissions.WalletTaskCoroutine;
import tokenlist.TokenListScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TokenVisibilityAction implements Function1 {
    public final TokenListScreen owner;
    public final int mode;

    public TokenVisibilityAction(TokenListScreen tokenListScreen, int i10) {
        this.mode = i10;
        this.owner = tokenListScreen;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                ConstraintAligner constraintAligner = (ConstraintAligner) obj;
                // Pins the body view to the top, both sides and the bottom with zero offset, so it
                // fills the constrained area.
                Intrinsics.checkNotNullParameter(constraintAligner, "$this$setConstraints");
                ContainerView bodyView = this.owner.getBodyView();
                int spacing = ConstraintAligner.defaultSpacing;
                constraintAligner.alignTop(bodyView, 0.0f);
                constraintAligner.alignStartAndEnd(this.owner.getBodyView(), 0.0f);
                constraintAligner.alignBottom(this.owner.getBodyView(), 0.0f);
                break;
            default:
                Boolean hidden = (Boolean) obj;
                // getClass throws a NullPointerException on a null flag before anything is stored.
                hidden.getClass();
                KeyValueStorage keyValueStorage = AccountIds.storageProvider;
                if (keyValueStorage != null) {
                    // The flag is saved under this settings key before the registry is touched.
                    keyValueStorage.put(2, hidden, "settings.areTokensWithNoCostHidden");
                    AccountRegistry accountRegistry = AccountRegistry.instance;
                    TokenRegistry tokenRegistry = AccountRegistry.tokenRegistry;
                    ArrayList arrayList = this.owner.hiddenTokens;
                    // Both collections are emptied before reload, so the reload starts from an
                    // empty registry instead of adding to the old entries.
                    tokenRegistry.entries.clear();
                    tokenRegistry.keys.clear();
                    accountRegistry.reload(tokenRegistry, true, true);
                    ArrayList arrayList2 = new ArrayList();
                    BuildersKt.launch(this.owner.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WalletTaskCoroutine(this.owner, arrayList, arrayList2, null, 6));
                    break;
                } else {
                    // With no storage provider, the call fails with an uninitialized-property
                    // exception, and neither the flag nor the registry is changed.
                    Intrinsics.throwUninitializedPropertyAccessException("globalStorageProvider");
                    throw null;
                }
        }
        return unit;
    }
}
