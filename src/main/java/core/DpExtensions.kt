package core

import app.core.DensityUtils

/** This many dp in pixels, rounded as DensityUtils rounds. */
fun Int.dpToPx(): Int = DensityUtils.dpToPx(this)
