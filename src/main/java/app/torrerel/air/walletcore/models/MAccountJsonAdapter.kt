package app.torrerel.air.walletcore.models

import cl.g0_2
import cl.l0_2
import cl.r_2
import cl.u_2
import cl.z_2
import app.db.l_2
import el.e_2
import java.lang.reflect.Constructor
import wallet.AccountType

/**
 * Reads and writes MAccount. Only profile has a constructor default, so bit 6 is the only mask bit
 * this adapter ever clears.
 */
class MAccountJsonAdapter(moshi: g0_2) : r_2() {
    private val options: l_2 = l_2.x(
        "accountId", "byChain", "name", "accountType", "importedAt", "isTemporary",
        "profile"
    )

    /**
     * This adapter is also reused for name, since both are plain String fields with no qualifiers.
     */
    private val accountIdAdapter: r_2 = moshi.b(
        String::class.java,
        emptySet(), "accountId"
    )

    private val byChainAdapter: r_2 =
        moshi.b(
            l0_2.f(
                Map::class.java, String::class.java,
                MAccount.AccountChain::class.java
            ), emptySet(), "byChain"
        )

    private val accountTypeAdapter: r_2 = moshi.b(
        AccountType::class.java,
        emptySet(), "accountType"
    )

    private val importedAtAdapter: r_2 = moshi.b(
        Long::class.javaObjectType,
        emptySet(), "importedAt"
    )

    /**
     * This is looked up by the primitive boolean type, yet a null read back is still rejected
     * below.
     */
    private val isTemporaryAdapter: r_2 = moshi.b(
        Boolean::class.javaPrimitiveType!!,
        emptySet(), "isTemporary"
    )

    private val profileAdapter: r_2 = moshi.b(
        String::class.java,
        emptySet(), "profile"
    )

    /**
     * The constructor is filled on first use of the defaulting path. Threads that race both do the
     * same lookup and store an equivalent constructor.
     */
    @Volatile
    private var constructorCache: Constructor<MAccount>? = null

    override fun a(reader: u_2): MAccount {
        var accountId: String? = null
        var byChain: Map<String, MAccount.AccountChain>? = null
        var name: String? = null
        var accountType: AccountType? = null
        var importedAt: Long? = null
        var isTemporary: Boolean? = null
        var profile: String? = null
        // Every bit starts set, meaning "use the default". A field's bit is cleared once its key
        // appears in the JSON.
        var mask: Int = -1
        reader.e()
        while (reader.k()) {
            when (reader.M(options)) {
                -1 -> {
                    reader.O()
                    reader.P()
                }

                0 -> {
                    accountId = accountIdAdapter.a(reader) as String?
                    if (accountId == null) {
                        throw e_2.m(
                            "accountId", "accountId",
                            reader
                        )
                    }
                }

                1 -> {
                    @Suppress("UNCHECKED_CAST")
                    byChain = byChainAdapter.a(reader) as Map<String, MAccount.AccountChain>?
                    if (byChain == null) {
                        throw e_2.m(
                            "byChain", "byChain",
                            reader
                        )
                    }
                }

                2 -> {
                    name = accountIdAdapter.a(reader) as String?
                    if (name == null) {
                        throw e_2.m("name", "name", reader)
                    }
                }

                3 -> {
                    accountType = accountTypeAdapter.a(reader) as AccountType?
                    if (accountType == null) {
                        throw e_2.m(
                            "accountType", "accountType",
                            reader
                        )
                    }
                }

                4 -> {
                    // No null check and no mask bit here, so a missing or null importedAt stays
                    // null.
                    importedAt = importedAtAdapter.a(reader) as Long?
                }

                5 -> {
                    isTemporary = isTemporaryAdapter.a(reader) as Boolean?
                    if (isTemporary == null) {
                        throw e_2.m(
                            "isTemporary", "isTemporary",
                            reader
                        )
                    }
                }

                6 -> {
                    // Bit 6 is cleared even when the value is null, so an explicit null replaces
                    // the default instead of triggering it.
                    profile = profileAdapter.a(reader) as String?
                    mask = mask and 0xFFFFFFBF.toInt() // all bits set except for bit 6
                }
            }
        }
        reader.i()

        // profile was read, so its default value is not needed
        if (mask == 0xFFFFFFBF.toInt()) {
            // The required fields are checked again here because a key may be missing altogether,
            // which the per-key checks above never see.
            return MAccount(
                accountId ?: throw e_2.g("accountId", "accountId", reader),
                byChain ?: throw e_2.g("byChain", "byChain", reader),
                name ?: throw e_2.g("name", "name", reader),
                accountType ?: throw e_2.g("accountType", "accountType", reader),
                importedAt, // Nullable, can be null
                isTemporary
                    ?: throw e_2.g("isTemporary", "isTemporary", reader),
                profile
            )
        } else {
            // This is the defaulting constructor: the seven fields, then the Int mask, then a
            // marker passed as null. With mask -1 (profile absent), bit 6 is still set and profile
            // takes its declared default.
            val localConstructor = constructorCache ?: MAccount::class.java.getDeclaredConstructor(
                String::class.java,
                Map::class.java,
                String::class.java,
                AccountType::class.java,
                Long::class.javaObjectType,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                e_2.c
            )!!.also { constructorCache = it }

            return localConstructor.newInstance(
                accountId ?: throw e_2.g(
                    "accountId", "accountId",
                    reader
                ),
                byChain ?: throw e_2.g(
                    "byChain", "byChain", reader
                ),
                name ?: throw e_2.g("name", "name", reader),
                accountType ?: throw e_2.g(
                    "accountType", "accountType",
                    reader
                ),
                importedAt, // Nullable, pass as is
                isTemporary ?: throw e_2.g(
                    "isTemporary", "isTemporary",
                    reader
                ),
                profile, // Nullable, pass as is
                mask,
                null // DefaultConstructorMarker
            )
        }
    }

    override fun e(writer: z_2, value_: Any?) {
        // Null values are refused, so callers must wrap the adapter to write null.
        val account = (value_ as MAccount?) ?: throw NullPointerException(
            "value_ was null! Wrap in " +
                    ".nullSafe() to write nullable values.")
        // Keys are written in a fixed order, the same as the options list used for reading.
        writer.e()
        writer.j("accountId")
        accountIdAdapter.e(writer, account.accountId)
        writer.j("byChain")
        byChainAdapter.e(writer, account.byChain)
        writer.j("name")
        accountIdAdapter.e(writer, account.name)
        writer.j("accountType")
        accountTypeAdapter.e(writer, account.accountType)
        writer.j("importedAt")
        importedAtAdapter.e(writer, account.importedAt)
        writer.j("isTemporary")
        isTemporaryAdapter.e(writer, account.isTemporary)
        writer.j("profile")
        profileAdapter.e(writer, account.profile)
        writer.g()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MAccount)"
    }
}
