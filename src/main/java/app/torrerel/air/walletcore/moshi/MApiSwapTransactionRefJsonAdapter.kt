/*
 * Converts MApiSwapTransactionRef to and from a JSON object with the required string keys hash and
 * chain. fromJson fills two locals in any key order and ignores unknown keys. It fails when a key
 * holds JSON null and also when a key never appears. toJson writes both keys in declaration order.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MApiSwapTransactionRefJsonAdapter(moshi: Moshi) :
    JsonAdapter<MApiSwapTransactionRef>() {
    private val options: JsonReader.Options = JsonReader.Options.of("hash", "chain")

    /**
     * Shared by hash and chain; the trailing name only labels lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "hash"
    )

    override fun toString(): String =
        buildString(44) { append("GeneratedJsonAdapter(MApiSwapTransactionRef)") }

    override fun fromJson(reader: JsonReader): MApiSwapTransactionRef {
        reader.beginObject()

        var hash: String? = null
        var chain: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null fails here at once, so {"hash":null,"chain":"x"} never reaches
                    // the constructor.
                    hash = stringAdapter.fromJson(reader)
                    if (hash == null) {
                        throw Util.unexpectedNull("hash", "hash", reader)
                    }
                }
                1 -> {
                    chain = stringAdapter.fromJson(reader)
                    if (chain == null) {
                        throw Util.unexpectedNull("chain", "chain", reader)
                    }
                }
            }
        }

        reader.endObject()

        // An absent key is caught only after the whole object is read; for example, {"hash":"x"}
        // fails on the chain check.
        if (hash == null) {
            throw Util.missingProperty("hash", "hash", reader)
        }

        if (chain == null) {
            throw Util.missingProperty("chain", "chain", reader)
        }

        return MApiSwapTransactionRef(hash, chain)
    }

    override fun toJson(writer: JsonWriter, value: MApiSwapTransactionRef?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("hash")
        stringAdapter.toJson(writer, value.hash)

        writer.name("chain")
        stringAdapter.toJson(writer, value.chain)

        writer.endObject()
    }
}
