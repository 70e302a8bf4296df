/*
 * Converts ApiSwapCexTransaction to and from JSON objects with eight keys. payinAddress,
 * payoutAddress and transactionId must be present and non-null. status may be null or absent, and
 * the other four fall back to their defaults when absent. fromJson collects values in nullable
 * locals and tracks the defaulted keys in a bit mask. It then builds the object directly or
 * through the cached synthetic default-argument constructor. toJson writes all eight keys in
 * declaration order.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor


class ApiSwapCexTransactionJsonAdapter(moshi: Moshi) : JsonAdapter<ApiSwapCexTransaction>() {
    private val options: JsonReader.Options = JsonReader.Options.of("payinAddress", "payoutAddress", "payinExtraId", "status", "transactionId", "providerName", "supportUrl", "supportEmail")

    /**
     * Typed as non-null, but its fromJson still returns null for a JSON null, which the
     * required-key cases turn into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "payinAddress")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "payinExtraId")

    private val nullableTransactionStatusAdapter: JsonAdapter<ApiTransactionStatus?> = moshi.adapter(ApiTransactionStatus::class.java, emptySet(), "status")

    @Volatile
    private var cachedConstructor: Constructor<ApiSwapCexTransaction>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(ApiSwapCexTransaction)"
    }


    override fun fromJson(reader: JsonReader): ApiSwapCexTransaction {
        var payinAddress: String? = null
        var payoutAddress: String? = null
        var payinExtraId: String? = null
        var status: ApiTransactionStatus? = null
        var transactionId: String? = null
        var providerName: String? = null
        var supportUrl: String? = null
        var supportEmail: String? = null

        // Only parameters with defaults are tracked: bit 2 is payinExtraId, bit 5 providerName,
        // bit 6 supportUrl and bit 7 supportEmail. The bits for the required keys and for status
        // stay set.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null fails here at once through unexpectedNull. An absent key is
                    // caught only after the object ends, through missingProperty.
                    payinAddress = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("payinAddress", "payinAddress", reader)
                }
                1 -> {
                    payoutAddress = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("payoutAddress", "payoutAddress", reader)
                }
                2 -> {
                    payinExtraId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    // status has no default value, so no mask bit is cleared; an absent key simply
                    // leaves it null.
                    status = nullableTransactionStatusAdapter.fromJson(reader)
                }
                4 -> {
                    transactionId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("transactionId", "transactionId", reader)
                }
                5 -> {
                    providerName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    supportUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    supportEmail = nullableStringAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }
            }
        }
        reader.endObject()
        // -229 is -1 minus bits 4, 32, 64 and 128 (228 in total), meaning all four defaulted keys
        // were present.
        if (mask == -229) {
            // Required values are checked again here because the loop alone cannot tell whether a
            // key was missing.
            return ApiSwapCexTransaction(
                payinAddress = payinAddress ?: throw Util.missingProperty("payinAddress", "payinAddress", reader),
                payoutAddress = payoutAddress ?: throw Util.missingProperty("payoutAddress", "payoutAddress", reader),
                payinExtraId = payinExtraId,
                status = status,
                transactionId = transactionId ?: throw Util.missingProperty("transactionId", "transactionId", reader),
                providerName = providerName,
                supportUrl = supportUrl,
                supportEmail = supportEmail,
            )
        } else {
            // The parameter types must match the data class order exactly, followed by the Int
            // mask and the DefaultConstructorMarker class. A mismatch makes getDeclaredConstructor
            // throw NoSuchMethodException.
            val localConstructor: Constructor<ApiSwapCexTransaction> = this@ApiSwapCexTransactionJsonAdapter.cachedConstructor
                ?: ApiSwapCexTransaction::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
                    ApiTransactionStatus::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this@ApiSwapCexTransactionJsonAdapter.cachedConstructor = it }
            // For example, a body without supportUrl and supportEmail clears only bits 4 and 32,
            // leaving mask -37. Bits 64 and 128 are still set, so those two take their defaults.
            return localConstructor.newInstance(
                payinAddress ?: throw Util.missingProperty("payinAddress", "payinAddress", reader),
                payoutAddress ?: throw Util.missingProperty("payoutAddress", "payoutAddress", reader),
                payinExtraId,
                status,
                transactionId ?: throw Util.missingProperty("transactionId", "transactionId", reader),
                providerName,
                supportUrl,
                supportEmail,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApiSwapCexTransaction?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payinAddress")
        // Required fields go through stringAdapter and nullable ones through the nullable
        // adapters, in the same order as the options list.
        stringAdapter.toJson(writer, value_.payinAddress)
        writer.name("payoutAddress")
        stringAdapter.toJson(writer, value_.payoutAddress)
        writer.name("payinExtraId")
        nullableStringAdapter.toJson(writer, value_.payinExtraId)
        writer.name("status")
        nullableTransactionStatusAdapter.toJson(writer, value_.status)
        writer.name("transactionId")
        stringAdapter.toJson(writer, value_.transactionId)
        writer.name("providerName")
        nullableStringAdapter.toJson(writer, value_.providerName)
        writer.name("supportUrl")
        nullableStringAdapter.toJson(writer, value_.supportUrl)
        writer.name("supportEmail")
        nullableStringAdapter.toJson(writer, value_.supportEmail)
        writer.endObject()
    }
}
