/*
 * Converts MSwapCexValidateAddressResult to and from JSON, with result required and message
 * optional. fromJson records in a bit mask whether message appeared. If it did, the plain
 * constructor is called. Otherwise a Kotlin default-argument constructor, found by reflection and
 * cached in constructorRef, fills in the default. toJson writes result and then message.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MSwapCexValidateAddressResultJsonAdapter(moshi: Moshi) :
    JsonAdapter<MSwapCexValidateAddressResult?>() {
    // Cached constructor that applies the default for "message".
    @Volatile
    var constructorRef: Constructor<MSwapCexValidateAddressResult>? = null
    val options: JsonReader.Options
    val booleanAdapter: JsonAdapter<Boolean>
    val nullableStringAdapter: JsonAdapter<String?>
    init { val options1 = JsonReader.Options.of("result", "message")
  options = options1
  val adapter: JsonAdapter<Boolean> = moshi.adapter(
    Boolean::class.javaPrimitiveType!!,
    emptySet(),
    "result"
  )
  booleanAdapter = adapter
  val adapter2: JsonAdapter<String?> = moshi.adapter(
    String::class.java,
    emptySet(),
    "message"
  )
  nullableStringAdapter = adapter2
  }

    override fun fromJson(reader: JsonReader): MSwapCexValidateAddressResult? {
        var result: Boolean? = null
        var message: String? = null
        // Every bit starts set, which means use the default, and clearing bit 1 (value 2) marks
        // message as supplied. For example, -1 and 0xfffffffd gives 0xfffffffd, which is -3.
        var mask0: Int = -1
        val reader1: JsonReader = reader

        reader1.beginObject()
        while (reader1.hasNext()) {
            when (reader1.selectName(options)) {
                -1 -> {
                    reader1.skipName()
                    reader1.skipValue()
                    continue
                }
                0 -> {
    result = booleanAdapter.fromJson(reader)
    if (result == null) {
      throw Util.unexpectedNull(
        "result",
        "result",
        reader
      )
    }
    continue // Stay in this while loop
  }
                1 -> {
    // A JSON null is accepted here and still clears the bit, so an explicit null counts as
    // supplied.
    message = nullableStringAdapter.fromJson(reader)
    mask0 = mask0 and 0xfffffffd.toInt()

    continue // Stay in this while loop
  }
            }
        }

        reader1.endObject()

        val result1: Boolean? = result
        val message1: String? = message

        // The mask equals -3 only when message was read, so every argument is known and no
        // reflection is needed.
        if (mask0 == 0xfffffffd.toInt()) {


    return MSwapCexValidateAddressResult(
      result = (result1 ?: throw Util.missingProperty(
        "result",
        "result",
        reader
      )),
      message = message1)

        }
        // The parameters are the two field types, then the Int mask and the marker type that
        // Kotlin adds to default-argument constructors. The @Volatile field lets other threads see
        // the cached lookup, and a race only repeats the lookup.
        val localConstructor: Constructor<MSwapCexValidateAddressResult> = this.constructorRef
            ?: MSwapCexValidateAddressResult::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter, and a missing result still fails before
        // the constructor runs.
        return localConstructor.newInstance(
            /* p0 = */ result ?: throw Util.missingProperty("result", "result", reader),
            /* p1 = */ message,
            /* p2 = */ mask0,
            /* p3 = */ null
        )
    }

    override fun toJson(writer: JsonWriter, value: MSwapCexValidateAddressResult?) {
        val writer1: JsonWriter = writer

        if (value == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer1.beginObject()
        writer1.name("result")
        val result: Boolean = value.result
        booleanAdapter.toJson(writer1, result)

        writer1.name("message")
        nullableStringAdapter.toJson(writer1, value.message)

        writer1.endObject()
        return
    }

    override fun toString(): String {
        return StringBuilder(51).append("GeneratedJsonAdapter(MSwapCexValidateAddressResult)").toString()
    }
}
