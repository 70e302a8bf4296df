package activity;

/**
 * The saved addresses of the active account, read by the address fields; the same list
 * {@link SavedAddressStore} keeps as its current one.
 */
public final class AddressStore {
    public static final AddressStore INSTANCE = new AddressStore();

    /** The active account's list; null until loaded. */
    public static AddressSnapshot snapshot;

    private AddressStore() {
    }
}
