package thanks

import android.view.View

/** A thank-you screen whose progress view fades with the animated value (kind 16). */
class ThanksView(@JvmField val progressView: View)
