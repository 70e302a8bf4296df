package app.actions;

/**
 * Something the explore search can open: a site or a dapp request, shown by its name and matched
 * against the query by name and URL.
 */
public interface PendingAction {

    String getName();

    String getUrl();
}
