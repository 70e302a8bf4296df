/*
 * Converts ApiTokensBurnPayload to and from JSON with six keys, where customPayload alone may be
 * null or absent and the other five are required. fromJson reads the keys in any order into
 * nullable locals and clears a bit in an int mask when customPayload is seen. After the object
 * closes, the mask selects the construction path: the normal constructor when customPayload was
 * present, or a reflective call to the Kotlin default-arguments constructor otherwise. That
 * reflective constructor is looked up lazily and cached in a volatile field. toJson writes all six
 * keys in a fixed order, including customPayload even when it is null.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigInteger

class ApiParsedPayload_ApiTokensBurnPayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiParsedPayload.ApiTokensBurnPayload>() {
    /**
     * selectName indices 0 to 5 follow this order, and index 3 (customPayload) is also the bit
     * cleared in the mask.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "queryId",
            "amount",
            "address",
            "customPayload",
            "slug",
            "isLiquidUnstakeRequest",
        )

    /**
     * Reused for amount, since both fields are BigInteger.
     */
    private val queryIdAdapter: JsonAdapter<BigInteger> = moshi.adapter(BigInteger::class.java, emptySet(), "queryId")

    /**
     * Also reads and writes slug, the other required String field.
     */
    private val addressAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "address")

    /**
     * A separate String adapter handles customPayload, the one field whose null result is accepted
     * rather than rejected.
     */
    private val customPayloadAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "customPayload")

    /**
     * Resolved for the primitive boolean type so the value maps to a plain Boolean field.
     */
    private val isLiquidUnstakeRequestAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isLiquidUnstakeRequest")

    /**
     * Filled on the first decode that lacks customPayload; volatile so other threads see the
     * stored constructor, and a race only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ApiParsedPayload.ApiTokensBurnPayload>? = null

    override fun fromJson(reader: JsonReader): ApiParsedPayload.ApiTokensBurnPayload {
        var queryId: BigInteger? = null
        var amount: BigInteger? = null
        var address: String? = null
        var customPayload: String? = null
        var slug: String? = null
        var isLiquidUnstakeRequest: Boolean? = null
        // Cleared bits mark parameters that were present in the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    queryId = queryIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("queryId", "queryId", reader)
                }
                1 -> {
                    amount = queryIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)
                }
                2 -> {
                    address = addressAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address", "address", reader)
                }
                3 -> {
                    // No null check here: an explicit JSON null is kept as null and still counts
                    // as present, so the default value is not applied.
                    customPayload = customPayloadAdapter.fromJson(reader)
                    // Clears bit 3 (value 8), for example turning -1 into -9.
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    slug = addressAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug", reader)
                }
                5 -> {
                    isLiquidUnstakeRequest = isLiquidUnstakeRequestAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isLiquidUnstakeRequest", "isLiquidUnstakeRequest", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -9 means only bit 3 was cleared, so customPayload was present and the regular
        // constructor can receive every value directly.
        if (mask == -9) {
            return ApiParsedPayload.ApiTokensBurnPayload(
                queryId = queryId ?: throw Util.missingProperty("queryId", "queryId", reader),
                amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
                address = address ?: throw Util.missingProperty("address", "address", reader),
                customPayload = customPayload,
                slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
                isLiquidUnstakeRequest = isLiquidUnstakeRequest
                    ?: throw Util.missingProperty("isLiquidUnstakeRequest", "isLiquidUnstakeRequest", reader),
            )
        }
        // When customPayload is absent, the mask stays -1 with bit 3 still set, and this
        // constructor takes the six values plus the mask and a marker argument.
        @Suppress("UNCHECKED_CAST")
        val localConstructor =
            this.constructorRef ?: ApiParsedPayload.ApiTokensBurnPayload::class
                .java.getDeclaredConstructor(BigInteger::class.java, BigInteger::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also {
                    this.constructorRef = it
                }
        // Required fields are still checked here, so a missing key fails before the reflective
        // call; the set bit in the mask asks the constructor to use customPayload's default.
        return localConstructor.newInstance(
            queryId ?: throw Util.missingProperty("queryId", "queryId", reader),
            amount ?: throw Util.missingProperty("amount", "amount", reader),
            address ?: throw Util.missingProperty("address", "address", reader),
            customPayload,
            slug ?: throw Util.missingProperty("slug", "slug", reader),
            isLiquidUnstakeRequest ?: throw Util.missingProperty("isLiquidUnstakeRequest", "isLiquidUnstakeRequest", reader),
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiParsedPayload.ApiTokensBurnPayload?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys come out in constructor order; customPayload goes through its adapter even when
        // null.
        writer.beginObject()
        writer.name("queryId")
        queryIdAdapter.toJson(writer, value.queryId)
        writer.name("amount")
        queryIdAdapter.toJson(writer, value.amount)
        writer.name("address")
        addressAdapter.toJson(writer, value.address)
        writer.name("customPayload")
        customPayloadAdapter.toJson(writer, value.customPayload)
        writer.name("slug")
        addressAdapter.toJson(writer, value.slug)
        writer.name("isLiquidUnstakeRequest")
        isLiquidUnstakeRequestAdapter.toJson(writer, value.isLiquidUnstakeRequest)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApiParsedPayload.ApiTokensBurnPayload)"
}
