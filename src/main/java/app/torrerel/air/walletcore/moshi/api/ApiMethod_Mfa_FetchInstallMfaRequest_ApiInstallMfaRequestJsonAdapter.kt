/*
 * Converts an ApiInstallMfaRequest to and from a JSON object with the keys address and user.
 * fromJson reads the keys in any order and skips unknown ones. It records in an int mask whether
 * user appeared, while address must be present and non-null. When user was seen it calls the
 * primary constructor; otherwise it passes the mask to a cached reflective constructor so the
 * class's own default for user applies. toJson writes both keys in a fixed order.
 */
package app.torrerel.air.walletcore.moshi.api

import app.torrerel.air.walletcore.models.AccountMfa
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiMethod_Mfa_FetchInstallMfaRequest_ApiInstallMfaRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ApiMethod.Mfa.FetchInstallMfaRequest.ApiInstallMfaRequest>() {
    /**
     * selectName returns the position in this list, so 0 means address and 1 means user, and the
     * when branches below depend on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("address", "user")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "address")

    private val userAdapter: JsonAdapter<AccountMfa.User?> = moshi.adapter(AccountMfa.User::class.java, emptySet(), "user")

    @Volatile
    private var constructorRef: Constructor<ApiMethod.Mfa.FetchInstallMfaRequest.ApiInstallMfaRequest>? = null

    override fun fromJson(reader: JsonReader): ApiMethod.Mfa.FetchInstallMfaRequest.ApiInstallMfaRequest {
        var address: String? = null
        var user: AccountMfa.User? = null
        // -1 has every bit set. Bit 1 (value 2) stands for user and is cleared when that key is
        // read; address has no bit because it has no default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name must be skipped
                    // before its value can be.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for address throws at once, while an absent key is
                    // only caught after the loop.
                    address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address", "address", reader)
                }
                1 -> {
                    user = userAdapter.fromJson(reader)
                    // -1 and -3 gives -3, so reading user once or several times leaves the mask at
                    // -3; if user never appears the mask stays -1.
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        if (mask == -3) {
            return ApiMethod.Mfa.FetchInstallMfaRequest.ApiInstallMfaRequest(address ?: throw Util.missingProperty("address", "address", reader), user)
        }
        // Unset properties take their defaults through the synthetic constructor
        val constructor = constructorRef ?: ApiMethod.Mfa.FetchInstallMfaRequest.ApiInstallMfaRequest::class.java.getDeclaredConstructor(String::class.java, AccountMfa.User::class.java, Integer::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            constructorRef = it
        }
        // The mask goes in the trailing int slot so the constructor knows which arguments to
        // replace with defaults; the final null fills the marker parameter.
        return constructor.newInstance(address ?: throw Util.missingProperty("address", "address", reader), user, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: ApiMethod.Mfa.FetchInstallMfaRequest.ApiInstallMfaRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("address")
        stringAdapter.toJson(writer, value_.address)
        writer.name("user")
        userAdapter.toJson(writer, value_.user)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(79).append("GeneratedJsonAdapter(ApiMethod.Mfa.FetchInstallMfaRequest.ApiInstallMfaRequest)").toString()
}
