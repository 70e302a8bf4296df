package camera

/** Told when the capture session it listens to has closed; it receives itself as the argument. */
fun interface CaptureSessionListener {
    fun onSessionClosed(listener: CaptureSessionListener)
}
