/*
 * Immutable description of one image to display: a source, an optional sub-image resource and
 * animation, a rounding, a placeholder shape and a scale type. Equality covers all six fields, and
 * hashCode folds the same six fields in the same order. Two helpers build variants: copyWith
 * carries chosen fields of an existing content over, and the mask constructor substitutes shared
 * defaults before delegating to the main constructor.
 */
package app.chain.view;

import java.util.Objects;
import core.ImageSource;
import com.facebook.drawee.drawable.ScalingUtils.ScaleType;

import kotlin.jvm.internal.Intrinsics;

import scale.ScaleDefaults;

import app.display.ColorMath;

public final class ImageContent {
    public final ImageSource image;
    public final int subImageRes;
    public final int subImageAnimation;
    public final Rounding rounding;
    public final PopupShape placeholder;
    public final ScaleType scaleType;

    public ImageContent(ImageSource image, int subImageRes, int subImageAnimation, Rounding rounding, PopupShape placeholder, ScaleType scaleType) {
        // Only rounding, placeholder and scaleType are null-checked; image may be null and the two
        // int fields have no range check.
        Intrinsics.checkNotNullParameter(rounding, "rounding");
        Intrinsics.checkNotNullParameter(placeholder, "placeholder");
        Intrinsics.checkNotNullParameter(scaleType, "scaleType");
        this.image = image;
        this.subImageRes = subImageRes;
        this.subImageAnimation = subImageAnimation;
        this.rounding = rounding;
        this.placeholder = placeholder;
        this.scaleType = scaleType;
    }

    /**
     * Bit 2 of flags keeps the old subImageRes and bit 32 keeps the old scaleType; a cleared bit
     * replaces them with 0 and the shared default scale. Image, animation, rounding and
     * placeholder are always carried over. Example: flags 34 keeps both fields, while flags 0
     * yields subImageRes 0 with the default scale.
     */
    public static ImageContent copyWith(ImageContent content, int flags) {
        ScaleType defaultScale = ScaleDefaults.defaultScale;
        int subImageRes = (flags & 2) != 0 ? content.subImageRes : 0;
        ScaleType scaleType = (flags & 32) != 0 ? content.scaleType : defaultScale;
        return new ImageContent(content.image, subImageRes, content.subImageAnimation, content.rounding, content.placeholder, scaleType);
    }

    @Override
    public final boolean equals(Object a) {
        if (this == a) return true;
        if (!(a instanceof ImageContent)) return false;
        ImageContent imageContent = (ImageContent) a;
        if (!Intrinsics.areEqual(this.image, imageContent.image)) return false;
        if (this.subImageRes != imageContent.subImageRes) return false;
        if (this.subImageAnimation != imageContent.subImageAnimation) return false;
        if (!Intrinsics.areEqual(this.rounding, imageContent.rounding)) return false;
        if (!Intrinsics.areEqual(this.placeholder, imageContent.placeholder)) return false;
        if (!Intrinsics.areEqual(this.scaleType, imageContent.scaleType)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // equals accepts a null image, so a null image hashes as 0.
        int hashCode = Objects.hashCode(this.image);
        // Folds image, subImageRes, subImageAnimation, rounding, placeholder and scaleType in that
        // order, multiplying by 31 between steps, so contents that are equal by equals hash alike.
        return this.scaleType.hashCode() + ((this.placeholder.hashCode() + ((this.rounding.hashCode() + ColorMath.mix(this.subImageAnimation, ColorMath.mix(this.subImageRes, hashCode * 31, 31), 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "Content(image=" + this.image + ", subImageRes=" + this.subImageRes + ", subImageAnimation=" + this.subImageAnimation + ", rounding=" + this.rounding + ", placeholder=" + this.placeholder + ", scaleType=" + this.scaleType + ")";
    }

    // Bits of defaultsMask select the default for the matching argument
    public ImageContent(ImageSource image, int subImageRes, int subImageAnimation, Rounding rounding, PopupShape placeholder, int defaultsMask) {
        // Bit 2 zeroes subImageRes, bit 4 zeroes subImageAnimation, and bits 8 and 16 pick the
        // shared default rounding and placeholder. No scale type is passed here, so bit 32 only
        // chooses between two shared scales. Example: mask 6 keeps the given rounding and
        // placeholder but zeroes both ints.
        this(image, (defaultsMask & 2) != 0 ? 0 : subImageRes, (defaultsMask & 4) != 0 ? 0 : subImageAnimation,
                (defaultsMask & 8) != 0 ? DefaultRounding.INSTANCE : rounding,
                (defaultsMask & 16) != 0 ? DefaultPlaceholder.INSTANCE : placeholder,
                (defaultsMask & 32) != 0 ? ScaleDefaults.fallbackScale : ScaleDefaults.alternateScale);
    }
}
