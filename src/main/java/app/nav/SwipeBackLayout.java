/*
 * Container view for one screen that holds the screen's BaseScreenController only through a weak
 * reference, forwarding initialize, configuration, attach, size and perform callbacks to it while
 * it is still reachable. It also screens touch input for swipe-back: shouldInterceptSwipe decides
 * whether a gesture may start, and onInterceptTouchEvent and onTouchEvent share lastX, lastY and
 * isHorizontalScroll to classify the first movement of a drag and pass the relevant events to the
 * controller's SwipeBackTouchListener. That state restarts on each down event and is cleared on
 * actions other than down and move.
 */
package app.nav;


import kotlin.jvm.internal.Intrinsics;
import android.view.MotionEvent;

import localization.Strings;
import app.core.Dimens;
import app.ui3.Action;
import app.ui3.ThemedConstraintLayout;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SwipeBackLayout extends ContainerView implements Action {
   /**
    * lastX and lastY are set and cleared together, so lastY is non-null whenever lastX is; move
    * handling relies on this when it unboxes lastY.
    */
   public Float lastX;
   /**
    * Null while undecided; FALSE once a move drifts more than 20 px in x from the baseline, TRUE
    * once it first drifts more than 10 px in y instead.
    */
   public Boolean isHorizontalScroll;
   public final WeakReference viewControllerRef;
   public Float lastY;

   /**
    * The referent is read immediately for its context, so the weak reference must still be set
    * when the layout is built.
    */
   public SwipeBackLayout(WeakReference viewControllerRef) {
      super(((BaseScreenController)viewControllerRef.get()).context);
      this.viewControllerRef = viewControllerRef;
   }

   @Override
   public final void onInitialize() {
      BaseScreenController controller = (BaseScreenController)this.viewControllerRef.get();
      if (controller != null) {
         controller.onInitialize();
      }
   }

   @Override
   public final void onConfigure() {
      BaseScreenController controller = (BaseScreenController)this.viewControllerRef.get();
      if (controller != null) {
         controller.onConfigurationChanged();
      }
   }

   /**
    * Returns false when the controller disables swipe-back; otherwise, unless the controller
    * allows a full swipe or the drag is already classified FALSE, only a modal screen touched at
    * an x below 60dp passes, and a null event counts as x = 60dp and fails. Even then the result
    * is true only when the navigation stack holds more than one controller, so a root screen never
    * swipes back.
    */
   public final boolean shouldInterceptSwipe(MotionEvent event) {
      Reference viewControllerRef = this.viewControllerRef;
      BaseScreenController controller = (BaseScreenController)viewControllerRef.get();
      if (controller == null || !controller.swipeBackDisabled) {
         BaseScreenController current = (BaseScreenController)viewControllerRef.get();
         if ((current == null || !current.allowsFullSwipe()) && !Intrinsics.areEqual(this.isHorizontalScroll, Boolean.FALSE)) {
            BaseScreenController edgeController = (BaseScreenController)viewControllerRef.get();
            if (edgeController == null || !edgeController.isModal()) {
               return false;
            }

            // Modal screens only start a swipe from the leading 60dp edge.
            Strings.sync();
            if (!((event != null ? event.getX() : Dimens.dp(60.0F)) < Dimens.dp(60.0F))) {
               Strings.sync();
               return false;
            }
         }

         BaseScreenController owner = (BaseScreenController)viewControllerRef.get();
         NavigationController navigationController;
         ArrayList<BaseScreenController> viewControllers;
         int size;
         // A cleared controller, a missing navigation controller or a missing list all count as an
         // empty stack.
         if (owner != null && (navigationController = owner.navigationController) != null && (viewControllers = navigationController.getViewControllers()) != null) {
            size = viewControllers.size();
         } else {
            size = 0;
         }

         if (size > 1) {
            return true;
         }
      }

      return false;
   }

   public final WeakReference<BaseScreenController> getViewController() {
      return this.viewControllerRef;
   }

   /** Hides the loading overlay of this layout's screen, if the screen is still there. */
   public final void hideProgress() {
      BaseScreenController controller = (BaseScreenController)this.viewControllerRef.get();
      if (controller != null) {
         controller.hideLoadingOverlay(true);
      }
   }

   @Override
   public final void onAttachedToWindow() {
      super.onAttachedToWindow();
      BaseScreenController controller = (BaseScreenController)this.viewControllerRef.get();
      if (controller != null) {
         controller.bringContentToFront();
      }
   }

   @Override
   public final void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      BaseScreenController controller = (BaseScreenController)this.viewControllerRef.get();
   }

   @Override
   public final boolean onInterceptTouchEvent(MotionEvent event) {
      // A disabled layout intercepts every event, so its children receive none.
      if (!this.isEnabled()) {
         return true;
      } else {
         // Only gestures that pass shouldInterceptSwipe are tracked here; others go straight to
         // the default handling.
         if (this.shouldInterceptSwipe(event) && event != null) {
            BaseScreenController controller = (BaseScreenController)this.viewControllerRef.get();
            SwipeBackTouchListener listener;
            if (controller != null) {
               listener = controller.swipeBackListener;
            } else {
               listener = null;
            }

            // Action 0 is down and 2 is move; any other action ends the gesture, clears the
            // tracking state and is forwarded to the listener.
            int action = event.getAction();
            if (action != 0) {
               if (action != 2) {
                  this.isHorizontalScroll = null;
                  this.lastX = null;
                  this.lastY = null;
                  if (listener != null) {
                     listener.onTouch(this, event);
                  }
               } else if (this.lastX != null) {
                  // The first move past a threshold decides the direction; x is tested first, so a
                  // move of 25 px in x and 15 px in y becomes FALSE. The baseline then moves to
                  // this point.
                  if (this.isHorizontalScroll == null) {
                     float x = event.getX();
                     float deltaX = Math.abs(x - this.lastX);
                     float y = event.getY();
                     float deltaY = Math.abs(y - this.lastY);
                     if (deltaX > 20.0F) {
                        this.isHorizontalScroll = Boolean.FALSE;
                     } else if (deltaY > 10.0F) {
                        this.isHorizontalScroll = Boolean.TRUE;
                     }

                     if (this.isHorizontalScroll != null) {
                        this.lastX = event.getX();
                        this.lastY = event.getY();
                     }
                  }

                  Boolean scroll = this.isHorizontalScroll;
                  // A FALSE drag is forwarded to the listener and claimed, an undecided one is
                  // left to the children, and TRUE falls through to the default handling.
                  if (Intrinsics.areEqual(scroll, Boolean.FALSE)) {
                     if (listener != null) {
                        listener.onTouch(this, event);
                     }

                     return true;
                  }

                  if (scroll == null) {
                     return false;
                  }
               }
            } else {
               // On down the listener sees the event first and the classification restarts from
               // this position.
               if (listener != null) {
                  listener.onTouch(this, event);
               }

               if (this.isHorizontalScroll != null) {
                  this.isHorizontalScroll = null;
               }

               this.lastX = event.getX();
               this.lastY = event.getY();
            }
         }

         return super.onInterceptTouchEvent(event);
      }
   }

   @Override
   public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
      super.onSizeChanged(width, height, oldWidth, oldHeight);
      BaseScreenController controller = (BaseScreenController)this.viewControllerRef.get();
      if (controller != null) {
         controller.onBoundsChanged(width, height, oldWidth, oldHeight);
      }
   }

   @Override
   public final boolean onTouchEvent(MotionEvent event) {
      // Mirrors onInterceptTouchEvent, but a down event is claimed only when shouldInterceptSwipe
      // allows it, which makes this view receive the rest of that gesture.
      if (event != null) {
         BaseScreenController controller = (BaseScreenController)this.viewControllerRef.get();
         SwipeBackTouchListener listener;
         if (controller != null) {
            listener = controller.swipeBackListener;
         } else {
            listener = null;
         }

         int action = event.getAction();
         if (action != 0) {
            if (action != 2) {
               this.isHorizontalScroll = null;
               this.lastX = null;
               this.lastY = null;
               if (listener != null) {
                  listener.onTouch(this, event);
               }
            } else if (this.lastX != null) {
               if (this.isHorizontalScroll == null) {
                  float x = event.getX();
                  float deltaX = Math.abs(x - this.lastX);
                  float y = event.getY();
                  float deltaY = Math.abs(y - this.lastY);
                  if (deltaX > 20.0F) {
                     this.isHorizontalScroll = Boolean.FALSE;
                  } else if (deltaY > 10.0F) {
                     this.isHorizontalScroll = Boolean.TRUE;
                  }

                  if (this.isHorizontalScroll != null) {
                     this.lastX = event.getX();
                     this.lastY = event.getY();
                  }
               }

               // Only a FALSE classification forwards moves to the listener and consumes them;
               // TRUE or undecided moves go to the default handling.
               if (Intrinsics.areEqual(this.isHorizontalScroll, Boolean.FALSE)) {
                  if (listener != null) {
                     listener.onTouch(this, event);
                  }

                  return true;
               }
            }
         } else if (this.shouldInterceptSwipe(event)) {
            if (listener != null) {
               listener.onTouch(this, event);
            }

            this.isHorizontalScroll = null;
            this.lastX = event.getX();
            this.lastY = event.getY();
            return true;
         }
      }

      return super.onTouchEvent(event);
   }

   @Override
   public final void perform() {
      BaseScreenController controller = (BaseScreenController)this.viewControllerRef.get();
      if (controller != null) {
         controller.perform();
      }
   }
}
