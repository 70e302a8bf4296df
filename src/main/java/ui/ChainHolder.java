package ui;

import chains.Chain;

/** The chain a screen works on, handed to the screen when it is made. */
public final class ChainHolder {
    public final Chain chain;

    public ChainHolder(Chain chain) {
        this.chain = chain;
    }
}
