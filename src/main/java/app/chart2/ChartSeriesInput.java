/*
 * Describes one chart series: a required id, a name, a color int and a raw list of values, with
 * value-based equality over all four.
 */
package app.chart2;

import java.util.ArrayList;

import app.camera.LogFormatter;
import app.display.ColorMath;

public final class ChartSeriesInput {

    public final String    id;
    public final String    name;
    public final int       color;
    public final ArrayList values;

    public ChartSeriesInput(String str, String str2, int i, ArrayList arrayList) {
        // Only id is null-checked. equals calls name.equals and values.equals, and hashCode calls
        // values.hashCode, so a null name or values list can make those methods throw instead of
        // returning a result.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "id");
        this.id = str;
        this.name = str2;
        this.color = i;
        this.values = arrayList;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {

        if (this != obj) {
            if (obj instanceof ChartSeriesInput) {
                ChartSeriesInput chartSeriesInput = (ChartSeriesInput) obj;
                if (kotlin.jvm.internal.Intrinsics.areEqual(id, chartSeriesInput.id) && name.equals(chartSeriesInput.name) && color == chartSeriesInput.color && values.equals(chartSeriesInput.values)) {
                    return true;
                }
            }

            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Passes id, name and color through LogFormatter.b and ColorMath.d, then adds the list's
        // hash. Changing the list's contents after construction therefore changes the hash.
        return this.values.hashCode() + ColorMath.d(this.color, LogFormatter.b(id.hashCode() * 31, this.name, 31), 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ChartSeriesInput(id=" + this.id + ", name=" + this.name + ", color=" + this.color + ", values=" + this.values + ')';
    }
}
