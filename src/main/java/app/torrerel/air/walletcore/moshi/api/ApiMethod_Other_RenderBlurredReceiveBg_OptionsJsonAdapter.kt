/*
 * Converts a RenderBlurredReceiveBg.Options to and from a JSON object of six optional keys: width,
 * height, blurPx, quality, overlay and scale. fromJson reads keys in any order, accepts null for
 * each, and clears one mask bit for each key it meets. If all six appeared it calls the primary
 * constructor with named arguments. Otherwise it hands the values and the mask to a cached
 * reflective constructor, so each absent key takes the class's default. toJson writes all six keys
 * in the order of the options list.
 */
package app.torrerel.air.walletcore.moshi.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiMethod_Other_RenderBlurredReceiveBg_OptionsJsonAdapter(moshi: Moshi) : JsonAdapter<ApiMethod.Other.RenderBlurredReceiveBg.Options>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("width", "height", "blurPx", "quality", "overlay", "scale")

    /**
     * Shared by width, height, blurPx and scale. It reads a boxed Int, so a JSON null becomes
     * null.
     */
    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "width")

    private val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "quality")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "overlay")

    @Volatile
    private var constructorRef: Constructor<ApiMethod.Other.RenderBlurredReceiveBg.Options>? = null

    override fun fromJson(reader: JsonReader): ApiMethod.Other.RenderBlurredReceiveBg.Options {
        var width: Int? = null
        var height: Int? = null
        var blurPx: Int? = null
        var quality: Double? = null
        var overlay: String? = null
        var scale: Int? = null
        // Bit n stands for options index n, from width at bit 0 to scale at bit 5; a set bit means
        // that key was not seen.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    width = intAdapter.fromJson(reader)
                    // Each branch clears its own bit: -2, -3, -5, -9, -17 and -33 are the
                    // complements of 1, 2, 4, 8, 16 and 32.
                    mask = mask and -2
                }
                1 -> {
                    height = intAdapter.fromJson(reader)
                    mask = mask and -3
                }
                2 -> {
                    blurPx = intAdapter.fromJson(reader)
                    mask = mask and -5
                }
                3 -> {
                    quality = doubleAdapter.fromJson(reader)
                    mask = mask and -9
                }
                4 -> {
                    overlay = stringAdapter.fromJson(reader)
                    mask = mask and -17
                }
                5 -> {
                    scale = intAdapter.fromJson(reader)
                    mask = mask and -33
                }
            }
        }
        reader.endObject()
        // -64 is -1 with the low six bits cleared. With only width and quality present, -1 and -2
        // and -9 gives -10, so this branch is skipped and the constructor below fills height,
        // blurPx, overlay and scale from defaults. A key sent as null still clears its bit, so it
        // yields null rather than the default.
        if (mask == -64) {
            return ApiMethod.Other.RenderBlurredReceiveBg.Options(
                width = width,
                height = height,
                blurPx = blurPx,
                quality = quality,
                overlay = overlay,
                scale = scale
            )
        }
        // Unset properties take their defaults through the synthetic constructor
        val constructor = constructorRef
            ?: ApiMethod.Other.RenderBlurredReceiveBg.Options::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Double::class.javaObjectType,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                // Caching the lookup lets later partial objects skip reflection. The parameter
                // list is the six boxed property types, then the int mask, then the marker type.
                constructorRef = it
            }
        // The mask selects which of the six values are replaced by defaults, and the trailing null
        // fills the marker parameter.
        return constructor.newInstance(width, height, blurPx, quality, overlay, scale, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: ApiMethod.Other.RenderBlurredReceiveBg.Options?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("width")
        // A null property is written through writer.nullValue, so whether its key appears in the
        // output depends on the writer's serializeNulls setting.
        intAdapter.toJson(writer, value_.width)
        writer.name("height")
        intAdapter.toJson(writer, value_.height)
        writer.name("blurPx")
        intAdapter.toJson(writer, value_.blurPx)
        writer.name("quality")
        doubleAdapter.toJson(writer, value_.quality)
        writer.name("overlay")
        stringAdapter.toJson(writer, value_.overlay)
        writer.name("scale")
        intAdapter.toJson(writer, value_.scale)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(68).append("GeneratedJsonAdapter(ApiMethod.Other.RenderBlurredReceiveBg.Options)").toString()
}
