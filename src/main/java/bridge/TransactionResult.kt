package bridge

import app.torrerel.air.walletcore.moshi.MApiTransaction

/** Submitted through ApiBridge when the transaction asked for by request [requestId] has been sent. */
data class TransactionResult(val requestId: String, val transaction: MApiTransaction)
