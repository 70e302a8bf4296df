/*
 * Converts between a JSON object describing one wallet version and
 * ApiUpdate.ApiUpdateWalletVersions.Version. The strings, the boolean and the BigInteger balance
 * each go through adapters obtained from Moshi at construction. fromJson reads keys in any order,
 * skips unknown ones, and after endObject requires version, address and isInitialized. toJson
 * writes all four names in the options order.
 */
package app.torrerel.air.walletcore.moshi.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigInteger

/**
 * Reads and writes one wallet version entry. version, address and isInitialized are required;
 * balance stays null when absent.
 */
class ApiUpdate_ApiUpdateWalletVersions_VersionJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiUpdate.ApiUpdateWalletVersions.Version>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("version", "address", "isInitialized", "balance")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "version")

    /**
     * The primitive boolean type is requested, so the adapter is Moshi's built-in one for boolean.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isInitialized")

    /**
     * No Moshi built-in covers BigInteger, so this adapter must come from one registered on the
     * Moshi instance, or construction fails.
     */
    private val nullableBigIntegerAdapter: JsonAdapter<BigInteger?> =
        moshi.adapter(BigInteger::class.java, emptySet(), "balance")

    override fun fromJson(reader: JsonReader): ApiUpdate.ApiUpdateWalletVersions.Version {
        var version: String? = null
        var address: String? = null
        var isInitialized: Boolean? = null
        var balance: BigInteger? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> version = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("version", "version", reader)
                1 -> address = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("address", "address", reader)
                2 -> isInitialized = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isInitialized", "isInitialized", reader)
                // balance is stored without a null check, and an absent key leaves it null.
                3 -> balance = nullableBigIntegerAdapter.fromJson(reader)
                -1 -> {
                    // skipName is needed because selectName leaves an unmatched name unread.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checked in the order version, address, isInitialized; with all three absent the error
        // names version.
        return ApiUpdate.ApiUpdateWalletVersions.Version(
            version = version ?: throw Util.missingProperty("version", "version", reader),
            address = address ?: throw Util.missingProperty("address", "address", reader),
            isInitialized = isInitialized
                ?: throw Util.missingProperty("isInitialized", "isInitialized", reader),
            balance = balance,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiUpdate.ApiUpdateWalletVersions.Version?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("version")
        stringAdapter.toJson(writer, value_.version)
        writer.name("address")
        stringAdapter.toJson(writer, value_.address)
        writer.name("isInitialized")
        booleanAdapter.toJson(writer, value_.isInitialized)
        writer.name("balance")
        // A null balance is still passed to the adapter, which decides how it is written.
        nullableBigIntegerAdapter.toJson(writer, value_.balance)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApiUpdate.ApiUpdateWalletVersions.Version)"
}
