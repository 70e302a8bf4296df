package app.swap.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.enummap.ActivityRef

/** The app's activity is on screen (resumed). */
val ActivityRef.isInForeground: Boolean
    get() = (context as? LifecycleOwner)?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true
