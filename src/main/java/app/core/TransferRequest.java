package app.core;

/**
 * What the send confirmation screen is asked to send: a plain token transfer
 * (app.send.TokenTransferRequest), or a request that needs its own confirm dialog first.
 */
public interface TransferRequest {
}
