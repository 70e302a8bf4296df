/*
 * Describes a wallet on a device: its balance, a wallet entry, a HardwareType driver and optional
 * device details, which the adapters below read from and write to JSON.
 */
package app.torrerel.air.walletcore.moshi.ledger

import com.squareup.moshi.JsonClass
import java.math.BigInteger
import ledger.HardwareType

@JsonClass(generateAdapter = true)
data class MLedgerWalletInfo(
    val balance: BigInteger,
    val wallet: WalletItem,
    val driver: HardwareType,
    val deviceId: String?,
    val deviceName: String?,
    /** The account's derivation path on the device, when the SDK reports it. */
    val derivationPath: String? = null,
) {
    /**
     * Nested wallet entry in which index, address and version are required, while the other three
     * fields may be null.
     */
    @JsonClass(generateAdapter = true)
    data class WalletItem(
        val index: Int,
        val address: String,
        val publicKey: String?,
        val version: String,
        val isInitialized: Boolean?,
        val authToken: String?
    )
}
