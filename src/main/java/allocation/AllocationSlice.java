package allocation;

/** One slice of an allocation bar: its legend label, its colour (ARGB) and its share of the whole (0..1). */
public final class AllocationSlice {
    public final String label;
    public final int color;
    public final float fraction;

    public AllocationSlice(String label, int color, float fraction) {
        this.label = label;
        this.color = color;
        this.fraction = fraction;
    }
}
