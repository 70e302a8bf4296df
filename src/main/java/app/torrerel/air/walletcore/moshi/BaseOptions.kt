package app.torrerel.air.walletcore.moshi

/**
 * The common type of the option payloads sent to revoke a wallet permission, so one variable can
 * hold either kind.
 */
abstract class BaseOptions
