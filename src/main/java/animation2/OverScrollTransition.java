/*
 * Describes the header while it is pulled past its end by an integer overscroll amount rather than
 * a fraction. The constructor computes the extra width once. From it come the image's end size,
 * which is the view width plus that extra, and the subtitle's vertical offset. Most other values
 * are fixed at 0, 1 or half a dp. Equality and hashing use the header and the overscroll amount.
 */
package animation2;

import app.camera.GeometryUtils;

import app.core.Dimens;
import app.core.HeaderTransition;

import kotlin.jvm.internal.Intrinsics;

import localization.Strings;

public final class OverScrollTransition extends HeaderTransition {

    public final int extraWidth;
    public final HeaderView header;
    public final float halfPadding;
    public final int overscroll;
    public final float scale;
    public final float subtitleScale;
    public final float subtitleY;
    public final int titleOffset;
    public final float titleScale;
    public final int toolbarOffset;

    public OverScrollTransition(HeaderView headerView, int i) {
        this.header = headerView;
        this.overscroll = i;
        // Takes the larger of the pull and the room left before 100dp of scroll. With 100dp =
        // 300px, scroll offset 250 and overscroll 80, this gives max(50, 80) = 80.
        this.extraWidth = Math.max(Dimens.dpInt(100) - headerView.getRealScrollOffset(), i);
        this.toolbarOffset = headerView.getViewWidth();
        // Example: view width 1080 and extra width 80 give an end image size of 1160.
        this.titleOffset = this.toolbarOffset + this.extraWidth;
        this.scale = 1.0f;
        this.titleScale = 1.0f;
        this.subtitleScale = 1.0f;
        this.halfPadding = Dimens.dp(0.5f);
        // Must stay after the extraWidth assignment, since getTitleTranslationY reads that field
        // and would otherwise see 0.
        this.subtitleY = getTitleTranslationY() + ((float) Dimens.dpInt(42));
    }

    @Override
    public int getStartImageSize() {
        return this.toolbarOffset;
    }

    @Override
    public int getEndImageSize() {
        return this.titleOffset;
    }

    @Override
    public float getTranslationX() {
        return 0.0f;
    }

    @Override
    public float getTranslationY() {
        return 0.0f;
    }

    @Override
    public float getScale() {
        return this.scale;
    }

    @Override
    public float getCornerRadius() {
        return 0.0f;
    }

    @Override
    public float getTitleTranslationX() {
        return 0.0f;
    }

    @Override
    public float getTitleTranslationY() {
        // Reads the view width live rather than using toolbarOffset. Width 1080, 80dp = 240px and
        // extra width 80 give 920.
        return ((float) this.header.getViewWidth()) - Dimens.dp(80.0f) + ((float) this.extraWidth);
    }

    @Override
    public float getTitleScale() {
        return this.titleScale;
    }

    @Override
    public float getSubtitleTranslationY() {
        return this.subtitleY;
    }

    @Override
    public float getSubtitleTranslationX() {
        return this.halfPadding;
    }

    @Override
    public float getSubtitleScale() {
        return this.subtitleScale;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onEnd() {
        Strings.update();
    }

    public final String toString() {
        return GeometryUtils.appendAndClose(new StringBuilder("OverScroll(headerView=").append(this.header).append(", overscroll="), this.overscroll, ')');
    }

    public final int hashCode() {
        return Integer.hashCode(this.overscroll) + (this.header.hashCode() * 31);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OverScrollTransition)) {
            return false;
        }
        OverScrollTransition overScrollTransition = (OverScrollTransition) obj;
        if (!Intrinsics.areEqual(this.header, overScrollTransition.header)) {
            return false;
        }
        if (this.overscroll == overScrollTransition.overscroll) {
            return true;
        }
        return false;
    }
}
