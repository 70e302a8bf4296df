/*
 * Opens a USB device by id and sends hex-encoded payloads to it. connect looks the device up among
 * the attached devices and closes any previous handle. It then either opens the device at once or
 * asks the user for permission through a broadcast receiver. openDevice wraps the device in a
 * UsbDeviceHandle, stores it as the current connection and passes it to the listener given to
 * connect. sendHex works only after that, for the same device id, and hands the parsed bytes to a
 * task on the handle's executor.
 */
package app.usb

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import androidx.core.content.ContextCompat
import app.ledger.transport.ConnectLambda
import app.task.TaskRunnable
import java.io.ByteArrayOutputStream

class UsbConnection(applicationContext: Context) {

    @JvmField
    val context: Context = applicationContext
    @JvmField
    val usbManager: UsbManager =
        applicationContext.getSystemService(Context.USB_SERVICE) as UsbManager

    @JvmField
    var device: UsbDevice? = null
    @JvmField
    var listener: ConnectLambda? = null
    @JvmField
    var connection: UsbDeviceHandle? = null
    @JvmField
    var isConnected: Boolean = false

    private val USB_PERMISSION_ACTION = "app.torrerel.USB_PERMISSION"

    @JvmField
    val permissionReceiver = UsbEventReceiver(this, 0)

    fun openDevice(device: UsbDevice): Boolean {
        return try {
            val handle = UsbDeviceHandle(usbManager, device)
            connection = handle

            listener?.invoke(handle)

            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun connect(deviceId: Int, listener: ConnectLambda) {
        this.listener = listener

        usbManager.deviceList.let {
            if (connection != null) {
                connection?.close()
                connection = null
            }

            // Cleared first, so an id with no match leaves device null and ends in the
            // DeviceNotFound error below.
            this.device = null

            for (device in it.values) {
                if (device.deviceId == deviceId) {
                    this.device = device
                    break
                }
            }

            device?.let { device: UsbDevice ->
                if (usbManager.hasPermission(device)) {
                    openDevice(device)
                } else {
                    try {
                        // The intent's action matches the filter registered below, so the
                        // permission result is broadcast back to that receiver.
                        val intent = Intent(USB_PERMISSION_ACTION)
                        val pendingIntent = PendingIntent.getBroadcast(
                            context, 0, intent, PendingIntent.FLAG_IMMUTABLE or
                                    PendingIntent.FLAG_UPDATE_CURRENT
                        )
                        val permissionFilter = IntentFilter(USB_PERMISSION_ACTION)
                        ContextCompat.registerReceiver(
                            context, UsbEventReceiver(this, 1), permissionFilter,
                            ContextCompat.RECEIVER_EXPORTED
                        )

                        usbManager.requestPermission(device, pendingIntent)
                    } catch (e: Exception) {
                        // Setup failures surface as Error, which callers' Exception handlers do
                        // not catch.
                        throw Error(e.message)
                    }
                }
            } ?: throw Error("DeviceNotFound")
        }
    }

    fun sendHex(deviceId: Int, hex: String, listener: ConnectLambda) {
        // This also rejects a live handle that belongs to a different device.
        if (connection == null || connection?.device?.deviceId != deviceId) {
            throw Error("NotConnected")
        }

        val byteStream = ByteArrayOutputStream()

        var byteVal: Int
        var i = 0

        // Non-hex characters are skipped; a malformed pair yields null bytes
        val byteArray: ByteArray? = try {
            while (i < hex.length) {
                val c = hex[i]
                if (c in '0'..'9' || c in 'A'..'F' || c in 'a'..'f') {
                    // Each hex digit is paired with the very next character, so "0a ff" gives 0x0A
                    // and 0xFF. A lone trailing digit runs past the end, and "0g" fails parsing;
                    // both leave byteArray null.
                    val str = hex[i].toString() + "" + hex[i + 1]
                    byteVal = str.toInt(16)
                    byteStream.write(byteVal)
                    i += 2
                } else {
                    i++
                }
            }
            byteStream.toByteArray()
        } catch (e: java.lang.Exception) {
            null
        }

        try {
            val handle = connection!!
            handle.executor.submit(
                TaskRunnable(byteArray, handle, listener, 12)
            )
        } catch (e: Exception) {
            e.printStackTrace()

            throw Error(e.message)
        }
    }

}
