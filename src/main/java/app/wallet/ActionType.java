package app.wallet;

/**
 * How a batch of activities reached the list: new or changed items, an older page, or the first
 * load of an account's activities.
 */
public enum ActionType {
    UPDATE,
    PAGINATE,
    INITIALIZE
}
