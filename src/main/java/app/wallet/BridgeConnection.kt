package app.wallet

/** The SDK connection as seen by screens that only send calls through it. */
interface BridgeConnection : RpcChannel
