package deeplink;

/**
 * A transfer link (ton://transfer/ADDRESS?...): url is the address that it names, transfer what it asks for.
 */
public final class DirectLink extends Request {
    public final String url;
    /** The link's fields: amount (in the token's smallest units), comment, token, ... */
    public final ParsedWalletUrl transfer;

    /**
     * url must not be null, because equals and hashCode dereference it.
     */
    public DirectLink(String url, ParsedWalletUrl transfer) {
        this.url = url;
        this.transfer = transfer;
    }

    @Override
    public final String getAccountAddress() {
        return null;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof DirectLink) {
                return url.equals(((DirectLink) o).url) && java.util.Objects.equals(transfer, ((DirectLink) o).transfer);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return url.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("DirectLink(accountAddress=null, url=").append(url).append(", transfer=").append(transfer).append(')').toString();
    }
}
