/*
 * Hands reading and writing of MApiTransaction to a polymorphic adapter built once per instance,
 * where the "kind" value picks Transaction or Swap by each class's @TypeLabel.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** Reads and writes MApiTransaction, choosing the subclass by the "kind" key. */
class MApiTransactionJsonAdapter(moshi: Moshi) : JsonAdapter<MApiTransaction>() {
    private val delegate = sealedJsonAdapter(
        moshi, MApiTransaction::class.java, "kind",
        listOf(MApiTransaction.Transaction::class.java, MApiTransaction.Swap::class.java),
    )

    override fun fromJson(reader: JsonReader): MApiTransaction? = delegate.fromJson(reader)

    override fun toJson(writer: JsonWriter, value: MApiTransaction?) = delegate.toJson(writer, value)

    override fun toString(): String = "GeneratedSealedJsonAdapter(MApiTransaction)"
}
