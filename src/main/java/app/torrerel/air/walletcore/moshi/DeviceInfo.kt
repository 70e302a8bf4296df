package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceInfo(
    val platform: String,
    val appName: String,
    val appVersion: String,
    val maxProtocolVersion: Int,
    val features: List<Any>
) {
    /**
     * Feature holds no state. It only groups feature types such as SendTransaction under
     * DeviceInfo.
     */
    class Feature {
        /**
         * SendTransaction feature info.
         *
         * @param name Name of the feature.
         * @param maxMessages Maximum number of messages.
         */
        @JsonClass(generateAdapter = true)
        data class SendTransaction(
            val name: String = "SendTransaction",
            val maxMessages: Int
        )
    }
}
