package app.nav;

/**
 * What a screen shows, as a value: the account and whether it was pushed as a temporary account.
 * Two screens with equal keys show the same thing.
 */
public final class ScreenKey {
    public final String accountId;
    public final boolean temporary;

    public ScreenKey(String accountId, boolean temporary) {
        this.accountId = accountId;
        this.temporary = temporary;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScreenKey)) {
            return false;
        }
        ScreenKey other = (ScreenKey) obj;
        return this.temporary == other.temporary && (this.accountId == null ? other.accountId == null : this.accountId.equals(other.accountId));
    }

    @Override
    public int hashCode() {
        return (this.accountId == null ? 0 : this.accountId.hashCode()) * 31 + (this.temporary ? 1 : 0);
    }

    @Override
    public String toString() {
        return "ScreenKey(accountId=" + this.accountId + ", temporary=" + this.temporary + ")";
    }
}
