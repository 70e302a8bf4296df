package app.dapp.cancel;

/**
 * One-off event of a dapp request sheet, sent by DappTransferViewModel and handled by the sheet
 * (reset after a cancel, completion, a warning, a page to open, an MFA request to wait on).
 */
public abstract class DappEvent {
}
