package app.torrerel.air.walletcore.models

import app.torrerel.air.walletcore.moshi.ApiDerivation
import cl.g0_2
import cl.r_2
import cl.u_2
import cl.z_2
import app.db.l_2
import el.e_2
import java.lang.reflect.Constructor

/**
 * Only address is required. The fields domain, isMultisig, derivation and mfa have defaults
 * tracked by bits 1 to 4, and bit 0 is never cleared.
 */
class MAccount_AccountChainJsonAdapter(moshi: g0_2) : r_2() {
    private val options: l_2 = l_2.x("address", "domain", "isMultisig", "derivation", "mfa")

    private val addressAdapter: r_2 = moshi.b(
        String::class.java,
        emptySet(), "address"
    )

    private val domainAdapter: r_2 = moshi.b(
        String::class.java,
        emptySet(), "domain"
    )

    private val isMultisigAdapter: r_2 = moshi.b(
        Boolean::class.javaObjectType,
        emptySet(), "isMultisig"
    )

    private val derivationAdapter: r_2 = moshi.b(ApiDerivation::class.java,
            emptySet(), "derivation"
    )

    private val mfaAdapter: r_2 = moshi.b(
        AccountMfa::class.java,
        emptySet(), "mfa"
    )

    /**
     * This is filled on the first read that lacks a defaulted key. Racing threads store an
     * equivalent constructor.
     */
    @Volatile
    private var constructorCache: Constructor<MAccount.AccountChain>? = null

    override fun a(reader: u_2): MAccount.AccountChain {
        var mask = -1
        var address: String? = null
        var domain: String? = null
        var isMultisig: Boolean? = null
        var derivation: ApiDerivation? = null
        var mfa: AccountMfa? = null
        reader.e()
        while (reader.k()) {
            when (reader.M(options)) {
                -1 -> {
                    reader.O()
                    reader.P()
                }

                0 -> {
                    address = addressAdapter.a(reader) as String?
                    if (address == null) {
                        throw e_2.m("address", "address", reader)
                    }
                }

                // Reading the key clears bit 1 even if the value is null, so an explicit null
                // overrides the default.
                1 -> {
                    domain = domainAdapter.a(reader) as String?
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    isMultisig = isMultisigAdapter.a(reader) as Boolean?
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    derivation = derivationAdapter.a(reader) as ApiDerivation?
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    mfa = mfaAdapter.a(reader) as AccountMfa?
                    mask = mask and 0xffffffef.toInt()
                }
            }
        }
        reader.i()
        // 0xffffffe1 is every bit set except bits 1 to 4, meaning all four defaulted fields were
        // present. For example, if only address and domain are present, the mask is 0xfffffffd.
        // Bits 2 to 4 stay set, so isMultisig, derivation and mfa take their defaults through the
        // constructor below.
        if (mask == 0xffffffe1.toInt()) {
            return MAccount.AccountChain(
                address ?: throw e_2.g("address", "address", reader),
                domain,
                isMultisig,
                derivation,
                mfa
            )
        } else {
            // The parameter list must match the defaulting constructor: five fields, the Int mask,
            // then the marker type. A mismatch fails at lookup.
            val localConstructor =
                this.constructorCache ?: MAccount.AccountChain::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Boolean::class.javaObjectType,
                    ApiDerivation::class.java, AccountMfa::class.java, Int::class.javaPrimitiveType,
                    e_2.c
                )!!
                    .also { this.constructorCache = it }
            return localConstructor.newInstance(
                address ?: throw e_2.g("address", "address", reader),
                domain, isMultisig, derivation, mfa, mask, null
            )
        }
    }

    override fun e(writer: z_2, value_: Any?) {
        val chain = (value_ as MAccount.AccountChain?) ?: throw NullPointerException(
            "value_ was null! Wrap in " +
                    ".nullSafe() to write nullable values."
        )
        writer.e()
        writer.j("address")
        addressAdapter.e(writer, chain.address)
        writer.j("domain")
        domainAdapter.e(writer, chain.domain)
        writer.j("isMultisig")
        isMultisigAdapter.e(writer, chain.isMultisig)
        writer.j("derivation")
        derivationAdapter.e(writer, chain.derivation)
        writer.j("mfa")
        mfaAdapter.e(writer, chain.mfa)
        writer.g()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MAccount.AccountChain)"
    }
}
