/*
 * Reads and writes MWalletPermission.Delegation as a JSON object through Moshi. The chain and
 * delegateAddress fields are required strings: an explicit JSON null fails at once, and an absent
 * key fails after the object is closed. The delegateName and delegateIcon fields are optional, and
 * each one that is seen clears its own mask bit. Only when both were seen is the primary
 * constructor called. Otherwise a reflective constructor that takes the mask is resolved once,
 * cached and invoked so that the absent fields take their defaults.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MWalletPermission_DelegationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MWalletPermission.Delegation>() {
    /**
     * The branch indices 0 to 3 in fromJson are positions in this list, so reordering it requires
     * renumbering them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("chain", "delegateAddress", "delegateName", "delegateIcon")

    /**
     * Shared by both required fields; the null check after each read turns a JSON null into an
     * error naming the property and its key.
     */
    private val chainAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "chain")

    /**
     * Shared by both optional fields, so a JSON null is accepted and stored as null.
     */
    private val delegateNameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "delegateName")

    @Volatile
    private var constructorRef: Constructor<MWalletPermission.Delegation>? = null

    override fun toString(): String = StringBuilder(50).append("GeneratedJsonAdapter(MWalletPermission.Delegation)").toString()

    override fun fromJson(reader: JsonReader): MWalletPermission.Delegation {
        reader.beginObject()
        var chain: String? = null
        var delegateAddress: String? = null
        var delegateName: String? = null
        var delegateIcon: String? = null
        // Each cleared bit marks a property with a default value that was present in the JSON
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    chain = chainAdapter.fromJson(reader)
                    if (chain == null) {
                        throw Util.unexpectedNull("chain", "chain", reader)
                    }
                }

                1 -> {
                    delegateAddress = chainAdapter.fromJson(reader)
                    if (delegateAddress == null) {
                        throw Util.unexpectedNull("delegateAddress", "delegateAddress", reader)
                    }
                }

                2 -> {
                    delegateName = delegateNameAdapter.fromJson(reader)
                    // Clears bit 2 (value 4); an explicit null still counts as present, so the
                    // default is not applied.
                    mask = mask and 4.inv()
                }

                3 -> {
                    delegateIcon = delegateNameAdapter.fromJson(reader)
                    // Clears bit 3 (value 8), the position of delegateIcon.
                    mask = mask and 8.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -13 is -1 with the bits for 4 and 8 cleared, meaning both optional keys were present;
        // with only delegateName present the mask is -5, which falls through to the reflective
        // path.
        if (mask == -13) {
            // The locals stay nullable while parsing, so the required fields are checked here; a
            // missing key throws instead of passing null to the constructor.
            if (chain == null) {
                throw Util.missingProperty("chain", "chain", reader)
            }
            if (delegateAddress == null) {
                throw Util.missingProperty("delegateAddress", "delegateAddress", reader)
            }
            return MWalletPermission.Delegation(
                chain = chain,
                delegateAddress = delegateAddress,
                delegateName = delegateName,
                delegateIcon = delegateIcon,
            )
        }
        // Missing properties fall back to their defaults through the synthetic constructor
        val localConstructor: Constructor<MWalletPermission.Delegation> =
            this.constructorRef ?: MWalletPermission.Delegation::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // The same required-field check on the default path; it runs after the constructor lookup,
        // so a failing input still resolves and caches that constructor.
        if (chain == null) {
            throw Util.missingProperty("chain", "chain", reader)
        }
        if (delegateAddress == null) {
            throw Util.missingProperty("delegateAddress", "delegateAddress", reader)
        }
        // Bits still set in the mask tell the synthetic constructor which optional parameters to
        // replace with defaults; the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            chain,
            delegateAddress,
            delegateName,
            delegateIcon,
            mask,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: MWalletPermission.Delegation?,
    ) {
        // A null Delegation cannot be written directly; callers needing null output must wrap the
        // adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four keys are written on every call, the optional ones included, in the same order
        // as the options table.
        writer.beginObject()
        writer.name("chain")
        chainAdapter.toJson(writer, value_.chain)
        writer.name("delegateAddress")
        chainAdapter.toJson(writer, value_.delegateAddress)
        writer.name("delegateName")
        delegateNameAdapter.toJson(writer, value_.delegateName)
        writer.name("delegateIcon")
        delegateNameAdapter.toJson(writer, value_.delegateIcon)
        writer.endObject()
    }
}
