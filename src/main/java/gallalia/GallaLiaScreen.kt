package gallalia

import app.torrerel.air.walletcore.moshi.ledger.MLedgerWalletInfo

/** A sheet that shows the wallets read from the ledger: more of them arrived, or reading them failed. */
interface GallaLiaScreen : LedgerView {
    fun onWalletsLoaded(wallets: List<MLedgerWalletInfo>)

    fun onLoadFailed()
}
