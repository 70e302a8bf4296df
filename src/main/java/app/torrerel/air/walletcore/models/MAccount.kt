package app.torrerel.air.walletcore.models

import app.torrerel.air.walletcore.moshi.ApiDerivation
import app.torrerel.air.walletcore.moshi.inject.ApiDappSessionChain
import chain.Chain
import dapp.DAppListeners
import com.squareup.moshi.JsonClass
import org.json.JSONObject
import network.CurrencyResolver
import wallet.AccountType

/**
 * A wallet account: its id, its address on each chain, its name and how it holds its keys.
 * MAccountJsonAdapter reads and writes it; [MAccount] (id, stored JSON) reads the stored form
 * kept under accounts.byId (keys type, byChain, title, importedAt, isTemporary).
 */
@JsonClass(generateAdapter = true)
data class MAccount(
    @JvmField val accountId: String,
    @JvmField val byChain: Map<String, AccountChain>,
    @JvmField var name: String,
    @JvmField val accountType: AccountType,
    @JvmField val importedAt: Long?,
    @JvmField val isTemporary: Boolean,
    @JvmField var profile: String? = null,
) {
    constructor(accountId: String, stored: JSONObject) : this(
        accountId,
        ByChainParser.parse(stored.optJSONObject("byChain")),
        stored.optString("title", ""),
        AccountType.fromValue(stored.optString("type")) ?: AccountType.MNEMONIC,
        if (stored.has("importedAt") && !stored.isNull("importedAt")) stored.optLong("importedAt") else null,
        stored.optBoolean("isTemporary", false),
        if (stored.isNull("profile")) null else stored.optString("profile"),
    )

    /** The network the account lives on: the part of its id after the last '-' (as in "0-testnet"). */
    @JvmField
    val network: Chain = CurrencyResolver.resolve(accountId)

    fun isTestnet(): Boolean = network == Chain.TESTNET

    /** A view-only account holds no keys, so it cannot sign. */
    fun canSign(): Boolean = accountType != AccountType.VIEW

    /** The address on [chain], or null when the account has none there. */
    fun address(chain: String): String? = byChain[chain]?.address

    /** The TON address, or null for an account without TON. */
    val tonAddress: String?
        get() = address("ton")

    /** The first chain's address, in the order byChain was read. */
    fun firstAddress(): String? = byChain.values.firstOrNull()?.address

    /** chain -> address, in the order of byChain. */
    val addressByChain: Map<String, String>
        get() = byChain.mapValues { it.value.address }

    val isHardware: Boolean
        get() = accountType == AccountType.HARDWARE

    val isViewOnly: Boolean
        get() = accountType == AccountType.VIEW

    /** True when the account has addresses on more than one chain. */
    val isMultichain: Boolean
        get() = byChain.size > 1

    fun hasTonWallet(): Boolean = byChain.containsKey("ton")

    /** Whether the account has an address on a chain whose own coin has [symbol]. */
    fun supportsToken(symbol: String): Boolean =
        chains.Chain.values().any { it.nativeSymbol() == symbol && byChain.containsKey(it.name) }

    /** A vault account: one made under the "vault" profile, opened with the passcode. */
    fun isVault(): Boolean = profile == "vault"

    /** A vault not unlocked yet in this session: its id is not in DAppListeners.listeners. */
    fun isLocked(): Boolean =
        isVault() && synchronized(DAppListeners.instance) { !DAppListeners.listeners.contains(accountId) }

    /** True for an account without a recovery phrase of its own: the settings screen then shows no phrase rows. */
    fun isRestricted(): Boolean = accountType != AccountType.MNEMONIC

    /** The session chain a dapp request on [chain] is signed with, or null when the account has no address there. */
    fun getDappChain(chain: String): ApiDappSessionChain? =
        byChain[chain]?.let { ApiDappSessionChain(chain, it.address, network.label) }

    /** The stored form read by the (id, JSON) constructor. */
    fun toJson(): JSONObject = JSONObject().apply {
        put("type", accountType.value)
        put("byChain", AccountChainsJson.toJson(byChain))
        put("title", name)
        importedAt?.let { put("importedAt", it) }
        if (isTemporary) put("isTemporary", true)
        profile?.let { put("profile", it) }
    }

    /**
     * The account's wallet on one chain. Only [address] is required.
     */
    @JsonClass(generateAdapter = true)
    data class AccountChain(
        @JvmField val address: String,
        @JvmField val domain: String? = null,
        @JvmField val isMultisig: Boolean? = null,
        @JvmField val derivation: ApiDerivation? = null,
        @JvmField val mfa: AccountMfa? = null,
    ) {
        /** The stored form: address, then each field that is set. */
        fun toJson(): JSONObject = JSONObject().apply {
            put("address", address)
            domain?.let { put("domain", it) }
            isMultisig?.let { put("isMultisig", it) }
            derivation?.let { put("derivation", it.toJson()) }
            mfa?.let { put("mfa", it.toJson()) }
        }

        companion object {
            /** Reads the stored form written by [toJson]. */
            @JvmStatic
            fun fromJson(json: JSONObject): AccountChain {
                val mfaJson = json.optJSONObject("mfa")
                val mfa = mfaJson?.let { m ->
                    val user = m.optJSONObject("user")?.let { u ->
                        AccountMfa.User(
                            if (u.isNull("id")) null else u.optString("id"),
                            u.optString("name"),
                            if (u.isNull("username")) null else u.optString("username"),
                            if (u.isNull("avatarUrl")) null else u.optString("avatarUrl"),
                        )
                    }
                    AccountMfa(m.getString("address"), user)
                }
                return AccountChain(
                    json.getString("address"),
                    if (json.isNull("domain")) null else json.optString("domain"),
                    if (json.has("isMultisig") && !json.isNull("isMultisig")) json.optBoolean("isMultisig") else null,
                    ApiDerivation.fromJson(json.optJSONObject("derivation")),
                    mfa,
                )
            }
        }
    }
}
