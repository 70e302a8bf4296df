package bridge

/** Posted on the wallet event bus when the app's window goes to the background (onPause). */
object AppPaused
