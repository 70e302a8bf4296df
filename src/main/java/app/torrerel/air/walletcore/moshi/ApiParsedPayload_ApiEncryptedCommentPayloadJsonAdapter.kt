package app.torrerel.air.walletcore.moshi

import cl.g0_2
import cl.u_2
import cl.z_2

class ApiParsedPayload_ApiEncryptedCommentPayloadJsonAdapter(
    moshi: g0_2
) : cl.r_2<ApiParsedPayload.ApiEncryptedCommentPayload>() {
    private val options: d4.l_2 = d4.l_2.x("encryptedComment")

    private val stringAdapter: cl.r_2<String?> = moshi.b<String>(String::class.java, emptySet(), "encryptedComment")

    /**
     * encryptedComment is required. An explicit null fails while the key is read, and a missing
     * key fails after the object closes.
     */
    override fun a(reader: u_2): ApiParsedPayload.ApiEncryptedCommentPayload {
        var encryptedComment: String? = null
        reader.e()
        while (reader.k()) {
            when (reader.M(options)) {
                0 -> {
                    encryptedComment = stringAdapter.a(reader)
                    if (encryptedComment == null) {
                        throw el.e_2.m("encryptedComment", "encryptedComment", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.O()
                    reader.P()
                }
            }
        }
        reader.i()
        if (encryptedComment == null) {
            throw el.e_2.g("encryptedComment", "encryptedComment", reader)
        }
        return ApiParsedPayload.ApiEncryptedCommentPayload(
            encryptedComment = encryptedComment
        )
    }

    /**
     * A null payload is rejected instead of being written as JSON null.
     */
    override fun e(writer: z_2, value_: ApiParsedPayload.ApiEncryptedCommentPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.e()
        writer.j("encryptedComment")
        stringAdapter.e(writer, value_.encryptedComment)
        writer.g()
    }

    override fun toString(): String {
        // 65 is the length of the label.
        return util.ArgEncoder.withCapacity(65, "GeneratedJsonAdapter(ApiParsedPayload.ApiEncryptedCommentPayload)")
    }
}
