/*
 * Moshi adapter for MRevokeWalletPermissionResult, whose two fields are both nullable and both
 * have defaults. fromJson clears one mask bit for each key it sees. It calls the plain constructor
 * only when both keys appeared. Otherwise it uses the cached reflected default-arguments
 * constructor, so absent keys get their declared defaults. toJson writes txId and error.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class MRevokeWalletPermissionResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MRevokeWalletPermissionResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("txId", "error")

    /**
     * Serves both fields; no null check follows, so a JSON null is accepted and stored for either.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "txId",
        )

    @Volatile
    private var constructorRef: Constructor<MRevokeWalletPermissionResult>? = null

    override fun fromJson(reader: JsonReader): MRevokeWalletPermissionResult {
        var txId: String? = null
        var error: String? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    txId = stringAdapter.fromJson(reader)
                    // Bit 0 marks txId as supplied.
                    mask = mask and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    error = stringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFC has bits 0 and 1 cleared, meaning both keys were present. With only txId,
        // mask is 0xFFFFFFFE, so bit 1 stays set and error takes its default.
        if (mask == 0xFFFFFFFC.toInt()) {
            return MRevokeWalletPermissionResult(
                txId, error
            )
        } else {
                val constructor =
                    constructorRef
                        ?: MRevokeWalletPermissionResult::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { constructorRef = it }
                // The mask tells the constructor which of the passed nulls to replace with
                // defaults.
                return constructor.newInstance(txId, error, mask, null)

        }
    }

    override fun toJson(writer: JsonWriter, value_: MRevokeWalletPermissionResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("txId")
        stringAdapter.toJson(writer, value_.txId)
        writer.name("error")
        stringAdapter.toJson(writer, value_.error)
        writer.endObject()
    }

    /**
     * 51 = 21 + 29 name characters + 1.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(")
        append("MRevokeWalletPermissionResult")
        append(')')
    }
}
