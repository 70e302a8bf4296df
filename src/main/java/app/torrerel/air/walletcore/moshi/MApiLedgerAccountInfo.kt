package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonClass
import ledger.HardwareType

/**
 * What the app sends to import a Ledger wallet: its address per chain, how the device is
 * connected, and the wallet's derivation path and version.
 */
@JsonClass(generateAdapter = true)
data class MApiLedgerAccountInfo(
    @JvmField val byChain: Map<String, String>,
    @JvmField val hardwareType: HardwareType,
    @JvmField val derivationPath: String? = null,
    @JvmField val walletVersion: String? = null,
)
