/*
 * One callback class whose integer kind selects one of four animation steps for a popup host. Kind
 * 0 adjusts an AnimatorSetup's config and installs a kind-1 instance as its listener. That kind-1
 * instance writes each Int it receives into the height of the host's content frame. Kind 2 and
 * every other value set up a ViewAnimatorBuilder to fade to alpha 0 while sliding by the host's
 * cornerRadius.
 */
package app.popup.menu

import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.PathInterpolator
import androidx.core.view.updateLayoutParams
import animators.AnimatorConfiguration
import animators.AnimatorSetup
import animators.ViewAnimatorBuilder
import functions.ActionCallback
import interpolation.Interpolators

// kind selects which animation step this callback configures
class AnimationConfigurer(val host: PopupHost, val kind: Int) : ActionCallback {

   override fun invoke(arg: Any?) {
      when (kind) {
         0 -> {
            val setup = arg as AnimatorSetup
            setup.apply {
               config = run {
                  val baseConfig = config
                  val newInterpolator = AccelerateDecelerateInterpolator()
                  // The interpolator and the 200 ms duration are applied in two chained copyWith
                  // calls, each passing null for the arguments it does not set.
                  val base1 = AnimatorConfiguration.copyWith(baseConfig, null, null, newInterpolator, 3)
                  AnimatorConfiguration.copyWith(base1, 200L, null, null, 6)
               }
               listener = AnimationConfigurer(host, 1)
            }
            return Unit
         }
         1 -> {
            // The cast assumes the caller passes the new height as an Int; any other type throws
            // ClassCastException.
            val newH = arg as Int
            host.contentFrame.updateLayoutParams<ViewGroup.LayoutParams> {
               this.height = newH
            }
            return Unit
         }
         2 -> {
            val builder = arg as ViewAnimatorBuilder
            val builder1 = builder.apply { setAlpha(0f) }
            // Kind 2 slides left by cornerRadius over 250 ms; the else branch below mirrors it to
            // the right over 100 ms.
            builder1.apply { setTranslationX(-host.cornerRadius) }
            builder1.apply { setDuration(250L) }

            val standard = Interpolators.emphasized
            // The cast requires Interpolators.emphasized to be a PathInterpolator at runtime.
            builder1.setInterpolator(standard as PathInterpolator)
            return Unit
         }
         else -> {
            val builder = arg as ViewAnimatorBuilder
            val builder1 = builder.apply { setAlpha(0f) }
            builder1.apply { setTranslationX(host.cornerRadius) }
            builder1.apply { setDuration(100L) }

            val standard = Interpolators.emphasized
            builder1.setInterpolator(standard as PathInterpolator)
            return Unit
         }
      }
   }
}
