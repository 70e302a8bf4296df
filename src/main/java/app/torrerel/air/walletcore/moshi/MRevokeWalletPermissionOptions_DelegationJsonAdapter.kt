/*
 * Moshi adapter converting JSON objects to MRevokeWalletPermissionOptions.Delegation and back.
 * Fields are read by selectName into locals, and JSON null is rejected everywhere except password.
 * mask notes whether kind was given. A present kind leads to the named-argument constructor; an
 * absent one leads to the reflected default-arguments constructor kept in constructorRef. toJson
 * writes accountId, password, delegateAddress and kind in that order.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class MRevokeWalletPermissionOptions_DelegationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MRevokeWalletPermissionOptions.Delegation>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("accountId", "password", "delegateAddress", "kind")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "accountId",
        )

    /**
     * Typed nullable, unlike stringAdapter, so a JSON null password is stored as null instead of
     * raising an error.
     */
    private val passwordAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "password",
        )

    /**
     * Reflection result cached after first use and reused for later objects that lack kind.
     */
    @Volatile
    private var constructorRef:
        Constructor<MRevokeWalletPermissionOptions.Delegation>? =
        null

    override fun fromJson(reader: JsonReader): MRevokeWalletPermissionOptions.Delegation {
        var accountId: String? = null
        var password: String? = null
        var delegateAddress: String? = null
        var kind: String? = null
        // Bit 3 stands for kind, the fourth constructor parameter and the only one with a default;
        // it starts set and is cleared when kind is read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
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
                    delegateAddress =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("delegateAddress", "delegateAddress", reader)
                }

                3 -> {
                    kind =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("kind", "kind", reader)
                    // -1 and 0xFFFFFFF7 yields 0xFFFFFFF7, clearing bit 3.
                    mask = mask and 0xFFFFFFF7.toInt()
                }
            }
        }
        reader.endObject()
        // Holds only if kind appeared; accountId and delegateAddress must still be checked, since
        // a missing key skips the unexpectedNull checks.
        if (mask == 0xFFFFFFF7.toInt()) {
            // kind cannot be null here because bit 3 is cleared only after a non-null read.
            return MRevokeWalletPermissionOptions.Delegation(
                accountId = accountId ?: throw Util.missingProperty("accountId", "accountId", reader),
                password = password,
                delegateAddress =
                    delegateAddress
                        ?: throw Util.missingProperty("delegateAddress", "delegateAddress", reader),
                kind = kind as String,
            )
        } else {
            // Example: {"accountId":"a","delegateAddress":"d"} leaves mask -1 and kind null, so
            // this constructor receives bit 3 set and substitutes the declared default for kind.
            val constructor =
                constructorRef
                    ?: MRevokeWalletPermissionOptions.Delegation::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { constructorRef = it }
            // The trailing null fills the DefaultConstructorMarker slot that the synthetic
            // constructor signature requires.
            return constructor.newInstance(
                accountId ?: throw Util.missingProperty("accountId", "accountId", reader),
                password,
                delegateAddress
                    ?: throw Util.missingProperty("delegateAddress", "delegateAddress", reader),
                kind,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: MRevokeWalletPermissionOptions.Delegation?,
    ) {
        // Refuses null; nullSafe is the way to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accountId")
        stringAdapter.toJson(writer, value_.accountId)
        writer.name("password")
        passwordAdapter.toJson(writer, value_.password)
        writer.name("delegateAddress")
        stringAdapter.toJson(writer, value_.delegateAddress)
        writer.name("kind")
        stringAdapter.toJson(writer, value_.kind)
        writer.endObject()
    }

    /**
     * 63 = 21 prefix characters + 41 name characters + 1 for ')'.
     */
    override fun toString(): String = buildString(63) {
        append("GeneratedJsonAdapter(")
        append("MRevokeWalletPermissionOptions.Delegation")
        append(')')
    }
}
