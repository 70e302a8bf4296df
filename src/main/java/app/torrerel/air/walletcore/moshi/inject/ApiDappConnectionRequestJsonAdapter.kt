/*
 * Converts between a JSON object and ApiDappConnectionRequest, with protocolType and transport as
 * strings, protocolData as a TonConnectConnectRequest, permissions as ApiDappPermissions and
 * requestedChains as a list of ApiDappRequestedChain. The nested adapters come from Moshi at
 * construction, so Moshi must be able to resolve those types then. fromJson collects keys in any
 * order, skips unknown ones and then requires all five. A JSON null for any of them fails as soon
 * as it is read; an absent key fails only after the object is closed. toJson writes the five names
 * in the options order.
 */
package app.torrerel.air.walletcore.moshi.inject

import app.torrerel.air.walletcore.moshi.TonConnectConnectRequest
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes ApiDappConnectionRequest; every property is required.
 */
class ApiDappConnectionRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ApiDappConnectionRequest>() {
    /**
     * Each name's index selects the matching branch in fromJson, from 0 for protocolType to 4 for
     * requestedChains.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "protocolType", "transport", "protocolData", "permissions", "requestedChains"
    )

    /**
     * Serves both protocolType and transport.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "protocolType")

    private val protocolDataAdapter: JsonAdapter<TonConnectConnectRequest> =
        moshi.adapter(TonConnectConnectRequest::class.java, emptySet(), "protocolData")

    private val permissionsAdapter: JsonAdapter<ApiDappPermissions> =
        moshi.adapter(ApiDappPermissions::class.java, emptySet(), "permissions")

    /**
     * Types.newParameterizedType builds List<ApiDappRequestedChain>, since the List class alone
     * would lose the element type.
     */
    private val requestedChainsAdapter: JsonAdapter<List<ApiDappRequestedChain>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ApiDappRequestedChain::class.java),
        emptySet(), "requestedChains"
    )

    override fun fromJson(reader: JsonReader): ApiDappConnectionRequest {
        var protocolType: String? = null
        var transport: String? = null
        var protocolData: TonConnectConnectRequest? = null
        var permissions: ApiDappPermissions? = null
        var requestedChains: List<ApiDappRequestedChain>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> protocolType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("protocolType", "protocolType", reader)
                1 -> transport = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("transport", "transport", reader)
                2 -> protocolData = protocolDataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("protocolData", "protocolData", reader)
                3 -> permissions = permissionsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("permissions", "permissions", reader)
                4 -> requestedChains = requestedChainsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("requestedChains", "requestedChains", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys are checked in parameter order; the error names the first absent one.
        return ApiDappConnectionRequest(
            protocolType = protocolType ?: throw Util.missingProperty("protocolType", "protocolType", reader),
            transport = transport ?: throw Util.missingProperty("transport", "transport", reader),
            protocolData = protocolData ?: throw Util.missingProperty("protocolData", "protocolData", reader),
            permissions = permissions ?: throw Util.missingProperty("permissions", "permissions", reader),
            requestedChains = requestedChains
                ?: throw Util.missingProperty("requestedChains", "requestedChains", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiDappConnectionRequest?) {
        if (value_ == null) {
            // A null request is rejected rather than written; a nullSafe wrapper is needed to emit
            // JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("protocolType")
        stringAdapter.toJson(writer, value_.protocolType)
        writer.name("transport")
        stringAdapter.toJson(writer, value_.transport)
        writer.name("protocolData")
        protocolDataAdapter.toJson(writer, value_.protocolData)
        writer.name("permissions")
        permissionsAdapter.toJson(writer, value_.permissions)
        writer.name("requestedChains")
        requestedChainsAdapter.toJson(writer, value_.requestedChains)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApiDappConnectionRequest)"
}
