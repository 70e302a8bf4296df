package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

/**
 * Reads and writes ApiDerivation. path and index are required; label may be null or absent.
 */
class ApiDerivationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiDerivation>() {

    /**
     * The order of names here fixes the selectName indices 0, 1 and 2 that fromJson matches on.
     */
    private val options: JsonReader.Options
    private val pathAdapter: JsonAdapter<String>
    private val indexAdapter: JsonAdapter<Int>
    private val labelAdapter: JsonAdapter<String?>
    /**
     * Filled lazily. Concurrent first calls may each do the reflective lookup, and whichever
     * result is stored is reused.
     */
    @Volatile
    private var constructorCache: Constructor<ApiDerivation>? = null

    init {
        val names = arrayOf("path", "index", "label")
        this.options = JsonReader.Options.of(*names)

        // Initialize non-nullable String adapter for `path`
        pathAdapter = moshi.adapter(
            String::class.java,
            emptySet(),
            "path"
        )

        // Initialize Int adapter for `index`
        indexAdapter = moshi.adapter(
            Int::class.javaPrimitiveType!!,
            emptySet(),
            "index"
        )

        // Initialize nullable String adapter for `label`
        labelAdapter = moshi.adapter(
            String::class.java,
            emptySet(),
            "label"
        )
    }

    override fun fromJson(reader: JsonReader): ApiDerivation {
        var pathValue: String? = null
        var indexValue: Int? = null
        var labelValue: String? = null

        // Bit i set means constructor parameter i was absent and takes its default. Only bit 2
        // (label) is ever cleared here.
        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // `path` is non-nullable
                    pathValue = pathAdapter.fromJson(reader)
                    // An explicit JSON null fails right here. A missing key fails later, as
                    // missingProperty after endObject.
                    if (pathValue == null) {
                        throw Util.unexpectedNull(
                            "path",
                            "path",
                            reader
                        )
                    }
                }
                1 -> {
                    // `index` is non-nullable
                    indexValue = indexAdapter.fromJson(reader)
                    if (indexValue == null) {
                        throw Util.unexpectedNull(
                            "index",
                            "index",
                            reader
                        )
                    }
                }
                2 -> {
                    // `label` is nullable
                    labelValue = labelAdapter.fromJson(reader)
                    // Even if `labelValue` is null, we still do NOT throw an error
                    // because the property is declared nullable (`String?`).
                    // However, we still need to clear bit #2 from the mask if the property appeared.
                    mask = mask and 0b00000000_00000000_00000000_00000100.inv()
                }
                -1 -> {
                    // selectName returns -1 without consuming an unmatched name, so the name is
                    // skipped before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // For a fully explicit "all fields" call, you can check if mask == -5 (0xFFFF_FFFB)
        if (mask == -5) {
            return ApiDerivation(
                path = pathValue ?: throw Util.missingProperty(
                    "path", "path", reader
                ),
                index = indexValue ?: throw Util.missingProperty(
                    "index", "index", reader
                ),
                label = labelValue // can be null if not found in JSON
            )
        }

        // Otherwise, we fallback to the constructor-based approach that handles defaults
        val localConstructor = constructorCache
            ?: ApiDerivation::class.java.getDeclaredConstructor(
                String::class.java,             // path
                Int::class.javaPrimitiveType!!, // index
                String::class.java,            // label (String?)
                Int::class.javaPrimitiveType!!, // mask
                DefaultConstructorMarker::class.java
            ).also {
                constructorCache = it
            }

        // The trailing int makes Kotlin's default-argument constructor apply label's default while
        // bit 2 is still set. The marker argument is always null.
        return localConstructor.newInstance(
            pathValue ?: throw Util.missingProperty(
                "path", "path", reader
            ),
            indexValue ?: throw Util.missingProperty(
                "index", "index", reader
            ),
            labelValue, // This can be null
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiDerivation?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("path")
        pathAdapter.toJson(writer, value_.path)
        writer.name("index")
        indexAdapter.toJson(writer, value_.index)
        // A null label still writes the name; JsonWriter drops the name and value pair unless it
        // serializes nulls.
        writer.name("label")
        labelAdapter.toJson(writer, value_.label)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApiDerivation)"
}
