/*
 * Converts the SendTransaction feature entry to and from JSON; maxMessages is required, and name
 * falls back to the class default "SendTransaction" when absent. fromJson clears bit 0 of a mask
 * once name is read. A present name takes the direct constructor. An absent one takes a cached
 * reflective constructor that receives the mask and fills in the default.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated adapter for DeviceInfo.Feature.SendTransaction.
 */
class DeviceInfo_Feature_SendTransactionJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceInfo.Feature.SendTransaction>() {
    private val options = JsonReader.Options.of("name", "maxMessages")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Integer.TYPE, emptySet(), "maxMessages")

    @Volatile
    private var constructorRef: Constructor<DeviceInfo.Feature.SendTransaction>? = null

    override fun fromJson(reader: JsonReader): DeviceInfo.Feature.SendTransaction {
        var name: String? = null
        var maxMessages: Int? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                    // -2 equals 1.inv(), so this clears bit 0. It runs only after the null check,
                    // so a JSON null name throws rather than reaching the default.
                    mask = mask and -2
                }
                1 -> {
                    maxMessages = intAdapter.fromJson(reader)
                    if (maxMessages == null) {
                        throw Util.unexpectedNull("maxMessages", "maxMessages", reader)
                    }
                }
            }
        }
        reader.endObject()
        // -2 means name was read. The cast name as String cannot fail here, because a null name
        // would already have thrown.
        if (mask == -2) {
            return DeviceInfo.Feature.SendTransaction(
                name = name as String,
                maxMessages = maxMessages ?: throw Util.missingProperty("maxMessages", "maxMessages", reader)
            )
        }
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<DeviceInfo.Feature.SendTransaction> = constructorRef ?:
            DeviceInfo.Feature.SendTransaction::class.java.getDeclaredConstructor(
                String::class.java,
                Integer.TYPE,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // Example: {"maxMessages":3} leaves mask -1. Because bit 0 is set, the constructor ignores
        // the null name and uses "SendTransaction", giving maxMessages 3.
        return localConstructor.newInstance(
            name,
            maxMessages ?: throw Util.missingProperty("maxMessages", "maxMessages", reader),
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeviceInfo.Feature.SendTransaction?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // name is always written, even when it equals the default, so the output always carries
        // both keys.
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("maxMessages")
        intAdapter.toJson(writer, value_.maxMessages)
        writer.endObject()
    }

    override fun toString(): String = buildString(56) { append("GeneratedJsonAdapter(DeviceInfo.Feature.SendTransaction)") }
}
