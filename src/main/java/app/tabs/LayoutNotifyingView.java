/*
 * Frame layout that, after any layout pass that changed its bounds, asks its TabsController's blur
 * overlay to realign to its anchor; a null overlay is skipped.
 */
package app.tabs;

import android.content.Context;

import app.ui3.BaseFrameLayout;
import app.ui3.RoundedShadowView;

public final class LayoutNotifyingView extends BaseFrameLayout {

        public final TabsController owner;

        public LayoutNotifyingView(Context context, TabsController owner) {
            super(context);
            this.owner = owner;
        }

        @Override
        public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            if (changed) {
                RoundedShadowView overlay = owner.blurOverlay;
                if (overlay != null) {
                    overlay.alignToAnchor();
                }
            }
        }
    }
