package app.nav

/** Describes the session for the frame-drop summary log line (e.g. which screens were shown). */
fun interface SummaryProvider {
    fun get(): Any?
}
