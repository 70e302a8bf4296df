package deeplink;

/**
 * A link that names its target outright (an address or a page) instead of a request to act on;
 * url is that target as the link gave it.
 */
public final class DirectLink extends Request {
    public final String url;

    /**
     * url must not be null, because equals and hashCode dereference it.
     */
    public DirectLink(String url) {
        this.url = url;
    }

    @Override
    public final String getAccountAddress() {
        return null;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof DirectLink) {
                return url.equals(((DirectLink) o).url);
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
        return new StringBuilder("DirectLink(accountAddress=null, url=").append(url).append(')').toString();
    }
}
