/*
 * Boxes one mutable float; the int constructor leaves it at 0.
 */
package swipe;

public final class FloatHolder {
    public float value;

    public FloatHolder() {
        value = 0.0f;
    }

    public FloatHolder(float value) {
        this.value = value;
    }

    public FloatHolder(int i) {
    }
}
