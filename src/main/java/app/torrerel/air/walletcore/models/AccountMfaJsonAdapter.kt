/*
 * Reads and writes AccountMfa as a JSON object with an address string and an optional user.
 * fromJson records in a bitmask whether user was seen. If it was, it calls the constructor
 * directly; otherwise it calls the Kotlin default-argument constructor through a cached reflective
 * handle, so user takes its default.
 */
package app.torrerel.air.walletcore.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AccountMfaJsonAdapter(moshi: Moshi) : JsonAdapter<AccountMfa>() {
    private val options: JsonReader.Options = JsonReader.Options.of("address", "user")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "address")

    private val userAdapter: JsonAdapter<AccountMfa.User?> = moshi.adapter<AccountMfa.User?>(AccountMfa.User::class.javaObjectType, emptySet(), "user")

    /**
     * Filled on first use by fromJson; concurrent callers may both look it up, storing equivalent
     * handles.
     */
    @Volatile
    private var cachedConstructor: Constructor<AccountMfa>? = null

    override fun toString(): String {
        return buildString(32) { append("GeneratedJsonAdapter(AccountMfa)") }
    }

    override fun fromJson(reader: JsonReader): AccountMfa {
        var address: String? = null
        var user: AccountMfa.User? = null

        // Each bit stands for a constructor parameter with a default, and a cleared bit means the
        // value came from JSON; only bit 0x2, for user, is ever cleared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    address = this.stringAdapter.fromJson(reader)
                    // An explicit null address is rejected here, while a missing one is caught
                    // after the loop.
                    if (address == null) {
                        throw Util.unexpectedNull("address", "address", reader)
                    }
                }
                1 -> {
                    user = this.userAdapter.fromJson(reader)
                    mask = mask and 0x00000002.inv()
                }
            }
        }
        reader.endObject()
        // Example: {"address":"a","user":null} clears bit 0x2, so mask equals ~0x2 and the direct
        // constructor runs with user null.
        if (mask == (0x00000002.inv())) {
            if (address == null) {
                throw Util.missingProperty("address", "address", reader)
            }

            return AccountMfa(
                address = address,
                user = user,
            )
        }
        val localConstructor = this.cachedConstructor
        val constructor: Constructor<AccountMfa> = if (localConstructor == null) {
            AccountMfa::class.java.getDeclaredConstructor(
                String::class.java,
                AccountMfa.User::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )!!.also { this.cachedConstructor = it}
        } else {
            localConstructor
        }
        if (address == null) {
            throw Util.missingProperty("address", "address", reader)
        }

        // Example: {"address":"a"} leaves mask at -1, and the set bit 0x2 makes user take its
        // default; the trailing null fills the marker slot.
        return constructor.newInstance(
            address,
            user,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: AccountMfa?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("address")
        this.stringAdapter.toJson(writer, value.address)
        writer.name("user")
        this.userAdapter.toJson(writer, value.user)
        writer.endObject()
    }
}
