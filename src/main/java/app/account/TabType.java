package app.account;

/**
 * The tab the account screen shows.
 */
public enum TabType {
    HOME
}
