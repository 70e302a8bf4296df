/*
 * Converts an ApiMfaRequest to and from a JSON object with four required keys: payload, signature,
 * isConfirmed and txHash. fromJson collects the values in nullable locals as keys arrive in any
 * order and discards unknown keys. Only after the object closes does it check that each key was
 * seen. No mask or reflective constructor is needed, because every property must come from the
 * JSON. toJson writes the four keys back in the order of the options list.
 */
package app.torrerel.air.walletcore.moshi.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiMethod_Mfa_FetchMfaRequest_ApiMfaRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ApiMethod.Mfa.FetchMfaRequest.ApiMfaRequest>() {
    /**
     * The when branches below rely on these positions: 0 payload, 1 signature, 2 isConfirmed, 3
     * txHash.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("payload", "signature", "isConfirmed", "txHash")

    /**
     * One String adapter serves payload, signature and txHash.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "payload")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isConfirmed")

    override fun fromJson(reader: JsonReader): ApiMethod.Mfa.FetchMfaRequest.ApiMfaRequest {
        var payload: String? = null
        var signature: String? = null
        // A null local means the key has not been seen yet. A JSON null for any of these keys
        // throws during the loop instead of leaving the value unset.
        var isConfirmed: Boolean? = null
        var txHash: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown name is not consumed by selectName, so both the name and its
                    // value are skipped here. A repeated known key simply overwrites the earlier
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    payload = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payload", "payload", reader)
                }
                1 -> {
                    signature = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("signature", "signature", reader)
                }
                2 -> {
                    isConfirmed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isConfirmed", "isConfirmed", reader)
                }
                3 -> {
                    txHash = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("txHash", "txHash", reader)
                }
            }
        }
        reader.endObject()
        // A key that never appeared fails here with a JsonDataException naming it. Arguments are
        // checked left to right, so an object holding only payload and signature is reported as
        // missing isConfirmed.
        return ApiMethod.Mfa.FetchMfaRequest.ApiMfaRequest(payload = payload ?: throw Util.missingProperty("payload", "payload", reader), signature = signature ?: throw Util.missingProperty("signature", "signature", reader), isConfirmed = isConfirmed ?: throw Util.missingProperty("isConfirmed", "isConfirmed", reader), txHash = txHash ?: throw Util.missingProperty("txHash", "txHash", reader))
    }

    override fun toJson(writer: JsonWriter, value_: ApiMethod.Mfa.FetchMfaRequest.ApiMfaRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payload")
        stringAdapter.toJson(writer, value_.payload)
        writer.name("signature")
        stringAdapter.toJson(writer, value_.signature)
        writer.name("isConfirmed")
        booleanAdapter.toJson(writer, value_.isConfirmed)
        writer.name("txHash")
        stringAdapter.toJson(writer, value_.txHash)
        writer.endObject()
    }

    /**
     * The capacity of 65 equals the length of the label.
     */
    override fun toString(): String = StringBuilder(65).append("GeneratedJsonAdapter(ApiMethod.Mfa.FetchMfaRequest.ApiMfaRequest)").toString()
}
