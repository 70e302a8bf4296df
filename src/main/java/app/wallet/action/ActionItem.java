package app.wallet.action;

/** The actions row an activity list shows above its items. */
public interface ActionItem {
}
