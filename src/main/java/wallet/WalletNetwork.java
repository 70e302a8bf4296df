package wallet;

/** The NFT marketplaces the collectibles menu links to, with the address of each site. */
public enum WalletNetwork {
    GETGEMS("https://getgems.io/", "https://testnet.getgems.io/"),
    FRAGMENT("https://fragment.com/", "https://fragment.com/");

    public final String mainnetUrl;
    public final String testnetUrl;

    WalletNetwork(String mainnetUrl, String testnetUrl) {
        this.mainnetUrl = mainnetUrl;
        this.testnetUrl = testnetUrl;
    }
}
