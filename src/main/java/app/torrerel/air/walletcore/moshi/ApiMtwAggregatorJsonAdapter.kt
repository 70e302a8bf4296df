/*
 * Converts ApiMtwAggregator to and from a JSON object with the keys traceId, swapIds, from and to.
 * fromJson collects whichever keys appear and records each one in a bit mask. If all four appeared
 * it calls the primary constructor; otherwise it calls the Kotlin default-argument constructor,
 * found by reflection and cached, so absent properties take their declared defaults. toJson passes
 * all four properties to their adapters in a fixed order, and one String adapter serves traceId,
 * from and to.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class ApiMtwAggregatorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiMtwAggregator>() {

    private val options: JsonReader.Options
    private val stringAdapter: JsonAdapter<String?>
    private val swapIdsAdapter: JsonAdapter<List<String>?>
    /**
     * Filled on the first fallback use and volatile so other threads see the stored value;
     * concurrent first calls may each do the lookup and store an equivalent constructor.
     */
    @Volatile
    private var constructorCache: Constructor<ApiMtwAggregator>? = null

    init {
        val names = arrayOf("traceId", "swapIds", "from", "to")
        this.options = JsonReader.Options.of(*names)

        // Initialize String? adapter for traceId, from, and to
        stringAdapter = moshi.adapter(
            String::class.java,
            emptySet(),
            "traceId"
        )

        // Initialize List<String>? adapter for swapIds
        swapIdsAdapter = moshi.adapter(
            Types
                .newParameterizedType(
                    List::class.java,
                    String::class.java
                ),
            emptySet(),
            "swapIds"
        )
    }

    override fun fromJson(reader: JsonReader): ApiMtwAggregator {
        var traceIdValue: String? = null
        var swapIdsValue: List<String>? = null
        var fromValue: String? = null
        var toValue: String? = null
        // Starts with every bit set, and bit n is cleared when option n is read, so a bit that
        // stays set marks a property that needs its default.
        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {
            // An explicit JSON null still clears the bit, so that property is passed as null
            // instead of taking its default.
            when (reader.selectName(options)) {
                0 -> {
                    // traceId
                    traceIdValue = stringAdapter.fromJson(reader)
                    // Let mask track which fields have been read
                    mask = mask and 0b00000000_00000000_00000000_00000001.inv()
                }
                1 -> {
                    swapIdsValue = swapIdsAdapter.fromJson(reader)
                    mask = mask and 0b00000000_00000000_00000000_00000010.inv()
                }
                2 -> {
                    fromValue = stringAdapter.fromJson(reader)
                    mask = mask and 0b00000000_00000000_00000000_00000100.inv()
                }
                3 -> {
                    toValue = stringAdapter.fromJson(reader)
                    mask = mask and 0b00000000_00000000_00000000_00001000.inv()
                }
                -1 -> {
                    // Unknown keys leave the mask untouched, and their values are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // If `mask == -16` (all bits in the lowest 4 cleared),
        // all properties were present and the object can be constructed directly.
        if (mask == -16) {
            // Example: when all four keys are present, -1 loses bits 0 to 3 and becomes -16, so
            // this direct call runs.
            return ApiMtwAggregator(
                traceId = traceIdValue,
                swapIds = swapIdsValue,
                from = fromValue,
                to = toValue
            )
        }

        // Otherwise, fallback to the constructor approach that applies defaults.
        val localConstructor = constructorCache
            ?: ApiMtwAggregator::class.java.getDeclaredConstructor(
                String::class.java,           // traceId
                List::class.java,              // swapIds
                String::class.java,           // from
                String::class.java,           // to
                Int::class.javaPrimitiveType!!, // mask for partial defaults
                DefaultConstructorMarker::class.java
            ).also {
                constructorCache = it
            }

        // Example: JSON with only traceId and to clears bits 0 and 3, which leaves mask -10; its
        // set bits 1 and 2 make the synthetic constructor use the defaults for swapIds and from,
        // and the trailing null fills the DefaultConstructorMarker slot.
        return localConstructor.newInstance(
            traceIdValue,
            swapIdsValue,
            fromValue,
            toValue,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiMtwAggregator?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options array, and null values go to the same
        // adapters as non-null ones.
        writer.beginObject()
        writer.name("traceId")
        stringAdapter.toJson(writer, value_.traceId)
        writer.name("swapIds")
        swapIdsAdapter.toJson(writer, value_.swapIds)
        writer.name("from")
        stringAdapter.toJson(writer, value_.from)
        writer.name("to")
        stringAdapter.toJson(writer, value_.to)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApiMtwAggregator)"
}
