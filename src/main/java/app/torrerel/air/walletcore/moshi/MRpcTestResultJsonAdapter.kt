/*
 * Moshi adapter for MRpcTestResult, where status is required and non-null while details and saved
 * are nullable and have defaults. fromJson clears a mask bit for each optional key it sees. When
 * both optional keys appear it calls the plain constructor. Otherwise the reflected
 * default-arguments constructor cached in constructorRef applies defaults to whichever were
 * absent. toJson writes all three keys.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class MRpcTestResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MRpcTestResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status", "details", "saved")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "status",
        )

    private val detailsAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "details",
        )

    /**
     * javaObjectType gives the boxed Boolean, whose adapter accepts JSON null, so saved can be
     * null.
     */
    private val savedAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "saved",
        )

    @Volatile
    private var constructorRef: Constructor<MRpcTestResult>? = null

    override fun fromJson(reader: JsonReader): MRpcTestResult {
        var status: String? = null
        var details: String? = null
        var saved: Boolean? = null
        // Bit 1 stands for details and bit 2 for saved; bit 0, for status, is never cleared
        // because status has no default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 ->  {
                    status = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("status", "status", reader)
                }
                1 ->  {
                    details = detailsAdapter.fromJson(reader)
                    // Clears bit 1 for details.
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2  -> {
                    saved = savedAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF9 is -1 with bits 1 and 2 cleared. If only saved was sent, mask is 0xFFFFFFFB,
        // bit 1 stays set, and the else branch gives details its default.
        if (mask == 0xFFFFFFF9.toInt()) {
            return MRpcTestResult(
                status = status ?: throw Util.missingProperty("status", "status", reader),
                details = details, saved
            )
        } else {
            val constructor =
                constructorRef
                    ?: MRpcTestResult::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        Boolean::class.javaObjectType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { constructorRef = it }
            // status is checked before the call, so a missing status fails even when the optional
            // fields are fine.
            return constructor.newInstance(
                status ?: throw Util.missingProperty("status", "status", reader),
                details,
                saved,
                mask,
                null,
            )
        }
    }

    /**
     * Null input is refused; wrap the adapter with nullSafe to allow it.
     */
    override fun toJson(writer: JsonWriter, value_: MRpcTestResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("details")
        detailsAdapter.toJson(writer, value_.details)
        writer.name("saved")
        savedAdapter.toJson(writer, value_.saved)
        writer.endObject()
    }

    /**
     * 36 = 21 + 14 + 1 characters.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(")
        append("MRpcTestResult")
        append(')')
    }
}
