/*
 * Converts a SignDappTransfers.Options to and from a JSON object with the keys password,
 * validUntil, vestingAddress and isLegacyOutput. Every property is nullable and the adapter tracks
 * no presence, so fromJson calls the primary constructor directly with whatever it read. A missing
 * key and a key sent as null give the same result: null is passed explicitly, and any default
 * declared on the class is not applied. toJson writes all four keys in the order of the options
 * list.
 */
package app.torrerel.air.walletcore.moshi.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ApiMethod_Transfer_SignDappTransfers_OptionsJsonAdapter(moshi: Moshi) : JsonAdapter<ApiMethod.Transfer.SignDappTransfers.Options>() {
    private val options: JsonReader.Options = JsonReader.Options.of("password", "validUntil", "vestingAddress", "isLegacyOutput")

    /**
     * Shared by password and vestingAddress; both accept JSON null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "password")

    /**
     * A boxed Long, so validUntil may be null.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "validUntil")

    /**
     * A boxed Boolean, so isLegacyOutput can be left null rather than false.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isLegacyOutput")

    override fun fromJson(reader: JsonReader): ApiMethod.Transfer.SignDappTransfers.Options {
        var password: String? = null
        var validUntil: Long? = null
        var vestingAddress: String? = null
        var isLegacyOutput: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unmatched name, so the name is skipped before
                    // its value. A repeated known key overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    password = stringAdapter.fromJson(reader)
                }
                1 -> {
                    validUntil = longAdapter.fromJson(reader)
                }
                2 -> {
                    vestingAddress = stringAdapter.fromJson(reader)
                }
                3 -> {
                    isLegacyOutput = booleanAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // There is no missing-property check, because every argument may be null.
        return ApiMethod.Transfer.SignDappTransfers.Options(password = password, validUntil = validUntil, vestingAddress = vestingAddress, isLegacyOutput = isLegacyOutput)
    }

    override fun toJson(writer: JsonWriter, value_: ApiMethod.Transfer.SignDappTransfers.Options?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("password")
        // Each null property goes through writer.nullValue, so the writer's serializeNulls setting
        // decides whether its key is emitted.
        stringAdapter.toJson(writer, value_.password)
        writer.name("validUntil")
        longAdapter.toJson(writer, value_.validUntil)
        writer.name("vestingAddress")
        stringAdapter.toJson(writer, value_.vestingAddress)
        writer.name("isLegacyOutput")
        booleanAdapter.toJson(writer, value_.isLegacyOutput)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(66).append("GeneratedJsonAdapter(ApiMethod.Transfer.SignDappTransfers.Options)").toString()
}
