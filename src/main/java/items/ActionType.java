package items;

/** The actions offered on a transaction's details screen. */
public enum ActionType {
    DETAILS,
    REPEAT,
    SHARE
}
