/*
 * Action identifiers carried by ActionItem and passed on by ActionHandler.
 */
package app.ui4;

public enum WalletAction {
    RECEIVE, SEND, MULTISEND, SWAP, LOCK_APP, TOGGLE_SENSITIVE_DATA_PROTECTION, SCAN_QR, SCROLL_TO_TOP, DETAILS, REPEAT, SHARE, WALLET_SETTINGS, WALLET_MENU, EDIT, BACK
}
