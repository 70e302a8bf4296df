package app.collectibles.ui;

/** The Telegram Gifts tab of the collectibles screen: all gift NFTs of the account in one tab. */
public final class AllNftsTab extends CollectionTab {
    public static final AllNftsTab INSTANCE = new AllNftsTab();

    private AllNftsTab() {
    }

    @Override
    public final String toString() {
        return "TelegramGifts";
    }
}
