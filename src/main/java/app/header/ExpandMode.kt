package app.header

/** How far an expandable header is opened; a fling only pages the accounts while Expanded. */
enum class ExpandMode {
    Expanded,
}
