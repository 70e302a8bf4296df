package h5;

/** The tabs of the account screen: the home overview, then the assets, collectibles and activity lists. */
public enum AccountTab {
    HOME,
    ASSETS,
    COLLECTIBLES,
    ACTIVITY
}
