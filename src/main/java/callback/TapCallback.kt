package callback

import app.torrerel.air.walletcore.moshi.MApiTransaction

/** Told when a transaction row is tapped, with the row's transaction. */
typealias TapCallback = (MApiTransaction) -> Unit
