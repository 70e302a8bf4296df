package model

import android.app.Activity

/** Builds the splash view for the activity that shows it (host). */
class SplashViewFactory(@JvmField val host: Activity)
