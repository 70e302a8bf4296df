package scheduled

/** Work scheduled to run later; perform runs it. */
fun interface ScheduledAction {
    fun perform()
}
