/*
 * Converts one NFT attribute to and from JSON, mapping the key trait_type to traitType and value
 * to value. Both go through one nullable String adapter, so a null or missing key leaves its field
 * null without an error, and unknown keys are skipped.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes one NFT attribute ("trait_type" and "value"); either may be null or absent.
 */
class ApiNftMetadata_AttributeJsonAdapter(moshi: Moshi) : JsonAdapter<ApiNftMetadata.Attribute>() {
    private val options: JsonReader.Options = JsonReader.Options.of("trait_type", "value")

    /**
     * One adapter serves both keys because both are nullable strings. The traitType label only
     * names it in lookup errors.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "traitType")

    override fun fromJson(reader: JsonReader): ApiNftMetadata.Attribute {
        var traitType: String? = null
        var value: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> traitType = nullableStringAdapter.fromJson(reader)
                1 -> value = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiNftMetadata.Attribute(traitType = traitType, value = value)
    }

    /**
     * Both keys are always written, a null field as JSON null, so a written attribute reads back
     * with the same fields.
     */
    override fun toJson(writer: JsonWriter, value_: ApiNftMetadata.Attribute?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("trait_type")
        nullableStringAdapter.toJson(writer, value_.traitType)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApiNftMetadata.Attribute)"
}
