package theme

/** The colour roles under the name some Kotlin callers use. */
typealias ThemeColor = ColorRole
