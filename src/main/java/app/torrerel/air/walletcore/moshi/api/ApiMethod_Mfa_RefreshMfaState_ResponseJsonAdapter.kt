/*
 * Converts a RefreshMfaState.Response to and from a JSON object with the keys changed and mfa.
 * fromJson marks each key it reads by clearing a bit in an int mask. When both keys were present
 * it uses the primary constructor; otherwise it uses a cached reflective constructor and passes
 * the mask, so missing properties get the class's defaults. toJson writes both keys.
 */
package app.torrerel.air.walletcore.moshi.api

import app.torrerel.air.walletcore.models.AccountMfa
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiMethod_Mfa_RefreshMfaState_ResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ApiMethod.Mfa.RefreshMfaState.Response>() {
    private val options: JsonReader.Options = JsonReader.Options.of("changed", "mfa")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "changed")

    private val mfaAdapter: JsonAdapter<AccountMfa> = moshi.adapter(AccountMfa::class.java, emptySet(), "mfa")

    @Volatile
    private var constructorRef: Constructor<ApiMethod.Mfa.RefreshMfaState.Response>? = null

    override fun fromJson(reader: JsonReader): ApiMethod.Mfa.RefreshMfaState.Response {
        // false is only a placeholder. If changed is absent its mask bit stays set, and the
        // constructor substitutes the declared default.
        var changed: Boolean = false
        var mfa: AccountMfa? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    changed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("changed", "changed", reader)
                    // -2 clears bit 0 for changed, and -3 below clears bit 1 for mfa.
                    mask = mask and -2
                }
                1 -> {
                    // There is no null check here, so a JSON null for mfa is stored as null and
                    // still counts as present.
                    mfa = mfaAdapter.fromJson(reader)
                    mask = mask and -3
                }
            }
        }
        reader.endObject()
        // -4 means bits 0 and 1 are both cleared: when both keys appear, -1 and -2 and -3 gives
        // -4. With only changed present the mask is -2, and the reflective path runs.
        if (mask == -4) {
            return ApiMethod.Mfa.RefreshMfaState.Response(changed, mfa)
        }
        // Unset properties take their defaults through the synthetic constructor
        val constructor = constructorRef ?: ApiMethod.Mfa.RefreshMfaState.Response::class.java.getDeclaredConstructor(java.lang.Boolean.TYPE, AccountMfa::class.java, Integer::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            constructorRef = it
        }
        // changed is boxed for the reflective call. The mask tells the constructor which arguments
        // to ignore in favour of defaults.
        return constructor.newInstance(changed, mfa, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: ApiMethod.Mfa.RefreshMfaState.Response?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("changed")
        booleanAdapter.toJson(writer, value_.changed)
        writer.name("mfa")
        mfaAdapter.toJson(writer, value_.mfa)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(60).append("GeneratedJsonAdapter(ApiMethod.Mfa.RefreshMfaState.Response)").toString()
}
