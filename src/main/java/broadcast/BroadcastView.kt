package broadcast

import android.content.Context
import android.view.View

/** A view drawn from the animated key-frame value (kind 17). */
open class BroadcastView(context: Context) : View(context) {
    @JvmField var fieldWithGoogleKeyFrame = 0.0f
}
