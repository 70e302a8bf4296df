/*
 * Imports a list of hardware wallets one at a time through the host API. Each wallet becomes a
 * two-element JSON argument array sent as importLedgerAccount. The response is logged with its
 * addresses redacted, then registered locally. A failing wallet is skipped and the loop goes on.
 * At the end, the collected account ids, possibly none, go to the callback on the main thread.
 */
package gallalia

import android.os.Handler
import android.os.Looper
import wallet.AccountType
import app.torrerel.air.walletcore.moshi.MApiLedgerAccountInfo
import app.torrerel.air.walletcore.moshi.MImportedWalletResponse
import app.torrerel.air.walletcore.moshi.ledger.MLedgerWalletInfo
import chain.Chain
import app.wallet.ApiBridge
import ledger.HardwareType
import logging.LogVisibility as LogPrivacy
import logging.LogCategory as LogTag
import app.logging.Logger
import logformat.LogMessage as LogMessageBuilder
import mapping.AddressMapper
import account.AccountIds

internal suspend fun gallaLiaCoroutine(
    wallets: ArrayList<MLedgerWalletInfo>,
    network: Chain,
    callback: ImportCallback
) {
    // Holds ids of successful imports only, in the order of the input list.
    val importedAccounts = ArrayList<String>()

    // Import each wallet sequentially via the host
    for (wallet in wallets) {
        try {
            // Account info keyed by chain
            val accountInfo = MApiLedgerAccountInfo(
                byChain = mapOf("ton" to wallet.wallet.address),
                hardwareType = HardwareType.HID,
                derivationPath = wallet.derivationPath,
                walletVersion = wallet.wallet.version
            )

            // Arguments are passed as a JSON array string
            val args = ArrayList<String>()
            // The label is encoded as a JSON string so it gets quotes and escaping, e.g. abc
            // becomes "abc".
            args.add(ApiBridge.moshi().adapter(String::class.java).toJson(network.label))
            args.add(ApiBridge.moshi().adapter(MApiLedgerAccountInfo::class.java).toJson(accountInfo))
            // Yields a JSON array such as ["abc",{…account info…}], which the host reads as
            // positional arguments.
            val argsJson = args.joinToString(",", "[", "]")

            // Call host's importLedgerAccount
            val hostResponse = ApiBridge.host().callApi("importLedgerAccount", argsJson, MImportedWalletResponse::class.java)

            val logMessage = LogMessageBuilder(1)
            logMessage.append("finalizeImport: accountId=${hostResponse.accountId}", LogPrivacy.PUBLIC)
            logMessage.append(" address=", LogPrivacy.PUBLIC)
            logMessage.append(hostResponse.byChain.toString(), LogPrivacy.REDACTED)
            Logger.log(LogTag.ACCOUNT, logMessage.build())
            AccountIds.addAccount(hostResponse.accountId, AccountType.HARDWARE.value, AddressMapper.convert(hostResponse.byChain), null, null, null, 0)
            // Added only after addAccount returns, so an id whose registration throws never
            // reaches the callback.
            importedAccounts.add(hostResponse.accountId)
        } catch (e: Throwable) {
            // Skip wallets that fail to import
        }
    }

    // Posting to the main looper runs the callback on the UI thread, whatever dispatcher this
    // coroutine used.
    Handler(Looper.getMainLooper()).post(ImportResultTask(importedAccounts, callback))
}
