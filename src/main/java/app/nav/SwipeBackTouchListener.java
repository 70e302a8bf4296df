/*
 * Drives an interactive swipe-back: onTouch follows a drag on the front screen's view and, once it
 * passes the touch slop, reveals the screen underneath (the SwipeBackLayout in swipeViewRef) and a
 * dimming background view behind the front one. During the drag the front view is translated and
 * the layout underneath scaled up toward full size; on release the gesture is judged complete or
 * cancelled, animateSwipe moves the views to the end state, and finishSwipe restores visibility,
 * scale, backgrounds and enabled state before notifying controllers. Controllers, content,
 * background and the layout underneath are reached through weak references re-read at each use,
 * and a cleared reference skips that step.
 */
package app.nav;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewPropertyAnimator;
import android.view.animation.PathInterpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import interpolation.Interpolators;
import animation.QualityLevel;
import account.AccountIds;
import layout.ConstraintParams;
import localization.Strings;
import settings.ConstraintHolder;
import theme.ColorResolver;
import theme.ColorRole;
import util.Device;
import kotlin.jvm.functions.Function0;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class SwipeBackTouchListener implements View.OnTouchListener {
   /**
    * The view touched on the last accepted down event; move and up handling dereference it, so a
    * down must come first, while animateSwipe falls back to the controller's container when it is
    * null.
    */
   public View targetView;
   /**
    * Set by an accepted down and cleared on up or cancel; a further down while it is set is
    * refused.
    */
   public boolean isTracking;
   public boolean isRtl;
   public final WeakReference contentRef;
   public final PathInterpolator interpolator;
   /**
    * False only at QualityLevel.LOW, which turns off scaling of the layout underneath during the
    * drag.
    */
   public final boolean useScaleAnimation;
   public WeakReference swipeViewRef;
   public VelocityTracker velocityTracker;
   /**
    * The x from which the drag offset counts: the down position, re-based when the swipe begins.
    */
   public float startX;
   public int touchSlop;
   public final ConstraintHolder callbacks;
   public final WeakReference viewControllerRef;
   /**
    * True from the move that passes the touch slop until finishSwipe; it gates offset updates, the
    * release decision and the background fade.
    */
   public boolean isSwiping;
   public final WeakReference backgroundRef;
   public boolean isContentVisible;

   /**
    * Device.quality is read once here, so a listener keeps its scaling choice for its whole life.
    */
   public SwipeBackTouchListener(WeakReference viewControllerRef, WeakReference contentRef, WeakReference swipeViewRef, WeakReference backgroundRef, ConstraintHolder callbacks) {
      this.viewControllerRef = viewControllerRef;
      this.contentRef = contentRef;
      this.swipeViewRef = swipeViewRef;
      this.backgroundRef = backgroundRef;
      this.callbacks = callbacks;
      this.useScaleAnimation = !(Device.quality == QualityLevel.LOW);
      this.interpolator = (PathInterpolator) Interpolators.defaultInterpolator;
   }

   // Resets the views after the swipe settled; completed means the screen underneath is now shown.
   public static final void finishSwipe(SwipeBackTouchListener listener, boolean completed, Function0 onComplete) {
      Reference contentRef = listener.contentRef;
      NavigationController navigationController = (NavigationController) contentRef.get();
      if (navigationController != null) {
         // The transition overlay that animateSwipe shows for a completion is hidden again.
         navigationController.transitionOverlay.setVisibility(8);
      }

      listener.isSwiping = false;
      View content = (NavigationController) contentRef.get();
      if (content != null) {
         // Undoes the disabling of the content done when the finger was lifted.
         content.setEnabled(true);
      }

      View swipeView = (SwipeBackLayout) listener.swipeViewRef.get();
      ViewGroup container = null;
      ViewParent parent;
      if (swipeView != null) {
         parent = swipeView.getParent();
      } else {
         parent = null;
      }

      View parentView;
      if (parent instanceof View) {
         parentView = (View) parent;
      } else {
         parentView = null;
      }

      if (parentView != null) {
         // Clears the colour given to the parent when the swipe began.
         parentView.setBackground(null);
      }

      BaseScreenController controller = (BaseScreenController) listener.viewControllerRef.get();
      if (controller != null) {
         // The container is the swiped screen's navigation controller; with that controller gone,
         // no view is removed from it.
         container = controller.navigationController;
      }

      View background = (View) listener.backgroundRef.get();
      if (background != null) {
         if (container != null) {
            container.removeView(background);
         }

         background.setVisibility(8);
      }

      // On completion the layout underneath stays in place at full scale and its controller is
      // told it appeared.
      if (completed) {
         listener.callbacks.onSwipeCompleted();
         View enabledView = (SwipeBackLayout) listener.swipeViewRef.get();
         if (enabledView != null) {
            enabledView.setEnabled(true);
         }

         View scaledXView = (SwipeBackLayout) listener.swipeViewRef.get();
         if (scaledXView != null) {
            scaledXView.setScaleX(1.0F);
         }

         View scaledYView = (SwipeBackLayout) listener.swipeViewRef.get();
         if (scaledYView != null) {
            scaledYView.setScaleY(1.0F);
         }

         SwipeBackLayout swipeLayout = (SwipeBackLayout) listener.swipeViewRef.get();
         if (swipeLayout != null) {
            Reference viewController = swipeLayout.getViewController();
            if (viewController != null) {
               BaseScreenController previous = (BaseScreenController) viewController.get();
               if (previous != null) {
                  previous.onDidAppear();
               }
            }
         }
      } else {
         // On cancel targetView must be set; the front view returns to 0, and the layout
         // underneath is told it will disappear, then detached, hidden and reset to full scale.
         View target = listener.targetView;
         target.setTranslationX(0.0F);
         SwipeBackLayout swipeLayout = (SwipeBackLayout) listener.swipeViewRef.get();
         if (swipeLayout != null) {
            BaseScreenController previous = (BaseScreenController) swipeLayout.getViewController().get();
            if (previous != null) {
               previous.onWillDisappear();
            }

            if (container != null) {
               container.removeView(swipeLayout);
            }

            swipeLayout.setVisibility(8);
            swipeLayout.setScaleX(1.0F);
            swipeLayout.setScaleY(1.0F);
         }
      }

      // onComplete runs last, after all views are restored.
      if (onComplete != null) {
         onComplete.invoke();
      }
   }

   /**
    * Moves the front view to the given alpha and translation and either resets at once through
    * finishSwipe or hands completion to a SwipeAnimationListener. For a completion it first shows
    * the transition overlay, tells the front controller it will disappear and makes sure the
    * layout underneath is visible, opaque and attached at index 0, behind the other children. The
    * change is immediate when AccountIds.isReady() is false or duration is 0, and animated with
    * the shared interpolator otherwise.
    */
   public final void animateSwipe(long duration, float alpha, float translationX, boolean completed, Function0 onComplete) {
      Reference viewControllerRef = this.viewControllerRef;
      if (completed) {
         NavigationController navigationController = (NavigationController) this.contentRef.get();
         if (navigationController != null) {
            navigationController.transitionOverlay.setVisibility(0);
         }

         BaseScreenController controller = (BaseScreenController) viewControllerRef.get();
         if (controller != null) {
            controller.onWillDisappear();
         }

         this.isContentVisible = true;
         View swipeView = (SwipeBackLayout) this.swipeViewRef.get();
         if (swipeView != null) {
            swipeView.setVisibility(0);
            swipeView.setAlpha(1.0F);
            if (swipeView.getParent() == null) {
               BaseScreenController current = (BaseScreenController) viewControllerRef.get();
               if (current != null) {
                  ViewGroup container = current.navigationController;
                  if (container != null) {
                     container.addView(swipeView, 0, new ConstraintParams(-1, -1));
                  }
               }
            }
         }
      }

      // In this branch finishSwipe runs only if a target view is found, whereas the zero-duration
      // branch below runs it in any case.
      if (!AccountIds.isReady()) {
         View target = this.targetView;
         if (target == null) {
            BaseScreenController controller = (BaseScreenController) viewControllerRef.get();
            target = controller != null ? controller.getContainer() : null;
         }

         if (target != null) {
            target.setAlpha(alpha);
            Strings.sync();
            target.setTranslationX(translationX * 1);
            finishSwipe(this, completed, onComplete);
            return;
         }
      } else {
         if (duration == 0L) {
            View target = this.targetView;
            if (target == null) {
               BaseScreenController controller = (BaseScreenController) viewControllerRef.get();
               target = controller != null ? controller.getContainer() : null;
            }

            if (target != null) {
               target.setAlpha(alpha);
               Strings.sync();
               target.setTranslationX(translationX * 1);
            }

            finishSwipe(this, completed, onComplete);
            return;
         }

         AccountIds.prepare();
         View swipeView = (SwipeBackLayout) this.swipeViewRef.get();
         PathInterpolator interpolator = this.interpolator;
         if (swipeView != null) {
            // A completion grows the layout underneath to full size; a cancel shrinks it back to
            // 0.95, its size at the start of a drag.
            if (completed) {
               swipeView.animate().scaleX(1.0F).scaleY(1.0F).setDuration(duration).setInterpolator(interpolator).start();
            } else {
               swipeView.animate().scaleX(0.95F).scaleY(0.95F).setDuration(duration).setInterpolator(interpolator).start();
            }
         }

         // The background fades to 0 only while isSwiping is still set; finishSwipe later hides
         // and detaches it.
         if (this.isSwiping) {
            View background = (View) this.backgroundRef.get();
            if (background != null) {
               ViewPropertyAnimator animator = background.animate();
               if (animator != null) {
                  ViewPropertyAnimator timedAnimator = animator.setDuration(duration);
                  if (timedAnimator != null) {
                     ViewPropertyAnimator interpolatedAnimator = timedAnimator.setInterpolator(interpolator);
                     if (interpolatedAnimator != null) {
                        interpolatedAnimator.alpha(0.0F);
                     }
                  }
               }
            }
         }

         View target = this.targetView;
         if (target == null) {
            BaseScreenController controller = (BaseScreenController) viewControllerRef.get();
            target = controller != null ? controller.getContainer() : null;
         }

         if (target != null) {
            ViewPropertyAnimator animator = target.animate();
            if (animator != null) {
               ViewPropertyAnimator timedAnimator = animator.setDuration(duration);
               if (timedAnimator != null) {
                  ViewPropertyAnimator fadingAnimator = timedAnimator.alpha(alpha);
                  if (fadingAnimator != null) {
                     Strings.sync();
                     ViewPropertyAnimator movingAnimator = fadingAnimator.translationX(translationX * 1);
                     if (movingAnimator != null) {
                        // completed and onComplete go with the listener on the front view's
                        // animator, the last animation started here.
                        movingAnimator.setListener(new SwipeAnimationListener(this, completed, onComplete));
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Returns false for every event while the controller is gone; otherwise a down starts tracking,
    * moves drive the drag, and up or cancel end it, with true returned for every non-down event.
    * The touch slop is refreshed from the controller's context on each call.
    */
   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      Reference viewControllerRef = this.viewControllerRef;
      BaseScreenController controller = (BaseScreenController) viewControllerRef.get();
      if (controller != null) {
         this.touchSlop = ViewConfiguration.get(controller.context).getScaledTouchSlop();
         int action = event.getAction();
         if (action != 0) {
            Reference contentRef = this.contentRef;
            float targetTranslation = 0.0F;
            if (action != 1) {
               View parentView = null;
               if (action != 2) {
                  // Cancel resets the translation immediately, skipping animateSwipe; a swipe
                  // already underway is undone through finishSwipe.
                  if (action == 3) {
                     this.isTracking = false;
                     this.velocityTracker = null;
                     view.setTranslationX(0.0F);
                     if (this.isSwiping) {
                        finishSwipe(this, false, null);
                     }
                     return true;
                  }
               } else {
                  // A null tracker means no down has been accepted yet or a cancel cleared it, so
                  // the move is consumed without effect.
                  VelocityTracker tracker = this.velocityTracker;
                  if (tracker != null) {
                     tracker.addMovement(event);
                     float x = event.getX();
                     // Event x is relative to the translated view, so adding the translation gives
                     // a stable position: translation 40 with x 60 gives currentX 100.
                     float currentX = this.targetView.getTranslationX() + x;
                     float deltaX = currentX - this.startX;
                     boolean swiping = this.isSwiping;
                     Reference backgroundRef = this.backgroundRef;
                     // The swipe starts once the finger moved past the touch slop.
                     if (!swiping && Math.abs((double) deltaX) > this.touchSlop) {
                        this.isSwiping = true;
                        SwipeBackLayout swipeLayout = (SwipeBackLayout) this.swipeViewRef.get();
                        if (swipeLayout != null) {
                           Reference viewController = swipeLayout.getViewController();
                           if (viewController != null) {
                              BaseScreenController previous = (BaseScreenController) viewController.get();
                              if (previous != null) {
                                 previous.updateLayout();
                              }
                           }
                        }

                        SwipeBackLayout appearingLayout = (SwipeBackLayout) this.swipeViewRef.get();
                        if (appearingLayout != null) {
                           Reference viewController = appearingLayout.getViewController();
                           if (viewController != null) {
                              BaseScreenController previous = (BaseScreenController) viewController.get();
                              if (previous != null) {
                                 previous.onWillAppear();
                              }
                           }
                        }

                        // Re-basing startX here keeps the offset from jumping by the slop
                        // distance.
                        this.startX = event.getX();
                        View background = (View) backgroundRef.get();
                        if (background != null) {
                           // The dimming background and the layout underneath are inserted at
                           // index 0, so they draw behind the front screen.
                           if (background.getParent() == null) {
                              BaseScreenController current = (BaseScreenController) viewControllerRef.get();
                              if (current != null) {
                                 ViewGroup container = current.navigationController;
                                 if (container != null) {
                                    container.addView(background, 0, new ConstraintParams(-1, -1));
                                 }
                              }
                           }

                           background.setVisibility(0);
                        }

                        NavigationController layout = (NavigationController) contentRef.get();
                        if (layout != null) {
                           // Asks the content and its ancestors not to intercept the rest of this
                           // gesture.
                           layout.requestDisallowInterceptTouchEvent(true);
                        }

                        View swipeView = (SwipeBackLayout) this.swipeViewRef.get();
                        if (swipeView != null) {
                           if (swipeView.getParent() == null) {
                              BaseScreenController current = (BaseScreenController) viewControllerRef.get();
                              if (current != null) {
                                 ViewGroup container = current.navigationController;
                                 if (container != null) {
                                    container.addView(swipeView, 0, new ConstraintParams(-1, -1));
                                 }
                              }
                           }

                           swipeView.setVisibility(0);
                           swipeView.setAlpha(1.0F);
                           ViewParent parent = swipeView.getParent();
                           if (parent instanceof View) {
                              parentView = (View) parent;
                           }

                           if (parentView != null) {
                              parentView.setBackgroundColor(ColorResolver.resolve(ColorRole.SecondaryBackground));
                           }
                        }
                     }

                     if (this.isSwiping) {
                        float offset;
                        // The offset is clamped to the swipe direction, so dragging back past the
                        // start pins the view at 0 instead of moving it the other way.
                        if (this.isRtl) {
                           offset = Math.min(0.0F, currentX - this.startX);
                        } else {
                           offset = Math.max(0.0F, currentX - this.startX);
                        }

                        this.targetView.setTranslationX(offset);
                        // Example: width 1000 and offset 400 give progress 0.4, a scale of 0.4 /
                        // 20 + 0.95 = 0.97 and a background alpha of 0.5 - 0.4 / 5 = 0.42; over a
                        // full drag the scale runs from 0.95 to 1 and the alpha from 0.5 to 0.3.
                        float progress = Math.abs(offset) / this.targetView.getWidth();
                        if (this.useScaleAnimation) {
                           View scaledXView = (SwipeBackLayout) this.swipeViewRef.get();
                           if (scaledXView != null) {
                              scaledXView.setScaleX(progress / 20 + 0.95F);
                           }

                           View scaledYView = (SwipeBackLayout) this.swipeViewRef.get();
                           if (scaledYView != null) {
                              Object current = this.swipeViewRef.get();
                              // Y scale copies the X scale just set, keeping the layout's aspect
                              // ratio.
                              scaledYView.setScaleY(((SwipeBackLayout) current).getScaleX());
                           }
                        }

                        View background = (View) backgroundRef.get();
                        if (background != null) {
                           background.setAlpha(0.5F - progress / 5);
                           return true;
                        }
                     }
                  }
               }
            } else {
               // Up ends tracking; without a started swipe nothing moves, and the tracker is kept
               // to be cleared by the next down.
               this.isTracking = false;
               if (this.isSwiping) {
                  float x = event.getX();
                  float deltaX = this.targetView.getTranslationX() + x - this.startX;
                  VelocityTracker tracker = this.velocityTracker;
                  // Velocity is in pixels per 100 ms, so the threshold of 75 means 750 pixels per
                  // second.
                  tracker.computeCurrentVelocity(100);
                  VelocityTracker currentTracker = this.velocityTracker;
                  float velocityX = currentTracker != null ? currentTracker.getXVelocity() : 0.0F;
                  // Signed along the swipe direction, so a fling back toward the start is negative.
                  float speed = this.isRtl ? -velocityX : velocityX;
                  float progress;
                  boolean completed;
                  // A fast fling or a drag past a third of the width completes the swipe.
                  decided: {
                     // Example with width 900: a drag of 350 completes even when released slowly,
                     // one of 200 completes only with speed above 75, and a drag that ends behind
                     // its start is always cancelled.
                     cancelled: {
                        if (this.isRtl) {
                           if (!(deltaX < 0.0F)) {
                              break cancelled;
                           }

                           if (!(speed > 75.0F)) {
                              double distance = Math.abs((double) deltaX);
                              if (!(distance > (float) this.targetView.getWidth() / 3)) {
                                 break cancelled;
                              }
                           }
                        } else {
                           if (!(deltaX > 0.0F)) {
                              break cancelled;
                           }

                           if (!(speed > 75.0F)) {
                              double distance = Math.abs((double) deltaX);
                              if (!(distance > (float) this.targetView.getWidth() / 3)) {
                                 break cancelled;
                              }
                           }
                        }

                        // progress is the fraction already covered toward the end state: distance
                        // over width when completing, one minus that when cancelling.
                        double distance = Math.abs((double) deltaX);
                        progress = (float) (distance / this.targetView.getWidth());
                        targetTranslation = this.isRtl ? -this.targetView.getWidth() : this.targetView.getWidth();
                        completed = true;
                        break decided;
                     }

                     double one = 1;
                     double distance = Math.abs((double) deltaX);
                     progress = (float) (one - distance / this.targetView.getWidth());
                     completed = false;
                  }

                  // The content stays disabled until finishSwipe re-enables it. Duration scales
                  // with the way left: completing from 350 of 900 gives progress about 0.389 and
                  // (int)(0.611 * 300) = 183 ms, while cancelling from 200 of 900 gives about 66
                  // ms.
                  View content = (NavigationController) contentRef.get();
                  if (content != null) {
                     content.setEnabled(false);
                  }

                  // A cancel ends at translation 0 and a completion at the target's width in the
                  // swipe direction, with alpha kept at 1 in both cases.
                  this.animateSwipe((int) ((1 - progress) * 300L), 1.0F, targetTranslation, completed, null);
               }
            }

            return true;
         }

         // Down starts tracking only once: the tracker is obtained or cleared, and the view, start
         // x and layout direction (1 means right-to-left) are recorded.
         if (!this.isTracking) {
            this.isTracking = true;
            VelocityTracker tracker = this.velocityTracker;
            if (tracker == null) {
               this.velocityTracker = VelocityTracker.obtain();
            } else {
               tracker.clear();
            }

            this.velocityTracker.addMovement(event);
            this.targetView = view;
            this.startX = event.getX();
            view.getWidth();
            this.isRtl = view.getLayoutDirection() == 1;
            return true;
         }
      }

      return false;
   }
}
