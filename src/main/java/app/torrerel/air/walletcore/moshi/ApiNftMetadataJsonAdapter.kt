package app.torrerel.air.walletcore.moshi

import cl.g0_2
import cl.u_2
import cl.z_2
import java.lang.reflect.Constructor

class ApiNftMetadataJsonAdapter(
    moshi: g0_2
) : cl.r_2<ApiNftMetadata>() {
    private val options: d4.l_2 = d4.l_2.x("lottie", "imageUrl", "fragmentUrl", "attributes")

    /**
     * One string adapter serves lottie, imageUrl and fragmentUrl. The name argument mentions only
     * lottie.
     */
    private val stringAdapter: cl.r_2<String?> = moshi.b<String>(String::class.java, emptySet(), "lottie")

    private val attributesAdapter: cl.r_2<List<ApiNftMetadata.Attribute>?> = moshi.b<List<ApiNftMetadata.Attribute>>(cl.l0_2.f(List::class.java, ApiNftMetadata.Attribute::class.java), emptySet(),
            "attributes")

    /**
     * The constructor is cached after its first lookup. Concurrent first reads may each look it
     * up, and the last write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<ApiNftMetadata>? = null

    override fun a(reader: u_2): ApiNftMetadata {
        var lottie: String? = null
        var imageUrl: String? = null
        var fragmentUrl: String? = null
        var attributes: List<ApiNftMetadata.Attribute>? = null
        // Bit i stays set while key i is absent, leaving that property to its constructor default.
        // If a key repeats, the later value overwrites the earlier one and the bit stays cleared.
        var mask: Int = -1
        reader.e()
        while (reader.k()) {
            when (reader.M(options)) {
                0 -> {
                    lottie = stringAdapter.a(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    imageUrl = stringAdapter.a(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    fragmentUrl = stringAdapter.a(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    attributes = attributesAdapter.a(reader)
                    mask = mask and 8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.O()
                    reader.P()
                }
            }
        }
        reader.i()
        // -16 is -1 with the low four bits cleared, so every key appeared and the plain
        // constructor is enough. For example, if only imageUrl was read, the mask is -1 and ~2 =
        // -3, which takes the reflective path.
        return if (mask == -16) {
            ApiNftMetadata(
                lottie = lottie,
                imageUrl = imageUrl,
                fragmentUrl = fragmentUrl,
                attributes = attributes
            )
        } else {
            // This lookup expects the four property types, an Int mask and one trailing parameter.
            // The trailing parameter always receives null.
            val constructorLocal: Constructor<ApiNftMetadata> = this.constructorRef ?:
            ApiNftMetadata::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, List::class.java, Int::class.javaPrimitiveType,
                    el.e_2.c).also {
                this.constructorRef = it
            }

            constructorLocal.newInstance(
                lottie,
                imageUrl,
                fragmentUrl,
                attributes,
                mask,
                null
            )
        }
    }

    /**
     * A null value is rejected. Every key is then written in a fixed order, even when its value is
     * null.
     */
    override fun e(writer: z_2, value_: ApiNftMetadata?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.e()
        writer.j("lottie")
        stringAdapter.e(writer, value_.lottie)
        writer.j("imageUrl")
        stringAdapter.e(writer, value_.imageUrl)
        writer.j("fragmentUrl")
        stringAdapter.e(writer, value_.fragmentUrl)
        writer.j("attributes")
        attributesAdapter.e(writer, value_.attributes)
        writer.g()
    }

    override fun toString(): String {
        // 36 is the length of the label.
        return util.ArgEncoder.withCapacity(36, "GeneratedJsonAdapter(ApiNftMetadata)")
    }
}
