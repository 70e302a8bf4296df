/*
 * Adapts two TokenListScreen resolvers to a no-argument Kotlin function. Index 0 calls resolve0
 * and any other value calls resolveDefault, each given the owner and the navigation controller,
 * and the resolver's result is returned as is.
 */
package app.wallet.listeners;

import tokenlist.TokenListScreen;

import app.nav.NavigationController;

import kotlin.jvm.functions.Function0;

public final class IndexedSupplier implements Function0 {
    public final int index;
    public final TokenListScreen owner;
    public final NavigationController view;
    /**
     * Arguments come in the order index, owner, controller.
     */
    public IndexedSupplier(int i, TokenListScreen attributeValue, NavigationController navigationController) {
        this.index = i;
        this.owner = attributeValue;
        this.view = navigationController;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return TokenListScreen.resolve0(this.owner, this.view);
            default:
                return TokenListScreen.resolveDefault(this.owner, this.view);
        }
    }
}
