/*
 * Describes the header's growth from its normal layout toward an expanded one at progress percent.
 * Every progress-dependent getter first scales percent by 0.4, so percent 1 covers only 40% of the
 * path toward the expanded values. The image scale, title scale and subtitle scale stay at 1. The
 * image's vertical offset is the top extra padding captured at construction. The subtitle's
 * vertical position is derived from the title's on each call, and only onEnd calls Strings.update.
 */
package animation2;

import app.camera.GeometryUtils;

import app.core.Dimens;
import app.core.HeaderTransition;

import app.core2.ColorUtils2;

import kotlin.jvm.internal.Intrinsics;

import localization.Strings;

public final class NormalToExpandTransition extends HeaderTransition {

    public final HeaderView header;
    public final float percent;
    public final float cornerRadius;
    public final float translationY;
    public final float scale;
    public final float titleScale;
    public final float subtitleScale;

    public NormalToExpandTransition(HeaderView headerView, float f) {
        this.header = headerView;
        this.percent = f;
        this.cornerRadius = Dimens.dp(12.0f);
        // Captured once, so a later change to the header's top extra padding does not reach this
        // instance.
        this.translationY = headerView.getTopExtraPadding();
        this.scale = 1.0f;
        this.titleScale = 1.0f;
        this.subtitleScale = 1.0f;
    }

    @Override
    public int getStartImageSize() {
        HeaderView headerView;
        headerView = this.header;
        // Grows with the square of 0.4 * percent. Image 360 and width 1080 at percent 1 give 360 +
        // 720 * 0.16 = 475.2, rounded to 475; at percent 0.5 they give 388.8, rounded to 389.
        return ColorUtils2.roundToInt(headerView.getImageSize() + (((float) (headerView.getViewWidth() - headerView.getImageSize())) * ((float) Math.pow((double) (this.percent * 0.4f), (double) 2))));
    }

    @Override
    public int getEndImageSize() {
        // Same value as the start size, recomputed on each call, so start and end never differ
        // within one instance.
        return getStartImageSize();
    }

    @Override
    public float getTranslationX() {
        return 0.0f;
    }

    @Override
    public float getTranslationY() {
        return this.translationY;
    }

    @Override
    public float getScale() {
        return this.scale;
    }

    @Override
    public float getCornerRadius() {
        return this.cornerRadius;
    }

    @Override
    public float getTitleTranslationX() {
        // At percent 1 the title keeps 60% of its compact horizontal offset; at percent 0 it keeps
        // all of it.
        return this.header.getTitleCompactTranslationX() * (1.0f - (this.percent * 0.4f));
    }

    @Override
    public float getTitleTranslationY() {
        HeaderView headerView;
        headerView = this.header;
        float topExtraPadding = headerView.getTopExtraPadding();
        // The first value depends on the live scroll offset: the width minus 80dp, minus how far
        // the real scroll offset exceeds 100dp.
        return GeometryUtils.interpolate(headerView.getViewWidth() - ((float) Dimens.dp(80.0f)) - ((float) (headerView.getRealScrollOffset() - Dimens.dpInt(100))), topExtraPadding + ((float) Dimens.dp(157.0f)), this.percent * 0.4f, topExtraPadding + ((float) Dimens.dp(157.0f)));
    }

    @Override
    public float getTitleScale() {
        return this.titleScale;
    }

    @Override
    public float getSubtitleTranslationX() {
        float subtitleCompactTranslationX = this.header.getSubtitleCompactTranslationX();
        return (1.0f - (this.percent * 0.4f)) * subtitleCompactTranslationX;
    }

    @Override
    public float getSubtitleTranslationY() {
        // Follows the title 36dp lower, plus up to 2.4dp more: at percent 1 the gap is 36 + 6 *
        // 0.4 = 38.4dp.
        return getTitleTranslationY() + ((float) Dimens.dpInt(36)) + (((float) Dimens.dpInt(6)) * this.percent * 0.4f);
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
        return "NormalToExpand(headerView=" + this.header + ", percent=" + this.percent + ')';
    }

    public final int hashCode() {
        return Float.hashCode(this.percent) + (this.header.hashCode() * 31);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NormalToExpandTransition)) {
            return false;
        }
        NormalToExpandTransition normalToExpandTransition = (NormalToExpandTransition) obj;
        if (!Intrinsics.areEqual(this.header, normalToExpandTransition.header)) {
            return false;
        }
        if (Float.compare(this.percent, normalToExpandTransition.percent) == 0) {
            return true;
        }
        return false;
    }
}
