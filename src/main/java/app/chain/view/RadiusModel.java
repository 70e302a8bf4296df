/*
 * A rounding with a fixed corner radius. It is compared with Float.compare, so NaN equals NaN and
 * 0.0 differs from -0.0, and its Float.hashCode agrees with that comparison.
 */
package app.chain.view;

public final class RadiusModel extends Rounding {
    public final float radius;

    public RadiusModel(float radius) {
        this.radius = radius;
    }

    @Override
    public final boolean equals(Object a) {
        if (this == a) return true;
        if (!(a instanceof RadiusModel)) return false;
        RadiusModel radiusModel = (RadiusModel) a;
        return Float.compare(this.radius, radiusModel.radius) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.radius);
    }

    @Override
    public final String toString() {
        return "Radius(radius=" + this.radius + ")";
    }
}
