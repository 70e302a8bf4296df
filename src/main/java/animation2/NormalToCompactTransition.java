/*
 * Describes the header's collapse from its normal layout toward a compact one at a progress
 * fraction percent, as an immutable value of HeaderTransition. The constructor caches the image
 * sizes, the corner radius and the two text scales. The getters compute the image, title and
 * subtitle offsets on each call from the header's current measurements. Most of them hand a fixed
 * dp-based value, the compact value and percent to GeometryUtils.interpolate. Both lifecycle hooks
 * call Strings.update. Equality and hashing use only the header and percent, so two instances at
 * the same progress compare equal.
 */
package animation2;

import app.camera.GeometryUtils;

import app.core.Dimens;
import app.core.HeaderTransition;

import kotlin.jvm.internal.Intrinsics;

import localization.Strings;

public final class NormalToCompactTransition extends HeaderTransition {

    public final HeaderView header;
    public final float percent;
    public final int startImageSize;
    public final int endImageSize;
    public final float cornerRadius;
    public final float titleScale;
    public final float subtitleScale;

    public NormalToCompactTransition(HeaderView headerView, float f) {
        this.header = headerView;
        this.percent = f;
        this.startImageSize = headerView.getImageSize();
        // Read from the same getter as startImageSize, so the image size stays fixed in this
        // transition and any shrinking comes from getScale.
        this.endImageSize = headerView.getImageSize();
        this.cornerRadius = Dimens.dp(12.0f);
        // Shrinks linearly with progress: percent 1 gives 0.677 and percent 0.5 gives 0.8385.
        this.titleScale = 1.0f - (f * 0.323f);
        // Percent 1 gives 0.85, so the subtitle shrinks less than the title.
        this.subtitleScale = 1.0f - (f * 0.15f);
    }

    @Override
    public int getStartImageSize() {
        return this.startImageSize;
    }

    @Override
    public int getEndImageSize() {
        return this.endImageSize;
    }

    @Override
    public float getTranslationX() {
        // First value, for example: view width 1080 and image size 360 give -(720) / 2 + 17 =
        // -343. The 17 is added as is, not through Dimens.dp.
        return GeometryUtils.interpolate(-(this.header.getViewWidth() - this.header.getImageSize()) / 2.0f + 17.0f, 0.0f, this.percent, 0.0f);
    }

    @Override
    public float getTranslationY() {
        float topExtraPadding = this.header.getTopExtraPadding();
        // The first value sits 105dp above the top extra padding; the second and fourth are the
        // padding itself.
        return GeometryUtils.interpolate(this.header.getTopExtraPadding() - ((float) Dimens.dp(105.0f)), topExtraPadding, this.percent, topExtraPadding);
    }

    @Override
    public float getScale() {
        // Computed on each call rather than cached; percent 1 gives 0.28 and percent 0.5 gives
        // 0.64.
        return 1.0f - (this.percent * 0.72f);
    }

    @Override
    public float getCornerRadius() {
        return this.cornerRadius;
    }

    @Override
    public float getTitleTranslationX() {
        float titleCompactTranslationX = this.header.getTitleCompactTranslationX();
        return GeometryUtils.interpolate(Dimens.dp(96.0f), titleCompactTranslationX, this.percent, titleCompactTranslationX);
    }

    @Override
    public float getTitleTranslationY() {
        float topExtraPadding = this.header.getTopExtraPadding();
        // The title's first value sits 53dp above the padding and the other two sit 157dp below
        // it; the subtitle uses 28dp and 193dp the same way.
        return GeometryUtils.interpolate(this.header.getTopExtraPadding() - ((float) Dimens.dp(53.0f)), topExtraPadding + ((float) Dimens.dp(157.0f)), this.percent, topExtraPadding + ((float) Dimens.dp(157.0f)));
    }

    @Override
    public float getTitleScale() {
        return this.titleScale;
    }

    @Override
    public float getSubtitleTranslationX() {
        float subtitleCompactTranslationX = this.header.getSubtitleCompactTranslationX();
        return GeometryUtils.interpolate(Dimens.dp(98.0f), subtitleCompactTranslationX, this.percent, subtitleCompactTranslationX);
    }

    @Override
    public float getSubtitleTranslationY() {
        float topExtraPadding = this.header.getTopExtraPadding();
        return GeometryUtils.interpolate(this.header.getTopExtraPadding() - ((float) Dimens.dp(28.0f)), topExtraPadding + ((float) Dimens.dp(193.0f)), this.percent, topExtraPadding + ((float) Dimens.dp(193.0f)));
    }

    @Override
    public float getSubtitleScale() {
        return this.subtitleScale;
    }

    @Override
    public void onStart() {
        Strings.update();
    }

    @Override
    public void onEnd() {
        Strings.update();
    }

    public final String toString() {
        return "NormalToCompact(headerView=" + this.header + ", percent=" + this.percent + ')';
    }

    public final int hashCode() {
        return Float.hashCode(this.percent) + (this.header.hashCode() * 31);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NormalToCompactTransition)) {
            return false;
        }
        NormalToCompactTransition normalToCompactTransition = (NormalToCompactTransition) obj;
        if (!Intrinsics.areEqual(this.header, normalToCompactTransition.header)) {
            return false;
        }
        // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, which
        // matches Float.hashCode in hashCode.
        if (Float.compare(this.percent, normalToCompactTransition.percent) == 0) {
            return true;
        }
        return false;
    }
}
