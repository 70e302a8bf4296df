/*
 * Reads and writes MCollectionTabToShow as a JSON object, sharing one String delegate across all
 * three properties. fromJson requires address and name and treats chain as optional. If chain is
 * read, the mask becomes -2 and the primary constructor is used. If chain is absent, the mask
 * stays -1, and the cached reflected defaults constructor substitutes the default "ton". toJson
 * writes chain, address and name in that order.
 */
package app.torrerel.air.walletcore.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MCollectionTabToShowJsonAdapter(moshi: Moshi) : JsonAdapter<Any>() {
    private val options: JsonReader.Options = JsonReader.Options.of("chain", "address", "name")

    /**
     * One adapter serves chain, address and name since all three are Strings; "chain" is only the
     * name given to Moshi.
     */
    private val stringAdapter: JsonAdapter<Any?> = moshi.adapter(
        String::class.java,
        emptySet(), "chain"
    )

    /**
     * Filled on the first fromJson call without a chain key and reused afterwards; volatile makes
     * it visible to other threads.
     */
    @Volatile
    private var constructorCache: Constructor<MCollectionTabToShow>? = null

    override fun fromJson(reader: JsonReader): MCollectionTabToShow {
        // Bit 0 stands for chain, the only parameter with a default; -1 means every default
        // applies.
        var mask = -1
        var chain: String? = null
        var address: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    chain = stringAdapter.fromJson(reader) as String?
                    if (chain == null) {
                        throw Util.unexpectedNull("chain", "chain", reader)
                    }
                    // -2 is -1 with bit 0 cleared, recording that chain came from the JSON;
                    // assigning gives the same result as masking, even for a repeated key.
                    mask = -2
                }

                1 -> {
                    address = stringAdapter.fromJson(reader) as String?
                    if (address == null) {
                        throw Util.unexpectedNull("address", "address", reader)
                    }
                }

                2 -> {
                    name = stringAdapter.fromJson(reader) as String?
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
            }
        }
        reader.endObject()
        // chain was read and checked non-null, so the cast holds and no default is needed.
        if (mask == 0xfffffffe.toInt()) {
            return MCollectionTabToShow(chain as String, address ?: throw Util.missingProperty("address", "address", reader), name ?: throw Util.missingProperty("name", "name", reader))
        } else {
            val localConstructor =
                this.constructorCache ?: MCollectionTabToShow::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )!!
                    .also { this.constructorCache = it }
            // Example: {"address":"a","name":"n"} leaves chain null and mask at -1, so the
            // defaults constructor ignores the null and sets chain to "ton"; a missing address or
            // name still throws before the call.
            return localConstructor.newInstance(
                chain, address ?: throw Util.missingProperty("address", "address", reader), name ?: throw Util.missingProperty("name", "name", reader), mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Any?) {
        // A value of another type fails the cast before the null check.
        val show = (value_ as MCollectionTabToShow?) ?: throw NullPointerException(
            "value_ was null! Wrap in " +
                    ".nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("chain")
        val chain: String? = show.chain
        stringAdapter.toJson(writer, chain)
        writer.name("address")
        stringAdapter.toJson(writer, show.address)
        writer.name("name")
        stringAdapter.toJson(writer, show.name)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MCollectionTabToShow)"
    }
}
