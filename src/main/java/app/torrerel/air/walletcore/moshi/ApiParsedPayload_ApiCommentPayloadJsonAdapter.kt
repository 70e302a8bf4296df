package app.torrerel.air.walletcore.moshi

import cl.g0_2
import cl.u_2
import cl.z_2

class ApiParsedPayload_ApiCommentPayloadJsonAdapter(
    moshi: g0_2
) : cl.r_2<ApiParsedPayload.ApiCommentPayload>() {
    private val options: d4.l_2 = d4.l_2.x("comment", "text")

    /**
     * Shared by comment and text; the name argument mentions only comment.
     */
    private val stringAdapter: cl.r_2<String?> = moshi.b<String>(String::class.java, emptySet(), "comment")

    /**
     * Neither key is required. A missing key and a null key both end up as null, so no mask or
     * reflective constructor is used.
     */
    override fun a(reader: u_2): ApiParsedPayload.ApiCommentPayload {
        var comment: String? = null
        var text: String? = null
        reader.e()
        while (reader.k()) {
            when (reader.M(options)) {
                0 -> comment = stringAdapter.a(reader)
                1 -> text = stringAdapter.a(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.O()
                    reader.P()
                }
            }
        }
        reader.i()
        return ApiParsedPayload.ApiCommentPayload(
            comment = comment,
            text = text
        )
    }

    override fun e(writer: z_2, value_: ApiParsedPayload.ApiCommentPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.e()
        writer.j("comment")
        stringAdapter.e(writer, value_.comment)
        writer.j("text")
        stringAdapter.e(writer, value_.text)
        writer.g()
    }

    override fun toString(): String {
        // 56 is the length of the label.
        return util.ArgEncoder.withCapacity(56, "GeneratedJsonAdapter(ApiParsedPayload.ApiCommentPayload)")
    }
}
