package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonClass

/**
 * What a dapp asks the account to sign: text, binary data, a TON cell or EIP-712 typed data. The
 * JSON "type" names the subclass; the subclasses are the `MSignDataPayload$...` classes beside
 * this one.
 */
@JsonClass(generateAdapter = true, generator = "sealed:type")
sealed class MSignDataPayload
