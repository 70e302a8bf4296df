package app.device.connection

/**
 * The Ledger model as the wallet reports it in device info (the "id" field): its text is the
 * model id. USB devices are looked up by their lower-cased product name.
 */
enum class DeviceModel(private val id: String) {
    NANO_X("nanoX"),
    STAX("stax"),
    EUROPA("europa"),
    APEX("apex");

    override fun toString(): String = id

    companion object {
        @JvmField
        val BY_PRODUCT_NAME: Map<String, DeviceModel> = mapOf(
            "nano x" to NANO_X,
            "stax" to STAX,
            "flex" to EUROPA,
            "apex" to APEX
        )
    }
}
