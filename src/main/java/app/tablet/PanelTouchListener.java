/*
 * Lets the user resize the tablet side panel by dragging horizontally, while still delivering
 * other touches to the views beneath. On touch down it records the start point and the tab bar
 * width and picks a touch target. On move it decides once, using touchSlop, between a vertical
 * gesture and a horizontal drag; during a drag it sets panelWidth within 270 to 360 dp and
 * re-clamps. On up or cancel it either stores the width in dp in settings or forwards the event.
 */
package app.tablet;

import android.view.MotionEvent;
import android.view.View;

import app.core.Dimens;
import app.core.RangeUtils;
import app.display.DisplayConfig;
import kotlin.jvm.internal.Intrinsics;
import app.core2.MathUtils;
import account.AccountIds;
import app.article.web.KeyValueStorage;

public final class PanelTouchListener implements View.OnTouchListener {
   public final TabletTabs panel;
   public final int touchSlop;

   public PanelTouchListener(TabletTabs panel, int touchSlop) {
      this.panel = panel;
      this.touchSlop = touchSlop;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      int actionMasked = event.getActionMasked();
      TabletTabs host = this.panel;
      // actionMasked values 0, 1, 2 and 3 are MotionEvent DOWN, UP, MOVE and CANCEL. Any other
      // action is consumed without effect.
      if (actionMasked != 0) {
         if (actionMasked != 1) {
            if (actionMasked == 2) {
               if (!host.isDragging && !host.isAnimating) {
                  float deltaX = Math.abs(event.getRawX() - host.dragStartX);
                  float deltaY = Math.abs(event.getY() - host.dragStartY);
                  float slop = this.touchSlop;
                  // The first axis to exceed touchSlop decides, and the decision holds for the
                  // gesture. A vertical move sets isAnimating, which stops further checks, so the
                  // panel is not resized for that gesture. For example, with a slop of 8, dx 3 and
                  // dy 10 count as vertical.
                  if (deltaY > slop && deltaY > deltaX) {
                     host.isAnimating = true;
                  } else if (deltaX > slop && deltaX > deltaY) {
                     host.isDragging = true;
                     Intrinsics.checkNotNull(view);
                     View target = host.touchTarget;
                     if (target != null) {
                        // Cancel the gesture on the view that received the initial touch
                        MotionEvent cancelEvent = MotionEvent.obtain(event);
                        cancelEvent.setAction(3);
                        // The copied event is shifted by the difference between the two views'
                        // positions, so its coordinates are in the target's frame before it is
                        // dispatched as ACTION_CANCEL (3).
                        cancelEvent.offsetLocation(view.getX() - target.getX(), view.getY() - target.getY());
                        target.dispatchTouchEvent(cancelEvent);
                        cancelEvent.recycle();
                        host.touchTarget = null;
                     }
                  }
               }

               if (host.isDragging) {
                  float offset = event.getRawX() - host.dragStartX;
                  // Layout direction 1 is right-to-left, so the offset is negated to keep width
                  // changes following the reading direction.
                  float directedOffset = host.getContainer().getLayoutDirection() == 1 ? -offset : offset;
                  int startWidth = host.pendingTab;
                  // The new width is the tab bar's width at touch down plus the drag, clamped to
                  // the range. For example, starting at 300 dp and dragging 100 dp gives 360 dp.
                  host.panelWidth = RangeUtils.clamp(MathUtils.round(directedOffset) + startWidth, Dimens.dp(270), Dimens.dp(360));
                  host.clampPanelWidth();
                  return true;
               }

               Intrinsics.checkNotNull(view);
               host.forwardTouchEvent(view, event);
               return true;
            }

            if (actionMasked != 3) {
               return true;
            }
         }

         // An up or cancel ends a drag and stores its width; if no drag happened, the event is
         // passed on.
         if (host.isDragging) {
            host.isDragging = false;
            KeyValueStorage provider = AccountIds.globalStorageProvider;
            // The width is stored in density-independent units: 720 px at density 2.0 is saved as
            // 360.
            int width = MathUtils.round(host.panelWidth / DisplayConfig.density);
            KeyValueStorage storage = AccountIds.globalStorageProvider;
            if (storage == null) {
               Intrinsics.throwUninitializedPropertyAccessException("globalStorageProvider");
               throw null;
            }

            storage.put(1, width, "settings.tabletPanelWidth");
         } else {
            Intrinsics.checkNotNull(view);
            host.forwardTouchEvent(view, event);
         }

         host.touchTarget = null;
         return true;
      }

      host.isDragging = false;
      host.isAnimating = false;
      host.dragStartX = event.getRawX();
      host.dragStartY = event.getY();
      // pendingTab holds the tab bar's width at touch down, the base that drag offsets are added
      // to.
      host.pendingTab = host.getTabBar().getWidth();
      float viewX = view.getX();
      // A touch at or right of the tab bar's end targets the panel, otherwise the tab bar. Adding
      // the view's x converts the local event x into the parent's coordinates.
      host.touchTarget = event.getX() + viewX >= host.getTabBar().getX() + host.getTabBar().getWidth() ? host.tabletPanel : host.getTabBar();
      host.forwardTouchEvent(view, event);
      return true;
   }
}
