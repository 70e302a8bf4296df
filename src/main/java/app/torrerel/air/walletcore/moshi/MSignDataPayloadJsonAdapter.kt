/*
 * Hands reading and writing of MSignDataPayload to a polymorphic adapter built once per instance,
 * where the "type" value picks one of four subclasses by its @TypeLabel, and that subclass's own
 * adapter handles the remaining keys.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** Reads and writes MSignDataPayload, choosing the subclass by the "type" key. */
class MSignDataPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<MSignDataPayload>() {
    /**
     * A "type" that matches none of the four labels has no fallback here, so reading such a
     * payload fails instead of producing a value.
     */
    private val delegate = sealedJsonAdapter(
        moshi, MSignDataPayload::class.java, "type",
        listOf(
            `MSignDataPayload$SignDataPayloadText`::class.java,
            `MSignDataPayload$SignDataPayloadBinary`::class.java,
            `MSignDataPayload$SignDataPayloadCell`::class.java,
            `MSignDataPayload$SignDataPayloadEip712`::class.java,
        ),
    )

    override fun fromJson(reader: JsonReader): MSignDataPayload? = delegate.fromJson(reader)

    override fun toJson(writer: JsonWriter, value: MSignDataPayload?) = delegate.toJson(writer, value)

    override fun toString(): String = "GeneratedSealedJsonAdapter(MSignDataPayload)"
}
