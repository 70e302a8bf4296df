package app.wallet.action;

/** The assets row of an activity list: the cell that shows the account's assets. */
public interface AssetsCell {
}
