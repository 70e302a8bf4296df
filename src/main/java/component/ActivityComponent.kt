package component

import app.nav.NavigationActivity

/** The per-window object graph: what the window's screens share for as long as it lives. */
class ActivityComponent(val activity: NavigationActivity)
