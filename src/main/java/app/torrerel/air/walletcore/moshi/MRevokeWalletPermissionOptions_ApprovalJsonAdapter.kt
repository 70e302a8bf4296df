/*
 * Moshi adapter turning JSON objects into MRevokeWalletPermissionOptions.Approval and back.
 * fromJson collects the known keys into locals and rejects JSON null for every field except
 * password. It also records in mask whether kind appeared. If kind appeared it uses the plain
 * constructor; if not, it uses the Kotlin default-arguments constructor, found by reflection and
 * cached in constructorRef. toJson writes all five fields under the same keys.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class MRevokeWalletPermissionOptions_ApprovalJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MRevokeWalletPermissionOptions.Approval>() {
    /**
     * Key positions are the indices selectName returns, so they must match the branches 0 to 4 in
     * fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("accountId", "password", "tokenAddress", "spenderAddress", "kind")

    /**
     * Used for the four non-null fields; a JSON null still comes back as null, which is why each
     * use has an elvis throw.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "accountId",
        )

    private val passwordAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "password",
        )

    /**
     * Filled the first time the default-arguments constructor is needed and reused after that;
     * volatile so the stored reference is visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<MRevokeWalletPermissionOptions.Approval>? = null

    override fun fromJson(reader: JsonReader): MRevokeWalletPermissionOptions.Approval {
        var accountId: String? = null
        var password: String? = null
        var tokenAddress: String? = null
        var spenderAddress: String? = null
        var kind: String? = null
        // A set bit tells the synthetic constructor to use that parameter's default; only kind,
        // bit 4, has a default, so only that bit is ever cleared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means an unknown key, which is skipped with its value; a repeated key overwrites
            // the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    accountId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("accountId", "accountId", reader)
                }

                1 -> {
                    password = passwordAdapter.fromJson(reader)
                }

                2 -> {
                    tokenAddress =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("tokenAddress", "tokenAddress", reader)
                }

                3 -> {
                    spenderAddress =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("spenderAddress", "spenderAddress", reader)
                }

                4 -> {
                    kind =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("kind", "kind", reader)
                    // -1 and 0xFFFFFFEF gives 0xFFFFFFEF, marking the fifth parameter as supplied.
                    mask = mask and 0xFFFFFFEF.toInt()
                }
            }
        }
        reader.endObject()
        // Equal only when kind was read, so the ordinary constructor can be used; required fields
        // are still checked here because absent keys never ran their null checks.
        if (mask == 0xFFFFFFEF.toInt()) {
            if (accountId == null) {
                throw Util.missingProperty("accountId", "accountId", reader)
            }
            if (tokenAddress == null) {
                throw Util.missingProperty("tokenAddress", "tokenAddress", reader)
            }
            if (spenderAddress == null) {
                throw Util.missingProperty("spenderAddress", "spenderAddress", reader)
            }
            return MRevokeWalletPermissionOptions.Approval(accountId, password, tokenAddress, spenderAddress, kind as String)
        } else {
            // Reached when kind is absent: mask stays -1, bit 4 is set, and the constructor
            // ignores the null kind and applies its default.
            val constructor =
                constructorRef
                    ?: MRevokeWalletPermissionOptions.Approval::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { constructorRef = it }
            return constructor.newInstance(
                accountId ?: throw Util.missingProperty("accountId", "accountId", reader),
                password,
                tokenAddress ?: throw Util.missingProperty("tokenAddress", "tokenAddress", reader),
                spenderAddress ?: throw Util.missingProperty("spenderAddress", "spenderAddress", reader),
                kind,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: MRevokeWalletPermissionOptions.Approval?,
    ) {
        // Null values are refused; wrap the adapter with nullSafe to write them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accountId")
        stringAdapter.toJson(writer, value_.accountId)
        writer.name("password")
        passwordAdapter.toJson(writer, value_.password)
        writer.name("tokenAddress")
        stringAdapter.toJson(writer, value_.tokenAddress)
        writer.name("spenderAddress")
        stringAdapter.toJson(writer, value_.spenderAddress)
        writer.name("kind")
        stringAdapter.toJson(writer, value_.kind)
        writer.endObject()
    }

    /**
     * 61 is the exact length: 21 for the prefix, 39 for the name, 1 for ')'.
     */
    override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(")
        append("MRevokeWalletPermissionOptions.Approval")
        append(')')
    }
}
