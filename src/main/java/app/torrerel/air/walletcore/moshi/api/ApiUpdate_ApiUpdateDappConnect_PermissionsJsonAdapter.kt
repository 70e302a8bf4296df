/*
 * Reads and writes the permissions object nested in a dapp-connect update, which holds two
 * required booleans, address and proof. fromJson fills each one through the shared booleanAdapter
 * and skips unknown members. It throws if either member is missing once the object ends. toJson
 * writes both members in order.
 */
package app.torrerel.air.walletcore.moshi.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiUpdate_ApiUpdateDappConnect_PermissionsJsonAdapter(moshi: Moshi) : JsonAdapter<ApiUpdate.ApiUpdateDappConnect.Permissions>() {
    /**
     * Index 0 is address and index 1 is proof in the when below.
     */
    val options: JsonReader.Options = JsonReader.Options.of("address", "proof")
    /**
     * A single Boolean adapter serves both members.
     */
    val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet<Annotation>(), "address")
    override fun toString(): String = StringBuilder(64).append("GeneratedJsonAdapter(ApiUpdate.ApiUpdateDappConnect.Permissions)").toString()
    override fun fromJson(reader: JsonReader): ApiUpdate.ApiUpdateDappConnect.Permissions {
        var address: Boolean? = null
        var proof: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    address = booleanAdapter.fromJson(reader)
                    // An explicit null is rejected immediately instead of waiting for the
                    // missing-member check.
                    if (address == null) throw Util.unexpectedNull("address", "address", reader)
                }
                1 -> {
                    proof = booleanAdapter.fromJson(reader)
                    if (proof == null) throw Util.unexpectedNull("proof", "proof", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent members are detected only here, after the whole object has been read, and address
        // is reported first if both are missing.
        return ApiUpdate.ApiUpdateDappConnect.Permissions(address = address ?: throw Util.missingProperty("address", "address", reader),
                proof = proof ?: throw Util.missingProperty("proof", "proof", reader))
    }

    override fun toJson(writer: JsonWriter, valueX: ApiUpdate.ApiUpdateDappConnect.Permissions?) {
        // Null input throws, so callers that need nulls use nullSafe().
        if (valueX == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("address")
        booleanAdapter.toJson(writer, valueX.address)
        writer.name("proof")
        booleanAdapter.toJson(writer, valueX.proof)
        writer.endObject()
    }
}
