package session

/** Holds the current session, if any, and its items. */
object SessionStore {
    /** A session and the items it holds. */
    class Session(val items: List<Any?>?)

    var current: Session? = null
}
