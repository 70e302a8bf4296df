/*
 * A stateless rounding that stands for a fixed ratio of 0.3; every instance equals every other,
 * and all instances share one hash.
 */
package app.chain.view;

public final class RadiusRatioModel extends Rounding {
    @Override
    public final boolean equals(Object a) {
        if (this == a) return true;
        if (!(a instanceof RadiusRatioModel)) return false;
        return Float.compare(0.3f, 0.3f) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(0.3f);
    }

    @Override
    public final String toString() {
        return "RadiusRatio(ratio=0.3)";
    }
}
