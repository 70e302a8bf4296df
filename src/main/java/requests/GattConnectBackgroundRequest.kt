package requests

/** A request to connect in the background to the GATT server of the device at [address]. */
data class GattConnectBackgroundRequest(val address: String)
