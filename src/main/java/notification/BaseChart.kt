package notification

/** A chart drawn inside a NotificationView; refresh redraws it after the view moved. */
interface BaseChart {
    fun refresh()
}
