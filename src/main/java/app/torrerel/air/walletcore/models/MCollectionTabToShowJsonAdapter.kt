package app.torrerel.air.walletcore.models

import cl.g0_2
import cl.r_2
import cl.u_2
import cl.z_2
import app.db.l_2
import el.e_2
import java.lang.reflect.Constructor

class MCollectionTabToShowJsonAdapter(moshi: g0_2) : r_2() {
    private val options: l_2 = l_2.x("chain", "address", "name")

    /**
     * One String adapter serves all three fields.
     */
    private val stringAdapter: r_2 = moshi.b(
        String::class.java,
        emptySet(), "chain"
    )

    @Volatile
    private var constructorCache: Constructor<MCollectionTabToShow>? = null

    override fun a(reader: u_2): MCollectionTabToShow {
        var mask = -1
        var chain: String? = null
        var address: String? = null
        var name: String? = null
        reader.e()
        while (reader.k()) {
            when (reader.M(options)) {
                -1 -> {
                    reader.O()
                    reader.P()
                }

                0 -> {
                    chain = stringAdapter.a(reader) as String?
                    if (chain == null) {
                        throw e_2.m("chain", "chain", reader)
                    }
                    // Assigning -2 is the same as clearing bit 0 from -1. chain is the only
                    // defaulted field, so no other bit matters.
                    mask = -2
                }

                1 -> {
                    address = stringAdapter.a(reader) as String?
                    if (address == null) {
                        throw e_2.m("address", "address", reader)
                    }
                }

                2 -> {
                    name = stringAdapter.a(reader) as String?
                    if (name == null) {
                        throw e_2.m("name", "name", reader)
                    }
                }
            }
        }
        reader.i()
        // 0xfffffffe is -2, so this holds exactly when chain was read. chain was null-checked on
        // read, hence the cast.
        if (mask == 0xfffffffe.toInt()) {
            return MCollectionTabToShow(chain as String, address ?: throw e_2.g("address", "address", reader), name ?: throw e_2.g("name", "name", reader))
        } else {
            // When chain is absent, it is passed as null with mask -1, and the constructor
            // substitutes "ton".
            val localConstructor =
                this.constructorCache ?: MCollectionTabToShow::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType,
                    e_2.c
                )!!
                    .also { this.constructorCache = it }
            return localConstructor.newInstance(
                chain, address ?: throw e_2.g("address", "address", reader), name ?: throw e_2.g("name", "name", reader), mask,
                null
            )
        }
    }

    override fun e(writer: z_2, value_: Any?) {
        val show = (value_ as MCollectionTabToShow?) ?: throw NullPointerException(
            "value_ was null! Wrap in " +
                    ".nullSafe() to write nullable values.")
        writer.e()
        writer.j("chain")
        // chain is always written, so a defaulted "ton" appears in the output.
        val chain: String? = show.chain
        stringAdapter.e(writer, chain)
        writer.j("address")
        stringAdapter.e(writer, show.address)
        writer.j("name")
        stringAdapter.e(writer, show.name)
        writer.g()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MCollectionTabToShow)"
    }
}
