/*
 * Converts MAccount.AccountChain objects to and from JSON objects with Moshi, using one delegate
 * adapter per property built from the given Moshi. fromJson requires only address. Each of the
 * four optional keys that appears clears its own bit in a mask, and the final mask decides between
 * the primary constructor and a cached reflected defaults constructor that fills in defaults for
 * the absent keys. toJson writes all five keys in a fixed order.
 */
package app.torrerel.air.walletcore.models

import app.torrerel.air.walletcore.moshi.ApiDerivation
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MAccount_AccountChainJsonAdapter(moshi: Moshi) : JsonAdapter<Any>() {
    /**
     * Positions 0 to 4 in this list are the branch numbers in fromJson, so the names must stay in
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("address", "domain", "isMultisig", "derivation", "mfa")

    private val addressAdapter: JsonAdapter<Any?> = moshi.adapter(
        String::class.java,
        emptySet(), "address"
    )

    private val domainAdapter: JsonAdapter<Any?> = moshi.adapter(
        String::class.java,
        emptySet(), "domain"
    )

    private val isMultisigAdapter: JsonAdapter<Any?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "isMultisig"
    )

    private val derivationAdapter: JsonAdapter<Any?> = moshi.adapter(ApiDerivation::class.java,
            emptySet(), "derivation"
    )

    private val mfaAdapter: JsonAdapter<Any?> = moshi.adapter(
        AccountMfa::class.java,
        emptySet(), "mfa"
    )

    /**
     * Looked up on the first call that has an absent optional key, then reused; volatile publishes
     * it to other threads.
     */
    @Volatile
    private var constructorCache: Constructor<MAccount.AccountChain>? = null

    override fun fromJson(reader: JsonReader): MAccount.AccountChain {
        // Bits 1 to 4 stand for domain, isMultisig, derivation and mfa, and a set bit means use
        // the default; bit 0, for address, is never cleared because address is required instead.
        var mask = -1
        var address: String? = null
        var domain: String? = null
        var isMultisig: Boolean? = null
        var derivation: ApiDerivation? = null
        var mfa: AccountMfa? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    address = addressAdapter.fromJson(reader) as String?
                    if (address == null) {
                        throw Util.unexpectedNull("address", "address", reader)
                    }
                }

                1 -> {
                    // Clears bit 1 (value 2) even when the JSON value is null, so an explicit null
                    // is kept and only a missing key takes the default.
                    domain = domainAdapter.fromJson(reader) as String?
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    // Clears bit 2 (value 4), under the same rule as domain.
                    isMultisig = isMultisigAdapter.fromJson(reader) as Boolean?
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    // Clears bit 3 (value 8).
                    derivation = derivationAdapter.fromJson(reader) as ApiDerivation?
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    // Clears bit 4 (value 16).
                    mfa = mfaAdapter.fromJson(reader) as AccountMfa?
                    mask = mask and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // All four optional keys read: -1 with bits 1 to 4 cleared is -1 minus 30, i.e.
        // 0xffffffe1, so no default is needed and the primary constructor takes the values as
        // read.
        if (mask == 0xffffffe1.toInt()) {
            return MAccount.AccountChain(
                address ?: throw Util.missingProperty("address", "address", reader),
                domain,
                isMultisig,
                derivation,
                mfa
            )
        } else {
            // The arguments match Kotlin's defaults constructor: the five properties, one int mask
            // and the marker.
            val localConstructor =
                this.constructorCache ?: MAccount.AccountChain::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Boolean::class.javaObjectType,
                    ApiDerivation::class.java, AccountMfa::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )!!
                    .also { this.constructorCache = it }
            // Example: with only address and domain present, mask is 0xfffffffd, so isMultisig,
            // derivation and mfa get their declared defaults while domain keeps its JSON value.
            return localConstructor.newInstance(
                address ?: throw Util.missingProperty("address", "address", reader),
                domain, isMultisig, derivation, mfa, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Any?) {
        // A value of another type fails the cast before this null check.
        val chain = (value_ as MAccount.AccountChain?) ?: throw NullPointerException(
            "value_ was null! Wrap in " +
                    ".nullSafe() to write nullable values."
        )
        // Every key is written, null optional values included, which the delegates pass on to the
        // writer.
        writer.beginObject()
        writer.name("address")
        addressAdapter.toJson(writer, chain.address)
        writer.name("domain")
        domainAdapter.toJson(writer, chain.domain)
        writer.name("isMultisig")
        isMultisigAdapter.toJson(writer, chain.isMultisig)
        writer.name("derivation")
        derivationAdapter.toJson(writer, chain.derivation)
        writer.name("mfa")
        mfaAdapter.toJson(writer, chain.mfa)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MAccount.AccountChain)"
    }
}
