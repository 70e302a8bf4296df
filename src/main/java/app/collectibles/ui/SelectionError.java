/*
 * Selection error kinds: NFTs on different chains, or an NFT on sale.
 */
package app.collectibles.ui;

public enum SelectionError {
    DIFFERENT_CHAINS,
    ON_SALE
}
