/*
 * Converts device information to and from a JSON object with five keys, all required and all
 * non-null. fromJson reads keys in any order and skips unknown ones. It rejects a JSON null as
 * soon as it is read, but a key that never appears is reported only after the object closes. Since
 * no field has a default, there is no bit mask or reflective constructor, and the primary
 * constructor is called once with every value. toJson writes the keys in a fixed order.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Generated adapter for DeviceInfo.
 */
class DeviceInfoJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceInfo>() {
    private val options = JsonReader.Options.of("platform", "appName", "appVersion", "maxProtocolVersion", "features")
    /**
     * One String adapter instance is shared by platform, appName and appVersion.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "platform")
    /**
     * Moshi's Int adapter accepts only integral numbers, so a fractional value such as 2.5 fails
     * instead of being truncated.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Integer.TYPE, emptySet(), "maxProtocolVersion")
    /**
     * features is typed List<Any>, so Moshi's adapter for Any decodes each element as a plain map,
     * list, string, Double or boolean. Elements are not decoded as a feature class such as
     * SendTransaction.
     */
    private val listAdapter: JsonAdapter<List<Any>> = moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(), "features")

    override fun fromJson(reader: JsonReader): DeviceInfo {
        var platform: String? = null
        var appName: String? = null
        var appVersion: String? = null
        var maxProtocolVersion: Int? = null
        var features: List<Any>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // cause a failure.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    platform = stringAdapter.fromJson(reader)
                    if (platform == null) {
                        throw Util.unexpectedNull("platform", "platform", reader)
                    }
                }
                1 -> {
                    appName = stringAdapter.fromJson(reader)
                    if (appName == null) {
                        throw Util.unexpectedNull("appName", "appName", reader)
                    }
                }
                2 -> {
                    appVersion = stringAdapter.fromJson(reader)
                    if (appVersion == null) {
                        throw Util.unexpectedNull("appVersion", "appVersion", reader)
                    }
                }
                3 -> {
                    maxProtocolVersion = intAdapter.fromJson(reader)
                    if (maxProtocolVersion == null) {
                        throw Util.unexpectedNull("maxProtocolVersion", "maxProtocolVersion", reader)
                    }
                }
                4 -> {
                    features = listAdapter.fromJson(reader)
                    if (features == null) {
                        throw Util.unexpectedNull("features", "features", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Arguments are evaluated in order, so if several keys are missing the error names the
        // first of them in this list. For example, platform is reported before features.
        return DeviceInfo(
            platform = platform ?: throw Util.missingProperty("platform", "platform", reader),
            appName = appName ?: throw Util.missingProperty("appName", "appName", reader),
            appVersion = appVersion ?: throw Util.missingProperty("appVersion", "appVersion", reader),
            maxProtocolVersion = maxProtocolVersion ?: throw Util.missingProperty("maxProtocolVersion", "maxProtocolVersion", reader),
            features = features ?: throw Util.missingProperty("features", "features", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeviceInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("platform")
        stringAdapter.toJson(writer, value_.platform)
        writer.name("appName")
        stringAdapter.toJson(writer, value_.appName)
        writer.name("appVersion")
        stringAdapter.toJson(writer, value_.appVersion)
        writer.name("maxProtocolVersion")
        intAdapter.toJson(writer, value_.maxProtocolVersion)
        writer.name("features")
        listAdapter.toJson(writer, value_.features)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(DeviceInfo)") }
}
