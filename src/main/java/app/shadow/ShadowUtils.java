package app.shadow;

import android.view.View;
import android.view.ViewGroup;

import app.ui3.RoundedShadowView;

/**
 * Puts a rounded shadow behind a view: the shadow view goes into the anchor's parent just below
 * the anchor and follows its position, size, transform and visibility on every layout.
 */
public final class ShadowUtils {
    private ShadowUtils() {
    }

    /**
     * The anchor must already be in its parent. cornerRadius is in px; hasBorder adds the thin
     * border stroke.
     */
    public static RoundedShadowView attachShadow(View anchor, float cornerRadius, boolean hasBorder) {
        RoundedShadowView shadow = new RoundedShadowView(anchor.getContext());
        shadow.anchorView = anchor;
        shadow.topCornerRadius = cornerRadius;
        shadow.hasBorder = hasBorder;
        shadow.updateShadow();
        ViewGroup parent = (ViewGroup) anchor.getParent();
        parent.addView(shadow, parent.indexOfChild(anchor), new ViewGroup.LayoutParams(0, 0));
        anchor.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> shadow.alignToAnchor());
        shadow.alignToAnchor();
        return shadow;
    }
}
