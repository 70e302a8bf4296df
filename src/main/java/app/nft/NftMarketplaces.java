package app.nft;

import app.market.Marketplace;

/** The marketplaces offered for NFTs: Getgems on mainnet and on testnet. */
public final class NftMarketplaces {
    public static final Marketplace MAINNET = new Marketplace("Getgems", "https://getgems.io/");
    public static final Marketplace TESTNET = new Marketplace("Getgems", "https://testnet.getgems.io/");

    private NftMarketplaces() {
    }
}
