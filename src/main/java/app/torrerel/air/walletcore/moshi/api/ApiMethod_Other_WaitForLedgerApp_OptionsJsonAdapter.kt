/*
 * Converts a WaitForLedgerApp.Options to and from a JSON object with two optional integer keys,
 * timeout and attemptPause. fromJson clears one mask bit for each key it reads. When both were
 * present it calls the primary constructor; otherwise it uses a cached reflective constructor that
 * receives the mask, so absent keys take the class's defaults. toJson writes both keys in that
 * order.
 */
package app.torrerel.air.walletcore.moshi.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiMethod_Other_WaitForLedgerApp_OptionsJsonAdapter(moshi: Moshi) : JsonAdapter<ApiMethod.Other.WaitForLedgerApp.Options>() {
    private val options: JsonReader.Options = JsonReader.Options.of("timeout", "attemptPause")

    /**
     * A single boxed Int adapter reads both keys, so either one may be JSON null.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "timeout")

    @Volatile
    private var constructorRef: Constructor<ApiMethod.Other.WaitForLedgerApp.Options>? = null

    override fun fromJson(reader: JsonReader): ApiMethod.Other.WaitForLedgerApp.Options {
        var timeout: Int? = null
        var attemptPause: Int? = null
        // Bit 0 tracks timeout and bit 1 tracks attemptPause; both start set.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    timeout = intAdapter.fromJson(reader)
                    // A key that is present with a null value still clears its bit, so null is
                    // kept instead of the default.
                    mask = mask and -2
                }
                1 -> {
                    attemptPause = intAdapter.fromJson(reader)
                    mask = mask and -3
                }
            }
        }
        reader.endObject()
        // Reading both keys gives -1 and -2 and -3 = -4. With only attemptPause the mask is -3, so
        // the reflective path fills timeout with its default.
        if (mask == -4) {
            return ApiMethod.Other.WaitForLedgerApp.Options(timeout, attemptPause)
        }
        // Unset properties take their defaults through the synthetic constructor
        val constructor = constructorRef ?: ApiMethod.Other.WaitForLedgerApp.Options::class.java.getDeclaredConstructor(Integer::class.javaObjectType, Integer::class.javaObjectType, Integer::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            constructorRef = it
        }
        // The mask tells the constructor which of the two values to ignore, and the trailing null
        // fills the marker slot.
        return constructor.newInstance(timeout, attemptPause, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: ApiMethod.Other.WaitForLedgerApp.Options?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timeout")
        intAdapter.toJson(writer, value_.timeout)
        writer.name("attemptPause")
        intAdapter.toJson(writer, value_.attemptPause)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(62).append("GeneratedJsonAdapter(ApiMethod.Other.WaitForLedgerApp.Options)").toString()
}
