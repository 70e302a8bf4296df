package json

import com.squareup.moshi.Moshi

/**
 * The Moshi instance for responses of outside HTTP APIs such as tonapi.io; generated adapters are
 * found through @JsonClass.
 */
object JsonProvider {
    @JvmField
    val moshi: Moshi = Moshi.Builder().build()
}
