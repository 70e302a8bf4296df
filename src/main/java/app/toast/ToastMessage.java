/*
 * Immutable value for one toast: optional icon, required text, optional action title and callback,
 * a display duration and an isError flag. The static block computes DEFAULT_DURATION once as one
 * second in Kotlin's packed Duration form. The constructor takes a bit mask that replaces chosen
 * arguments with defaults. equals, hashCode and toString all cover the same six fields, so two
 * messages are equal only if every field, including the callback, matches.
 */
package app.toast;

import app.camera.LogFormatter;

import app.core2.MathUtils;

import app.permissions.ViewActionTask;

import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import text.ArgEncoder;

import time.DurationValue;

public final class ToastMessage {
    public static final long DEFAULT_DURATION;
    public final long duration;
    public final Function0 onAction;
    public final Integer iconResId;
    public final CharSequence text;
    public final CharSequence actionTitle;
    public final boolean isError;

    static {
        Duration.Companion companion = Duration.Companion;
        DurationUnit unit = DurationUnit.SECONDS;
        Intrinsics.checkNotNullParameter(unit, "unit");
        // One second converted to nanoseconds gives 1.0e9, which is never NaN, so the check below
        // cannot fire for this constant.
        double nanos = companion.convert(1.0, unit, DurationUnit.NANOSECONDS);
        if (Double.isNaN(nanos)) throw new IllegalArgumentException("Duration value cannot be NaN.");
        long raw = MathUtils.roundToLong(nanos);
        long packed;
        // Values outside the nanosecond range are stored as milliseconds
        if (raw < -4611686018426999999L || raw >= 4611686018427000000L) {
            long ms = MathUtils.roundToLong(companion.convert(1.0, unit, DurationUnit.MILLISECONDS));
            packed = DurationKt.toDuration(ms, DurationUnit.MILLISECONDS);
        } else {
            packed = DurationKt.toDuration(raw, DurationUnit.NANOSECONDS);
        }
        DEFAULT_DURATION = packed;
    }

    /**
     * Bit 1 drops the icon, bit 4 drops the action title, bit 8 substitutes DEFAULT_DURATION, bit
     * 16 drops onAction and bit 32 makes isError false. Example: index 24 (8|16) keeps icon and
     * title, uses one second, leaves onAction null and sets isError true.
     */
    public ToastMessage(Integer iconResId, String text, String actionTitle, long duration, ViewActionTask onAction, int index) {
        long resolvedDuration;
        boolean isError;
        Function0 onActionFinal;
        Integer iconFinal;
        String titleFinal;
        if ((index & 8) != 0) {
            resolvedDuration = DEFAULT_DURATION;
        } else {
            resolvedDuration = duration;
        }
        // Text is always required; a null text throws here before any field is assigned.
        Intrinsics.checkNotNullParameter(text, "text");
        if ((index & 1) != 0) {
            iconFinal = null;
        } else {
            iconFinal = iconResId;
        }
        if ((index & 4) != 0) {
            titleFinal = null;
        } else {
            titleFinal = actionTitle;
        }
        if ((index & 16) != 0) {
            onActionFinal = null;
        } else {
            onActionFinal = onAction;
        }
        // isError is true unless bit 32 is set, so a caller must pass that bit to get a non-error
        // toast.
        isError = (index & 32) == 0;
        this.iconResId = iconFinal;
        this.text = text;
        this.actionTitle = titleFinal;
        this.duration = resolvedDuration;
        this.onAction = onActionFinal;
        this.isError = isError;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ToastMessage) {
                ToastMessage other2 = (ToastMessage) other;
                if (Intrinsics.areEqual(this.iconResId, other2.iconResId) && Intrinsics.areEqual(this.text, other2.text) && Intrinsics.areEqual(this.actionTitle, other2.actionTitle)) {
                    long otherDuration = other2.duration;
                    Duration.Companion companion = Duration.Companion;
                    // Durations are compared as their raw packed longs, not by converting units.
                    if (this.duration == otherDuration) {
                        // onAction is compared with equals, so two messages built with different
                        // callback instances are unequal even when every other field matches.
                        if (!Intrinsics.areEqual(this.onAction, other2.onAction) || this.isError != other2.isError) {
                            return false;
                        }
                        return true;
                    }
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        Integer num = this.iconResId;
        int hash = 0;
        // A null icon contributes 0, the same as an absent action title or callback further down.
        if (num == null) {
            num = 0;
        }
        int base = (num * 31) + this.text.hashCode();
        CharSequence charSequence = this.actionTitle;
        if (charSequence != null) {
            hash = charSequence.hashCode();
        }
        // The running hash is multiplied by 31 before each later field is mixed in, so the result
        // depends on field order. The duration goes through LogFormatter.hashLong together with
        // the partial hash.
        int combined = LogFormatter.hashLong(this.duration, (hash + (base * 31)) * 31, 31);
        Function0 action = this.onAction;
        hash = action != null ? action.hashCode() : 0;
        return Boolean.hashCode(this.isError) + ((combined + hash) * 31);
    }

    @Override
    public final String toString() {
        // The label reads "Toast(" rather than the class name.
        StringBuilder builder = new StringBuilder("Toast(iconResId=");
        builder.append(this.iconResId);
        builder.append(", text=");
        builder.append((Object) this.text);
        builder.append(", actionTitle=");
        builder.append((Object) this.actionTitle);
        builder.append(", duration=");
        // The duration is shown in formatted form rather than as its packed long.
        builder.append((Object) DurationValue.format(this.duration));
        builder.append(", onAction=");
        builder.append(this.onAction);
        builder.append(", isError=");
        return ArgEncoder.appendClosing(builder, this.isError, ')');
    }
}
