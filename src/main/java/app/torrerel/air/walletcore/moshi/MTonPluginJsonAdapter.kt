/*
 * Maps MTonPlugin to and from a four-member JSON object: address, name, balance and isInitialized.
 * The init block builds one options table and one adapter per value kind from the supplied Moshi.
 * fromJson fills local slots by option index, skips unknown names and rejects explicit nulls for
 * the three non-null fields. After the object closes, a bit mask chooses between two constructors.
 * The direct constructor is used when name was present. Otherwise a cached reflective
 * default-argument constructor supplies name's default. toJson emits all four members in
 * declaration order.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigInteger

class MTonPluginJsonAdapter(moshi: Moshi) : JsonAdapter<MTonPlugin?>() {
    // Cached constructor that applies the default for "name".
    @Volatile
    var constructorRef: Constructor<MTonPlugin>? = null
    val options: JsonReader.Options
    val stringAdapter: JsonAdapter<String>
    val nullableStringAdapter: JsonAdapter<String?>
    val bigIntegerAdapter: JsonAdapter<BigInteger>
    val booleanAdapter: JsonAdapter<Boolean>
    /**
     * Indexes 0 to 3 here must match the branches in fromJson and the parameter positions the mask
     * refers to.
     */
    init { val options1 = JsonReader.Options.of("address", "name", "balance", "isInitialized")
    options = options1
    val adapter3: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "address"
    )
    stringAdapter = adapter3
    val adapter2: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name"
    )
    nullableStringAdapter = adapter2
    // Looked up in the supplied Moshi when this adapter is built, so whichever BigInteger adapter
    // it returns decides how balance is read and written.
    val adapter1: JsonAdapter<BigInteger> = moshi.adapter(
        BigInteger::class.java,
        emptySet(),
        "balance"
    )
    bigIntegerAdapter = adapter1
    val adapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "isInitialized"
    )
    booleanAdapter = adapter
    }

    override fun fromJson(reader: JsonReader): MTonPlugin? {
        var address: String? = null
        var name: String? = null
        var balance: BigInteger? = null
        var isInitialized: Boolean? = null
        // Bit 1 stands for name, the second constructor parameter. The other fields have no
        // default, so their bits are never cleared.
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
    address = stringAdapter.fromJson(reader)
    if (address == null) {
      throw Util.unexpectedNull(
        "address",
        "address",
        reader
      )
    }
    continue // Stay in this while loop
  }
                1 -> {
    name = nullableStringAdapter.fromJson(reader)
    // Clears bit 1 even when the value is JSON null: -1 becomes -3.
    mask0 = mask0 and 0xfffffffd.toInt()

    continue // Stay in this while loop
  }
                2 -> {
    balance = bigIntegerAdapter.fromJson(reader)
    if (balance == null) {
      throw Util.unexpectedNull(
        "balance",
        "balance",
        reader
      )
    }
    continue // Stay in this while loop
  }
                3 -> {
    isInitialized = booleanAdapter.fromJson(reader)
    if (isInitialized == null) {
      throw Util.unexpectedNull(
        "isInitialized",
        "isInitialized",
        reader
      )
    }
    continue // Stay in this while loop
  }
            }
        }

        reader1.endObject()

        val address1: String? = address
        val name1: String? = name
        val balance1: BigInteger? = balance
        val isInitialized1: Boolean? = isInitialized

        // Only -3 means name was seen. In that case address, balance and isInitialized are checked
        // for absence and the data class constructor is called directly.
        if (mask0 == 0xfffffffd.toInt()) {


        return MTonPlugin(
            address = (address1 ?: throw Util.missingProperty("address", "address", reader)),
            name = name1,
            balance = (balance1 ?: throw Util.missingProperty("balance", "balance", reader)),isInitialized = (isInitialized1 ?: throw Util.missingProperty("isInitialized", "isInitialized", reader)))

        }
        // The signature is the four field types, then the Int mask and the marker class. The
        // lookup happens on the first object without a name member and is reused afterwards.
        val localConstructor: Constructor<MTonPlugin> = this.constructorRef
            ?: MTonPlugin::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java, BigInteger::class.java, Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // With mask -1, the constructor uses name's default, null, in place of the passed name.
        return localConstructor.newInstance(
            /* p0 = */ address ?: throw Util.missingProperty("address", "address", reader),
            /* p1 = */ name,
            /* p2 = */ balance ?: throw Util.missingProperty("balance", "balance", reader),
            /* p3 = */ isInitialized ?: throw Util.missingProperty(
                "isInitialized",
                "isInitialized",
                reader
            ),
            /* p4 = */ mask0,
            /* p5 = */ null
        )
    }

    override fun toJson(writer: JsonWriter, value: MTonPlugin?) {
        val writer1: JsonWriter = writer

        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer1.beginObject()
        writer1.name("address")
        stringAdapter.toJson(writer1, value.address)

        writer1.name("name")
        // A null name goes through the nullable adapter, and the writer's own null settings decide
        // what appears in the output.
        nullableStringAdapter.toJson(writer1, value.name)

        writer1.name("balance")
        bigIntegerAdapter.toJson(writer1, value.balance)

        writer1.name("isInitialized")
        val isInitialized1: Boolean = value.isInitialized
        booleanAdapter.toJson(writer1, isInitialized1)

        writer1.endObject()
        return
    }

    override fun toString(): String {
        // 32 is the exact length of the label: 21 characters of prefix, 10 for MTonPlugin and 1
        // for the closing parenthesis.
        return StringBuilder(32).append("GeneratedJsonAdapter(MTonPlugin)").toString()
    }
}
