/*
 * Converts MEnvironmentVariables to and from JSON with Moshi. fromJson reads four fields, requires
 * appEnv, appVersion and isAndroidDirect, and uses a one-bit mask to record whether apiHostMark
 * appeared. If it appeared, the primary constructor is called; otherwise a defaults constructor,
 * found by reflection and cached in constructorRef, supplies the default. toJson writes the four
 * keys back in the same order.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class MEnvironmentVariablesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MEnvironmentVariables>() {
    /**
     * Positions 0 to 3 are the indices matched in fromJson, so the order of these names and the
     * cases must stay in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("appEnv", "appVersion", "isAndroidDirect", "apiHostMark")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "appEnv")
    /**
     * Primitive boolean adapter; fromJson turns a null result for isAndroidDirect into
     * unexpectedNull.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isAndroidDirect")
    /**
     * Same String type as stringAdapter but used only for apiHostMark, whose null is kept.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "apiHostMark")

    @Volatile
    private var constructorRef: Constructor<MEnvironmentVariables>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(MEnvironmentVariables)"
    }

    /**
     * An explicit JSON null for appEnv, appVersion or isAndroidDirect throws unexpectedNull inside
     * the loop, and an absent key throws missingProperty after it. Repeated keys keep the last
     * value.
     */
    override fun fromJson(reader: JsonReader): MEnvironmentVariables {
        var appEnv: String? = null
        var appVersion: String? = null
        var isAndroidDirect: Boolean? = null
        var apiHostMark: String? = null
        // A cleared bit marks a parameter with a default value that was read from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    appEnv = stringAdapter.fromJson(reader)
                    if (appEnv == null) {
                        throw unexpectedNull(
                            "appEnv",
                            "appEnv",
                            reader
                        )
                    }
                }
                1 -> {
                    appVersion = stringAdapter.fromJson(reader)
                    if (appVersion == null) {
                        throw unexpectedNull(
                            "appVersion",
                            "appVersion",
                            reader
                        )
                    }
                }
                2 -> {
                    isAndroidDirect = booleanAdapter.fromJson(reader)
                    if (isAndroidDirect == null) {
                        throw unexpectedNull(
                            "isAndroidDirect",
                            "isAndroidDirect",
                            reader
                        )
                    }
                }
                3 -> {
                    apiHostMark = nullableStringAdapter.fromJson(reader)
                    // apiHostMark is parameter 3, so bit 0x8 is cleared whenever the key is
                    // present, even when its value is null.
                    mask0 = mask0 and (0x00000008).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // (0x8).inv() is -9, meaning the only defaulted bit is clear because apiHostMark was
        // present, so no defaults are needed. If the key was absent, mask0 stays -1 and the
        // reflective path below runs.
        if (mask0 == (0x00000008).inv()) {
            return MEnvironmentVariables(
                appEnv = appEnv ?: throw missingProperty("appEnv", "appEnv", reader),
                appVersion = appVersion ?: throw missingProperty("appVersion", "appVersion", reader),
                isAndroidDirect = isAndroidDirect ?: throw missingProperty("isAndroidDirect", "isAndroidDirect", reader),
                apiHostMark = apiHostMark,
            )
        }
        // The synthetic constructor fills in the default for apiHostMark when it was absent.
        val localConstructor: Constructor<MEnvironmentVariables> = this.constructorRef
            ?: MEnvironmentVariables::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Passes mask0, here -1 with bit 3 set, so the constructor substitutes the declared
        // default for apiHostMark, followed by null for the marker parameter.
        return localConstructor.newInstance(
            appEnv ?: throw missingProperty("appEnv", "appEnv", reader),
            appVersion ?: throw missingProperty("appVersion", "appVersion", reader),
            isAndroidDirect ?: throw missingProperty("isAndroidDirect", "isAndroidDirect", reader),
            apiHostMark,
            mask0,
            null,
        )
    }

    /**
     * Writes all four keys. A null value_ is rejected, so callers that need null output wrap the
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: MEnvironmentVariables?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appEnv")
        stringAdapter.toJson(writer, value_.appEnv)
        writer.name("appVersion")
        stringAdapter.toJson(writer, value_.appVersion)
        writer.name("isAndroidDirect")
        booleanAdapter.toJson(writer, value_.isAndroidDirect)
        writer.name("apiHostMark")
        nullableStringAdapter.toJson(writer, value_.apiHostMark)
        writer.endObject()
    }
}
