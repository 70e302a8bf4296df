/*
 * Immutable value pairing an incoming and an outgoing view with one offset each, with value-based
 * equality, hashing and a readable toString.
 */
package app.indicator;

import android.view.View;

import java.util.Objects;

import app.ui3.BaseView;
import app.display.ColorMath;

public final class LeadingTransition {
    public final View incomingView;
    public final View outgoingView;
    public final float incomingOffset;
    public final float outgoingOffset;

    public LeadingTransition(BaseView incomingView, BaseView outgoingView, float incomingOffset, float outgoingOffset) {
        this.incomingView = incomingView;
        this.outgoingView = outgoingView;
        this.incomingOffset = incomingOffset;
        this.outgoingOffset = outgoingOffset;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LeadingTransition)) return false;
        LeadingTransition that = (LeadingTransition) o;
        if (!Objects.equals(this.incomingView, that.incomingView)) return false;
        if (!Objects.equals(this.outgoingView, that.outgoingView)) return false;
        // Float.compare makes NaN offsets equal to each other and treats 0.0 and -0.0 as
        // different.
        if (Float.compare(this.incomingOffset, that.incomingOffset) != 0) return false;
        return Float.compare(this.outgoingOffset, that.outgoingOffset) == 0;
    }

    @Override
    public final int hashCode() {
        // Unlike equals, which accepts null views through Objects.equals, this calls hashCode on
        // both views directly, so hashing needs them non-null. The multipliers of 31 mix the
        // fields in declaration order.
        int result = this.incomingView.hashCode() * 31;
        result = (this.outgoingView.hashCode() + result) * 31;
        int combined = ColorMath.combineHash(this.incomingOffset, result, 31);
        return Float.hashCode(this.outgoingOffset) + combined;
    }

    @Override
    public final String toString() {
        return "LeadingTransition(incoming=" + this.incomingView + ", outgoing=" + this.outgoingView +
                ", incomingOffset=" + this.incomingOffset + ", outgoingOffset=" + this.outgoingOffset + ")";
    }
}
