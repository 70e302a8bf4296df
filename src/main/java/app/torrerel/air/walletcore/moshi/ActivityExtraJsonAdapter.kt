/*
 * Converts ActivityExtra to and from a JSON object with Moshi, handing each value to an adapter
 * obtained from the Moshi instance at construction. fromJson reads keys in any order and records
 * in a bitmask which of the six defaulted parameters were present. It then calls either the plain
 * constructor or the Kotlin defaults constructor with that mask. toJson always emits all six keys
 * in a fixed order, and the cached constructor is the only state kept between calls.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class ActivityExtraJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ActivityExtra>() {
    /**
     * Key order here must match the when branches in fromJson, because selectName returns the
     * position of the matched key, or -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("withW5Gasless", "dex", "marketplace", "queryId",
            "isOurSwapFee", "mtwAggregator")

    /**
     * javaObjectType selects java.lang.Boolean so a JSON null can be read; this one adapter serves
     * both withW5Gasless and isOurSwapFee, as stringAdapter serves marketplace and queryId.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "withW5Gasless")

    private val dexAdapter: JsonAdapter<ApiSwapDexLabel?> =
            moshi.adapter(ApiSwapDexLabel::class.java, emptySet(), "dex")

    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "marketplace")

    private val mtwAggregatorAdapter: JsonAdapter<ApiMtwAggregator?> =
            moshi.adapter(ApiMtwAggregator::class.java, emptySet(), "mtwAggregator")

    @Volatile
    private var cachedConstructor: Constructor<ActivityExtra>? = null

    override fun fromJson(reader: JsonReader): ActivityExtra {
        var result0: Boolean? = null
        var result1: ApiSwapDexLabel? = null
        var result2: String? = null
        var result3: String? = null
        var result4: Boolean? = null
        var result5: ApiMtwAggregator? = null
        // Every bit starts set, meaning use the default; bit i is cleared when the parameter at
        // position i is read, so an explicit JSON null clears it too.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice keeps its last value.
            when (reader.selectName(options)) {
                0 -> {
                    // withW5Gasless
                    result0 = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // dex
                    result1 = dexAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // marketplace
                    result2 = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // queryId
                    result3 = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    // isOurSwapFee
                    result4 = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    // mtwAggregator
                    result5 = mtwAggregatorAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All six keys present clear bits 0 to 5, leaving 0xffffffc0. Example: reading only dex
        // and queryId clears 0x2 and 0x8, giving 0xfffffff5, so the defaults path runs with bits
        // 0, 2, 4 and 5 still set. Every default is null, so both paths give null for an absent
        // key.
        if (mask0 == 0xffffffc0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ActivityExtra(
                    withW5Gasless = result0,
                    dex = result1,
                    marketplace = result2,
                    queryId = result3,
                    isOurSwapFee = result4,
                    mtwAggregator = result5
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ActivityExtra> = this.cachedConstructor
                    ?: ActivityExtra::class.java.getDeclaredConstructor(
                            Boolean::class.javaObjectType,
                            ApiSwapDexLabel::class.java,
                            String::class.java,
                            String::class.java,
                            Boolean::class.javaObjectType,
                            ApiMtwAggregator::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.cachedConstructor = it
                    }
            // Set mask bits tell the constructor which arguments to replace with their defaults;
            // the marker argument is always passed as null.
            return localConstructor.newInstance(
                    result0,
                    result1,
                    result2,
                    result3,
                    result4,
                    result5,
                    mask0,
                    /*DefaultConstructorMarker*/null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ActivityExtra?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is named even when its value is null; the writer's serializeNulls setting
        // decides whether such null pairs reach the output.
        writer.beginObject()
        writer.name("withW5Gasless")
        nullableBooleanAdapter.toJson(writer, value.withW5Gasless)
        writer.name("dex")
        dexAdapter.toJson(writer, value.dex)
        writer.name("marketplace")
        stringAdapter.toJson(writer, value.marketplace)
        writer.name("queryId")
        stringAdapter.toJson(writer, value.queryId)
        writer.name("isOurSwapFee")
        nullableBooleanAdapter.toJson(writer, value.isOurSwapFee)
        writer.name("mtwAggregator")
        mtwAggregatorAdapter.toJson(writer, value.mtwAggregator)
        writer.endObject()
    }

    /**
     * 35 is the exact length of GeneratedJsonAdapter(ActivityExtra), used as the builder's
     * starting capacity.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ActivityExtra").append(')')
    }
}
