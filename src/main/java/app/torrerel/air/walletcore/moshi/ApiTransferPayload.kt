package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonClass
import dev.zacsweers.moshix.sealed.annotations.TypeLabel

/**
 * Each subtype carries its own TypeLabel. Labels must stay distinct within this sealed hierarchy,
 * or the subtype cannot be chosen from the label.
 */
@JsonClass(generateAdapter = true, generator = "sealed:type")
sealed class ApiTransferPayload {
    /**
     * @param data raw payload bytes.
     */
    @TypeLabel(label = Binary.LABEL)
    @JsonClass(generateAdapter = true)
    data class Binary(val data: ByteArray): ApiTransferPayload() {
        // Compares the array contents rather than the array reference.
        override fun equals(other: Any?): Boolean {
            // Identity gives a quick true before the array contents are compared.
            if (this === other) return true
            if (other !is Binary) return false
            return data.contentEquals(other.data)
        }

        /**
         * Hashes the array contents so that equal instances also hash equally in sets and maps.
         */
        override fun hashCode(): Int = data.contentHashCode()

        companion object { const val LABEL = "binary" }
    }

    @TypeLabel(label = Base64.LABEL)
    @JsonClass(generateAdapter = true)
    data class Base64(val data: String): ApiTransferPayload() { companion object { const val LABEL = "base64"} }

    /**
     * Comment attached to the transfer.
     *
     * @param text comment text.
     * @param shouldEncrypt whether the comment should be encrypted.
     */
    @TypeLabel(label = Comment.LABEL)
    @JsonClass(generateAdapter = true)
    data class Comment(val text: String, val shouldEncrypt: Boolean? = null): ApiTransferPayload() { companion object { const val LABEL = "comment"} }
}
