package app.wallet;

/** How a batch of activities reached the list: new or changed items, or an older page. */
public enum ActionType {
    UPDATE,
    PAGINATE
}
