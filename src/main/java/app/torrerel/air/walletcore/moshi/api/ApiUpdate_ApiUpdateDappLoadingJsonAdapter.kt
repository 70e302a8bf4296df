/*
 * Converts a dapp-loading update between JSON and ApiUpdate.ApiUpdateDappLoading, where
 * connectionType is required and the four other properties are nullable and may have defaults.
 * fromJson reads connectionType with arityAdapter and the two booleans and two strings with shared
 * adapters, clearing one mask0 bit for each optional property it sees. The final mask chooses
 * between the plain constructor, used when every optional property was present, and a cached
 * reflective constructor that applies defaults for the absent ones. toJson writes all five names
 * in a fixed order, nulls included.
 */
package app.torrerel.air.walletcore.moshi.api

import java.lang.reflect.Constructor

@kotlin.Suppress("unused", "unchecked", "SpellCheckingInspection", "CAST_NEVER_SUCCEEDS", "RemoveExplicitTypeArguments", "SENSELESS_COMPARISON")
public class ApiUpdate_ApiUpdateDappLoadingJsonAdapter(moshi: com.squareup.moshi.Moshi) :
        com.squareup.moshi.JsonAdapter<ApiUpdate.ApiUpdateDappLoading>() {
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("connectionType", "isSse", "accountId",
            "isWaitingForRequest", "returnUrl")

    private val arityAdapter: com.squareup.moshi.JsonAdapter<ApiUpdate.ApiUpdateDappLoading.ConnectionType> = moshi.adapter(ApiUpdate.ApiUpdateDappLoading.ConnectionType::class.java,
            com.squareup.moshi.internal.Util.NO_ANNOTATIONS, "connectionType")

    /**
     * Boolean::class.javaObjectType requests the boxed Boolean adapter, so a JSON null can be read
     * as null for the nullable flags.
     */
    private val booleanAdapter: com.squareup.moshi.JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            com.squareup.moshi.internal.Util.NO_ANNOTATIONS, "isSse")

    private val stringAdapter: com.squareup.moshi.JsonAdapter<String?> = moshi.adapter(String::class.java, com.squareup.moshi.internal.Util.NO_ANNOTATIONS,
            "accountId")

    @Volatile
    private var constructorRef: Constructor<ApiUpdate.ApiUpdateDappLoading>? = null

    override fun toString(): String = "GeneratedJsonAdapter(" + "ApiUpdate.ApiUpdateDappLoading" + ")"

    override fun fromJson(reader: com.squareup.moshi.JsonReader): ApiUpdate.ApiUpdateDappLoading {
        var connectionType: ApiUpdate.ApiUpdateDappLoading.ConnectionType? = null
        var isSse: Boolean? = null
        var accountId: String? = null
        var isWaitingForRequest: Boolean? = null
        var returnUrl: String? = null
        // A set bit marks an optional property that was absent, so the default constructor fills it in.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // connectionType has no mask bit because it is required: a null throws here, and
                // an absent key throws before either constructor runs.
                0 -> connectionType = arityAdapter.fromJson(reader) ?: throw
                        com.squareup.moshi.internal.Util.unexpectedNull("connectionType", "connectionType", reader)
                1 -> {
                    // A JSON null still clears the bit, so an explicit null is passed to the
                    // constructor instead of the default.
                    isSse = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    accountId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    isWaitingForRequest = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    returnUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -31 is -1 with the bits 2, 4, 8 and 16 cleared, which means all four optional properties
        // were present; bit 1 is never cleared. For example, reading only connectionType, isSse
        // and accountId gives -1 & ~2 & ~4 = -7. The else branch then runs, and the still-set bits
        // 8 and 16 make the constructor default isWaitingForRequest and returnUrl.
        if (mask0 == -31) {
            return ApiUpdate.ApiUpdateDappLoading(
                    connectionType = connectionType ?: throw com.squareup.moshi.internal.Util.missingProperty("connectionType",
                            "connectionType", reader), isSse = isSse, accountId = accountId, isWaitingForRequest =
                    isWaitingForRequest, returnUrl = returnUrl
            )
        } else {
            // The parameter types must match the constructor's order: the five properties, the Int
            // mask, then the marker type. Any mismatch makes getDeclaredConstructor throw
            // NoSuchMethodException.
            val localConstructor: Constructor<ApiUpdate.ApiUpdateDappLoading> = this.constructorRef
                    ?: ApiUpdate.ApiUpdateDappLoading::class.java.getDeclaredConstructor(ApiUpdate.ApiUpdateDappLoading.ConnectionType::class.java,
                            Boolean::class.javaObjectType, String::class.java, Boolean::class.javaObjectType,
                            String::class.java, Int::class.javaPrimitiveType,
                            com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                    connectionType ?: throw com.squareup.moshi.internal.Util.missingProperty("connectionType",
                            "connectionType", reader),
                    isSse,
                    accountId,
                    isWaitingForRequest,
                    returnUrl,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: ApiUpdate.ApiUpdateDappLoading?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("connectionType")
        arityAdapter.toJson(writer, value_.connectionType)
        writer.name("isSse")
        booleanAdapter.toJson(writer, value_.isSse)
        writer.name("accountId")
        stringAdapter.toJson(writer, value_.accountId)
        writer.name("isWaitingForRequest")
        booleanAdapter.toJson(writer, value_.isWaitingForRequest)
        writer.name("returnUrl")
        stringAdapter.toJson(writer, value_.returnUrl)
        writer.endObject()
    }
}
