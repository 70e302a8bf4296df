/*
 * Reads and writes MAccount objects as JSON objects through Moshi. It holds one delegate adapter
 * per property type, each built once from the Moshi instance passed in. fromJson collects keys
 * into local variables and checks the required ones. It then builds the object through the primary
 * constructor, or through a reflected defaults constructor when the profile key was absent; that
 * constructor is looked up once and kept in a volatile field. toJson writes all seven keys in a
 * fixed order through the same delegates.
 */
package app.torrerel.air.walletcore.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import wallet.AccountType

class MAccountJsonAdapter(moshi: Moshi) : JsonAdapter<Any>() {
    /**
     * selectName returns the position of the matching key in this list, and the fromJson branches
     * 0 to 6 are keyed to those positions, so inserting or reordering names shifts the meaning of
     * every branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "accountId", "byChain", "name", "accountType", "importedAt", "isTemporary",
        "profile"
    )

    /**
     * Also used for name in both directions, since both are plain strings; the last argument only
     * names the property for Moshi.
     */
    private val accountIdAdapter: JsonAdapter<Any?> = moshi.adapter(
        String::class.java,
        emptySet(), "accountId"
    )

    /**
     * The parameterized type makes Moshi supply a map adapter with String keys whose value adapter
     * decodes and encodes each AccountChain.
     */
    private val byChainAdapter: JsonAdapter<Any?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java, String::class.java,
                MAccount.AccountChain::class.java
            ), emptySet(), "byChain"
        )

    private val accountTypeAdapter: JsonAdapter<Any?> = moshi.adapter(
        AccountType::class.java,
        emptySet(), "accountType"
    )

    /**
     * Boxed Long type so that importedAt can carry null both when reading and when writing.
     */
    private val importedAtAdapter: JsonAdapter<Any?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(), "importedAt"
    )

    private val isTemporaryAdapter: JsonAdapter<Any?> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(), "isTemporary"
    )

    private val profileAdapter: JsonAdapter<Any?> = moshi.adapter(
        String::class.java,
        emptySet(), "profile"
    )

    /**
     * Resolved on the first fromJson call that needs defaults and reused afterwards; volatile
     * makes a stored constructor visible to other threads, and concurrent first calls at worst
     * each repeat the lookup.
     */
    @Volatile
    private var constructorCache: Constructor<MAccount>? = null

    override fun fromJson(reader: JsonReader): MAccount {
        var accountId: String? = null
        var byChain: Map<String, MAccount.AccountChain>? = null
        var name: String? = null
        var accountType: AccountType? = null
        var importedAt: Long? = null
        var isTemporary: Boolean? = null
        var profile: String? = null
        // Bit mask for the defaults constructor, where a set bit means use the default: it starts
        // with every bit set, and only bit 6, for profile, is ever cleared below.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys (-1) have both name and value skipped; a repeated known key overwrites
            // the value read earlier.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    accountId = accountIdAdapter.fromJson(reader) as String?
                    if (accountId == null) {
                        // An explicit JSON null for a required property fails at once, naming the
                        // property and the reader's path, rather than waiting for the missing-key
                        // check after the loop.
                        throw Util.unexpectedNull(
                            "accountId", "accountId",
                            reader
                        )
                    }
                }

                1 -> {
                    @Suppress("UNCHECKED_CAST")
                    byChain = byChainAdapter.fromJson(reader) as Map<String, MAccount.AccountChain>?
                    if (byChain == null) {
                        throw Util.unexpectedNull(
                            "byChain", "byChain",
                            reader
                        )
                    }
                }

                2 -> {
                    name = accountIdAdapter.fromJson(reader) as String?
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }

                3 -> {
                    accountType = accountTypeAdapter.fromJson(reader) as AccountType?
                    if (accountType == null) {
                        throw Util.unexpectedNull(
                            "accountType", "accountType",
                            reader
                        )
                    }
                }

                4 -> {
                    // importedAt accepts null and touches no mask bit, so it simply stays null
                    // when the key is absent.
                    importedAt = importedAtAdapter.fromJson(reader) as Long?
                }

                5 -> {
                    isTemporary = isTemporaryAdapter.fromJson(reader) as Boolean?
                    if (isTemporary == null) {
                        throw Util.unexpectedNull(
                            "isTemporary", "isTemporary",
                            reader
                        )
                    }
                }

                6 -> {
                    // Reading the key clears bit 6 even when the value is null, so an explicit
                    // null is kept instead of being replaced by the default.
                    profile = profileAdapter.fromJson(reader) as String?
                    mask = mask and 0xFFFFFFBF.toInt() // all bits set except for bit 6
                }
            }
        }
        reader.endObject()

        // profile was read, so its default value is not needed
        if (mask == 0xFFFFFFBF.toInt()) {
            // Reached only when profile was read: -1 AND 0xFFFFFFBF is exactly 0xFFFFFFBF, so
            // every value comes from the JSON and the primary constructor is enough; any absent
            // required key still throws here.
            return MAccount(
                accountId ?: throw Util.missingProperty("accountId", "accountId", reader),
                byChain ?: throw Util.missingProperty("byChain", "byChain", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                accountType ?: throw Util.missingProperty("accountType", "accountType", reader),
                importedAt, // Nullable, can be null
                isTemporary
                    ?: throw Util.missingProperty("isTemporary", "isTemporary", reader),
                profile
            )
        } else {
            // The parameter list mirrors MAccount's properties, followed by one int mask and the
            // DefaultConstructorMarker, which is the shape of Kotlin's defaults constructor; a
            // change to MAccount's property types or order needs the same change here.
            val localConstructor = constructorCache ?: MAccount::class.java.getDeclaredConstructor(
                String::class.java,
                Map::class.java,
                String::class.java,
                AccountType::class.java,
                Long::class.javaObjectType,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )!!.also { constructorCache = it }

            // Here mask is still -1, so bit 6 is set and Kotlin supplies profile's default in
            // place of the null passed; bits 0 to 5 are never cleared either, so any of those
            // parameters that declares a default also takes it.
            return localConstructor.newInstance(
                accountId ?: throw Util.missingProperty(
                    "accountId", "accountId",
                    reader
                ),
                byChain ?: throw Util.missingProperty(
                    "byChain", "byChain", reader
                ),
                name ?: throw Util.missingProperty("name", "name", reader),
                accountType ?: throw Util.missingProperty(
                    "accountType", "accountType",
                    reader
                ),
                importedAt, // Nullable, pass as is
                isTemporary ?: throw Util.missingProperty(
                    "isTemporary", "isTemporary",
                    reader
                ),
                profile, // Nullable, pass as is
                mask,
                null // DefaultConstructorMarker
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Any?) {
        // A value of another type fails the cast with ClassCastException before this null check is
        // reached.
        val account = (value_ as MAccount?) ?: throw NullPointerException(
            "value_ was null! Wrap in " +
                    ".nullSafe() to write nullable values.")
        // All seven keys are written in a fixed order whatever their values; the nullable
        // importedAt and profile are handed to their delegates, which pass null on to the writer.
        writer.beginObject()
        writer.name("accountId")
        accountIdAdapter.toJson(writer, account.accountId)
        writer.name("byChain")
        byChainAdapter.toJson(writer, account.byChain)
        writer.name("name")
        // name goes through the accountId string delegate, mirroring fromJson.
        accountIdAdapter.toJson(writer, account.name)
        writer.name("accountType")
        accountTypeAdapter.toJson(writer, account.accountType)
        writer.name("importedAt")
        importedAtAdapter.toJson(writer, account.importedAt)
        writer.name("isTemporary")
        isTemporaryAdapter.toJson(writer, account.isTemporary)
        writer.name("profile")
        profileAdapter.toJson(writer, account.profile)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MAccount)"
    }
}
