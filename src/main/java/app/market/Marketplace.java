package app.market;

/** An NFT marketplace the collectibles screen links to: its shown name and its start page. */
public final class Marketplace {
    public final String title;
    public final String url;

    public Marketplace(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
