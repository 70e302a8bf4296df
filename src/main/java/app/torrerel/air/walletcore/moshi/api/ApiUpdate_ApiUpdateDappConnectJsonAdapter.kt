/*
 * Converts the dapp-connect update between JSON and its Kotlin form, which has six members.
 * promiseId, accountId, dapp and permissions are required, while identifier and proof have
 * constructor defaults. fromJson accepts members in any order and hands the nested dapp,
 * permissions and proof objects to adapters obtained from Moshi. It rejects an explicit null for
 * any required member and uses mask0 to track which defaulted members appeared. If both appeared
 * the constructor is called directly; otherwise a default-aware constructor is looked up once,
 * kept in constructorRef and given the mask. toJson writes all six members in declaration order.
 */
package app.torrerel.air.walletcore.moshi.api

import app.torrerel.air.walletcore.moshi.ApiDapp
import app.torrerel.air.walletcore.moshi.ApiTonConnectProof
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiUpdate_ApiUpdateDappConnectJsonAdapter(moshi: Moshi) : JsonAdapter<ApiUpdate.ApiUpdateDappConnect>() {
    /**
     * The order sets the selectName indices: identifier 0, promiseId 1, accountId 2, dapp 3,
     * permissions 4, proof 5. These are also the bit positions in mask0.
     */
    val options: JsonReader.Options = JsonReader.Options.of("identifier", "promiseId", "accountId", "dapp", "permissions", "proof")
    val identifierAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "identifier")
    /**
     * Shared by promiseId and accountId, which are both required strings.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "promiseId")
    val dappAdapter: JsonAdapter<ApiDapp> = moshi.adapter(ApiDapp::class.java, emptySet<Annotation>(), "dapp")
    /**
     * The nested permissions object is read and written by whichever adapter Moshi returns for
     * Permissions.
     */
    val permissionsAdapter: JsonAdapter<ApiUpdate.ApiUpdateDappConnect.Permissions> = moshi.adapter(ApiUpdate.ApiUpdateDappConnect.Permissions::class.java,
            emptySet<Annotation>(), "permissions")
    val proofAdapter: JsonAdapter<ApiTonConnectProof> = moshi.adapter(ApiTonConnectProof::class.java, emptySet<Annotation>(), "proof")
    /**
     * Stays null until the first read that lacks identifier or proof. It is volatile so a stored
     * constructor is visible to other threads, and a race only repeats the lookup.
     */
    @Volatile
    var constructorRef: Constructor<ApiUpdate.ApiUpdateDappConnect>? = null
    override fun toString(): String = StringBuilder(52).append("GeneratedJsonAdapter(ApiUpdate.ApiUpdateDappConnect)").toString()
    override fun fromJson(reader: JsonReader): ApiUpdate.ApiUpdateDappConnect {
        var identifier: String? = null
        var promiseId: String? = null
        var accountId: String? = null
        var dapp: ApiDapp? = null
        var permissions: ApiUpdate.ApiUpdateDappConnect.Permissions? = null
        var proof: ApiTonConnectProof? = null
        // All bits start set, and a set bit asks the constructor for that parameter's default.
        // Only bits 0 and 5 are ever cleared here.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names and their values are skipped. Putting the -1 branch first does
                    // not change which branch matches.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    identifier = identifierAdapter.fromJson(reader)
                    // Clears bit 0. identifier may be null, so there is no null check.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    promiseId = stringAdapter.fromJson(reader)
                    // An explicit null for a required member fails at once with unexpectedNull,
                    // which reports the JSON path.
                    if (promiseId == null) throw Util.unexpectedNull("promiseId", "promiseId", reader)
                }
                2 -> {
                    accountId = stringAdapter.fromJson(reader)
                    if (accountId == null) throw Util.unexpectedNull("accountId", "accountId", reader)
                }
                3 -> {
                    dapp = dappAdapter.fromJson(reader)
                    if (dapp == null) throw Util.unexpectedNull("dapp", "dapp", reader)
                }
                4 -> {
                    permissions = permissionsAdapter.fromJson(reader)
                    if (permissions == null) throw Util.unexpectedNull("permissions", "permissions", reader)
                }
                5 -> {
                    proof = proofAdapter.fromJson(reader)
                    // Clears bit 5. A proof given as JSON null is passed as null rather than as
                    // the default.
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFDE is -1 with bits 0 and 5 cleared, so identifier and proof were both present.
        // Required members are checked in argument order, so when several are absent the error
        // names promiseId first.
        if (mask0 == 0xFFFFFFDE.toInt()) return ApiUpdate.ApiUpdateDappConnect(identifier, promiseId = promiseId ?: throw Util.missingProperty("promiseId",
                "promiseId", reader), accountId = accountId
        ?: throw Util.missingProperty("accountId", "accountId", reader), dapp = dapp
        ?: throw Util.missingProperty("dapp", "dapp", reader), permissions = permissions
        ?: throw Util.missingProperty("permissions", "permissions", reader), /* proof is optional */ proof)
        // Example: with identifier present and proof absent the mask is 0xFFFFFFFE, bit 5 stays
        // set, and proof takes its default. This parameter list must match the six members plus
        // the int mask and the marker, or getDeclaredConstructor throws.
        val localConstructor: Constructor<ApiUpdate.ApiUpdateDappConnect> = constructorRef ?: ApiUpdate.ApiUpdateDappConnect::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java, ApiDapp::class.java,
            ApiUpdate.ApiUpdateDappConnect.Permissions::class.java, ApiTonConnectProof::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also(
            fun Constructor<ApiUpdate.ApiUpdateDappConnect>.() {
                this@ApiUpdate_ApiUpdateDappConnectJsonAdapter.constructorRef = this
            },
        )
        // The required members are checked again because the direct path was skipped, and the
        // final null fills the marker slot.
        return localConstructor.newInstance(
            identifier,
            promiseId ?: throw Util.missingProperty("promiseId", "promiseId", reader),
            accountId ?: throw Util.missingProperty("accountId", "accountId", reader),
            dapp ?: throw Util.missingProperty("dapp", "dapp", reader),
            permissions ?: throw Util.missingProperty("permissions", "permissions", reader),
            proof, // optional
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, dApp: ApiUpdate.ApiUpdateDappConnect?) {
        // Null input is refused, so callers that need nullable values wrap the adapter with
        // nullSafe().
        if (dApp == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("identifier")
        identifierAdapter.toJson(writer, dApp.identifier)
        writer.name("promiseId")
        stringAdapter.toJson(writer, dApp.promiseId)
        writer.name("accountId")
        stringAdapter.toJson(writer, dApp.accountId)
        writer.name("dapp")
        dappAdapter.toJson(writer, dApp.dapp)
        writer.name("permissions")
        permissionsAdapter.toJson(writer, dApp.permissions)
        // proof is written even when it is null, and the writer's serializeNulls setting decides
        // whether that null member appears in the output.
        writer.name("proof")
        proofAdapter.toJson(writer, dApp.proof)
        writer.endObject()
    }
}
