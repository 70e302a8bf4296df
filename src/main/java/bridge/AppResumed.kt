package bridge

/** Posted on the wallet event bus when the app's window comes back from a pause (onResume). */
object AppResumed
