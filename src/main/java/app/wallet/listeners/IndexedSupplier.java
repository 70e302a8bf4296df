package app.wallet.listeners;

import app.nav.NavigationController;

import kotlin.jvm.functions.Function0;

/**
 * Index 0 resolves through resolve0. Any other index uses resolveDefault. The result is returned
 * unchanged.
 */
public final class IndexedSupplier implements Function0 {
    public final int index;
    public final AttributeValue owner;
    public final NavigationController view;
    public IndexedSupplier(int i, AttributeValue attributeValue, NavigationController navigationController) {
        this.index = i;
        this.owner = attributeValue;
        this.view = navigationController;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return AttributeValue.resolve0(this.owner, this.view);
            default:
                return AttributeValue.resolveDefault(this.owner, this.view);
        }
    }
}
