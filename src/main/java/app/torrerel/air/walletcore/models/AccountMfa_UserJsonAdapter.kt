/*
 * Reads and writes AccountMfa.User as a JSON object with a required name and optional id, username
 * and avatarUrl. fromJson clears one mask bit for each optional key it meets. If all three were
 * met, it calls the constructor directly; otherwise it passes the mask to the Kotlin
 * default-argument constructor, found once by reflection and cached, so absent fields take their
 * defaults.
 */
package app.torrerel.air.walletcore.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AccountMfa_UserJsonAdapter(moshi: Moshi) : JsonAdapter<AccountMfa.User>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "username", "avatarUrl")

    /**
     * One nullable adapter serves id, username and avatarUrl; the trailing name argument only
     * labels errors.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "name")

    @Volatile
    private var cachedConstructor: Constructor<AccountMfa.User>? = null

    override fun toString(): String {
        return buildString(37) { append("GeneratedJsonAdapter(AccountMfa.User)") }
    }

    override fun fromJson(reader: JsonReader): AccountMfa.User {
        var id: String? = null
        var name: String? = null
        var username: String? = null
        var avatarUrl: String? = null

        // Bits 0x1, 0x4 and 0x8 match id, username and avatarUrl; bit 0x2, for name, is never
        // cleared because name has no default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped and a repeated key overwrites the earlier value; JSON null
            // is accepted for the three optional fields.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    name = this.stringAdapter.fromJson(reader)
                    // A null name is rejected at once; a missing name is reported only after the
                    // loop.
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                2 -> {
                    username = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    avatarUrl = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000008.inv()
                }
            }
        }
        reader.endObject()
        // All optional properties (id, username, avatarUrl) were present.
        if (mask == (0x0000000d.inv())) {
            if (name == null) {
                throw Util.missingProperty("name", "name", reader)
            }

            return AccountMfa.User(
                id = id,
                name = name,
                username = username,
                avatarUrl = avatarUrl,
            )
        }
        // Example: {"name":"n","id":"i"} gives mask -1 and ~0x1 = 0xFFFFFFFE, not ~0xd =
        // 0xFFFFFFF2, so this path runs and the set bits for username and avatarUrl make them take
        // their defaults.
        val localConstructor = this.cachedConstructor
        val constructor: Constructor<AccountMfa.User> = if (localConstructor == null) {
            AccountMfa.User::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )!!.also { this.cachedConstructor = it}
        } else {
            localConstructor
        }
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }

        // The final null fills the marker parameter that the default-argument constructor
        // requires.
        return constructor.newInstance(
            id,
            name,
            username,
            avatarUrl,
            mask,
            null
        )
    }

    /**
     * Every key is written, null values through the nullable adapter; whether a null key appears
     * in the output depends on the writer's null-serialization setting.
     */
    override fun toJson(writer: JsonWriter, value: AccountMfa.User?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        this.nullableStringAdapter.toJson(writer, value.id)
        writer.name("name")
        this.stringAdapter.toJson(writer, value.name)
        writer.name("username")
        this.nullableStringAdapter.toJson(writer, value.username)
        writer.name("avatarUrl")
        this.nullableStringAdapter.toJson(writer, value.avatarUrl)
        writer.endObject()
    }
}
