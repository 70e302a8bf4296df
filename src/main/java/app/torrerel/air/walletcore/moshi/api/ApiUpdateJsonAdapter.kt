/*
 * Gives Moshi a single adapter class for every ApiUpdate. The delegate is built once at
 * construction from sealedJsonAdapter, the "type" key and the list of subclasses. fromJson and
 * toJson hand each call straight to the delegate and add nothing of their own.
 */
package app.torrerel.air.walletcore.moshi.api

import app.torrerel.air.walletcore.moshi.sealedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** Reads and writes ApiUpdate, choosing the subclass by the "type" key. */
class ApiUpdateJsonAdapter(moshi: Moshi) : JsonAdapter<ApiUpdate>() {
    private val delegate = sealedJsonAdapter(
        moshi, ApiUpdate::class.java, "type",
        listOf(
            ApiUpdate.ApiUpdateDapps::class.java,
            ApiUpdate.ApiUpdateDappConnect::class.java,
            ApiUpdate.ApiUpdateDappConnectComplete::class.java,
            ApiUpdate.ApiUpdateDappAlreadyConnected::class.java,
            ApiUpdate.ApiUpdateDappDisconnect::class.java,
            ApiUpdate.ApiUpdateDappDisconnected::class.java,
            ApiUpdate.ApiUpdateDappLoading::class.java,
            ApiUpdate.ApiUpdateDappCloseLoading::class.java,
            ApiUpdate.ApiUpdateDappSendTransactions::class.java,
            ApiUpdate.ApiUpdateDappSignData::class.java,
            ApiUpdate.ApiUpdateTokens::class.java,
            ApiUpdate.ApiUpdateCurrencyRates::class.java,
            ApiUpdate.ApiUpdateUpdateAccount::class.java,
            ApiUpdate.ApiUpdateWalletVersions::class.java,
            ApiUpdate.ApiUpdateBalances::class.java,
            ApiUpdate.ApiUpdateNewActivities::class.java,
            ApiUpdate.ApiUpdateInitialActivities::class.java,
            ApiUpdate.ApiUpdateNfts::class.java,
            ApiUpdate.ApiUpdateAccountDomainData::class.java,
            ApiUpdate.ApiUpdateWalletConnectPayLoading::class.java,
            ApiUpdate.ApiUpdateWalletConnectPayCloseLoading::class.java,
            ApiUpdate.ApiUpdateWalletConnectPayDataCollection::class.java,
            ApiUpdate.ApiUpdateWalletConnectPayDataCollectionComplete::class.java,
            ApiUpdate.ApiUpdateWalletConnectPayOptionSelection::class.java,
            ApiUpdate.ApiUpdateWalletConnectPayOptionSelectionComplete::class.java,
            ApiUpdate.ApiUpdateWalletConnectPaySignData::class.java,
            ApiUpdate.ApiUpdateWalletConnectPaySignDataComplete::class.java,
            ApiUpdate.ApiUpdateWalletConnectPaySignTransaction::class.java,
            ApiUpdate.ApiUpdateWalletConnectPaySignTransactionComplete::class.java,
            ApiUpdate.ApiUpdateWalletConnectPayProcessing::class.java,
            ApiUpdate.ApiUpdateWalletConnectPayPaymentComplete::class.java,
            ApiUpdate.ApiUpdateOpenSend::class.java,
        ),
    )

    /**
     * The delegate's result is returned unchanged, including a null result, which the nullable
     * return type allows.
     */
    override fun fromJson(reader: JsonReader): ApiUpdate? = delegate.fromJson(reader)

    override fun toJson(writer: JsonWriter, value: ApiUpdate?) = delegate.toJson(writer, value)

    /**
     * The label follows the same form as the generated adapters' toString, so this adapter reads
     * the same way in error messages and logs.
     */
    override fun toString(): String = "GeneratedSealedJsonAdapter(ApiUpdate)"
}
