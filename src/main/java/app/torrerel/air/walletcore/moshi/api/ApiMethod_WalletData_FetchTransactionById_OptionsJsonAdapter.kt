/*
 * Converts FetchTransactionById options to and from a JSON object with five members. fromJson
 * reads each known member into a local variable and rejects an explicit null for chain, network or
 * walletAddress. It uses mask0 to record which of txId and txHash were read, since those two have
 * constructor defaults. If both were read, the constructor is called directly. Otherwise a
 * default-aware constructor is found by reflection, cached in constructorRef and given the mask,
 * so Kotlin supplies the defaults for the absent members. toJson writes all five members back in a
 * fixed order.
 */
package app.torrerel.air.walletcore.moshi.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiMethod_WalletData_FetchTransactionById_OptionsJsonAdapter(moshi: Moshi) : JsonAdapter<ApiMethod.WalletData.FetchTransactionById.Options>() {
    /**
     * selectName returns an index in this order, so the when branches 0 to 4 map to chain,
     * network, walletAddress, txId and txHash. Reordering these names would send values to the
     * wrong members.
     */
    val options: JsonReader.Options = JsonReader.Options.of("chain", "network", "walletAddress", "txId", "txHash")
    /**
     * One String adapter serves all three required members, chain, network and walletAddress, and
     * each call site checks for null itself.
     */
    val chainAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "chain")
    /**
     * Serves both optional members, whose values are allowed to be null.
     */
    val txIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "txId")
    /**
     * The constructor is looked up lazily on the first read that lacks an optional member. It is
     * volatile so other threads see it once stored, and a race only repeats the lookup.
     */
    @Volatile
    var constructorRef: Constructor<ApiMethod.WalletData.FetchTransactionById.Options>? = null
    override fun toString(): String = StringBuilder(71).append("GeneratedJsonAdapter(ApiMethod.WalletData.FetchTransactionById.Options)").toString()
    override fun fromJson(reader: JsonReader): ApiMethod.WalletData.FetchTransactionById.Options {
        var chain: String? = null
        var network: String? = null
        var walletAddress: String? = null
        var txId: String? = null
        var txHash: String? = null
        // Holds one bit per constructor parameter in declaration order, all set at the start. A
        // set bit tells the default-aware constructor to use that parameter's default, so a bit is
        // cleared when its member is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    chain = chainAdapter.fromJson(reader)
                    if (chain == null) throw Util.unexpectedNull("chain", "chain", reader)
                }
                1 -> {
                    network = chainAdapter.fromJson(reader)
                    if (network == null) throw Util.unexpectedNull("network", "network", reader)
                }
                2 -> {
                    walletAddress = chainAdapter.fromJson(reader)
                    if (walletAddress == null) throw Util.unexpectedNull("walletAddress", "walletAddress", reader)
                }
                3 -> {
                    txId = txIdAdapter.fromJson(reader)
                    // Clears bit 3, which stands for txId. An explicit JSON null also clears it,
                    // so null is passed in place of the default.
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    txHash = txIdAdapter.fromJson(reader)
                    // Clears bit 4, which stands for txHash.
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                -1 -> {
                    // Unknown names are skipped together with their values. A repeated known name
                    // simply overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFE7 is -1 with bits 3 and 4 cleared, so both optional members were present and no
        // defaults are needed. Required members are checked here because the loop only catches
        // explicit nulls, and an absent one throws missingProperty.
        if (mask0 == 0xFFFFFFE7.toInt()) return ApiMethod.WalletData.FetchTransactionById.Options(chain = chain ?: throw Util.missingProperty("chain", "chain", reader),
                network = network ?: throw Util.missingProperty("network", "network", reader),
                walletAddress = walletAddress ?: throw Util.missingProperty("walletAddress", "walletAddress", reader),
                txId = txId,
                txHash = txHash,
            )
        // Example: if only txId is present the mask is 0xFFFFFFF7, bit 4 stays set, and txHash
        // takes its default. The lookup matches five String parameters, the int mask and the
        // marker type.
        val localConstructor: Constructor<ApiMethod.WalletData.FetchTransactionById.Options> = constructorRef ?: ApiMethod.WalletData.FetchTransactionById.Options::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
        // The required members are checked again on this path, and the trailing null fills the
        // marker slot.
        return localConstructor.newInstance(
            chain ?: throw Util.missingProperty("chain", "chain", reader),
            network ?: throw Util.missingProperty("network", "network", reader),
            walletAddress ?: throw Util.missingProperty("walletAddress", "walletAddress", reader),
            txId, // optional
            txHash, // optional
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, valueX: ApiMethod.WalletData.FetchTransactionById.Options?) {
        // This adapter refuses a null value, so callers that need nulls wrap it with nullSafe().
        if (valueX == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Members are written in a fixed order. Whether a null txId or txHash appears in the
        // output depends on the writer's serializeNulls setting.
        writer.name("chain")
        chainAdapter.toJson(writer, valueX.chain)
        writer.name("network")
        chainAdapter.toJson(writer, valueX.network)
        writer.name("walletAddress")
        chainAdapter.toJson(writer, valueX.walletAddress)
        writer.name("txId")
        txIdAdapter.toJson(writer, valueX.txId)
        writer.name("txHash")
        txIdAdapter.toJson(writer, valueX.txHash)
        writer.endObject()
    }
}
