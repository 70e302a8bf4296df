/*
 * Implements one Comparator that switches on kind. Most kinds delegate to a stored two-argument
 * callback and use the integer it returns. Kind 1 orders camera output configurations by the class
 * of their surface container, and the default kind orders buttons of a MaterialButtonToggleGroup.
 * The target field holds whatever that kind needs, a callback or the toggle group, and is cast on
 * every call.
 */
package k6;

import android.media.MediaCodec;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import androidx.camera.core.Preview;

import app.animation2.DispatchCallback;

import kotlin.jvm.functions.Function2;

import androidx.camera.core.impl.SessionConfig;

import gp.ValueComparator;

import addaccount.AccountLoadingCallback;

import dapp.SortFunction;

import androidx.camera.core.streamsharing.StreamSharing;

import java.util.Comparator;

public final class SortComparator implements Comparator {
    public final int kind;
    /**
     * Its type must match kind: a Function2 for 0, DispatchCallback for 2, SortFunction for 3 to
     * 5, ValueComparator for 6 to 8, AccountLoadingCallback for 9, and MaterialButtonToggleGroup
     * otherwise.
     */
    public final Object target;

    public SortComparator(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int i = this.kind;
        Object obj3 = this.target;
        switch (i) {
            case 0:
                // The callback's result must be a Number; only its sign sets the order, as in
                // Comparator.compare.
                return ((Number) ((Function2) obj3).invoke(obj, obj2)).intValue();
            case 1: {
                SessionConfig.OutputConfig first = (SessionConfig.OutputConfig) obj;
                SessionConfig.OutputConfig second = (SessionConfig.OutputConfig) obj2;
                // MediaCodec outputs sort last, Preview and StreamSharing outputs first
                Class firstClass = first.getSurface().getContainerClass();
                int secondPriority = 0;
                // Priorities are 0, 1 or 2, so the subtraction cannot overflow. Example:
                // MediaCodec (2) against Preview (0) gives 2 - 0 = 2, which places the
                // MediaCodec entry after it.
                int firstPriority = firstClass == MediaCodec.class ? 2 : firstClass != Preview.class && firstClass != StreamSharing.class ? 1 : 0;
                // Applies the same three-way ranking as for the first output, written as separate
                // branches.
                Class secondClass = second.getSurface().getContainerClass();
                if (secondClass == MediaCodec.class) {
                    secondPriority = 2;
                } else if (secondClass != Preview.class && secondClass != StreamSharing.class) {
                    secondPriority = 1;
                }
                return firstPriority - secondPriority;
            }
            case 2:
                return ((Number) ((DispatchCallback) obj3).invoke(obj, obj2)).intValue();
            case 3:
                return ((Number) ((SortFunction) obj3).invoke(obj, obj2)).intValue();
            case 4:
                return ((Number) ((SortFunction) obj3).invoke(obj, obj2)).intValue();
            case 5:
                return ((Number) ((SortFunction) obj3).invoke(obj, obj2)).intValue();
            case 6:
                return ((Number) ((ValueComparator) obj3).invoke(obj, obj2)).intValue();
            case 7:
                return ((Number) ((ValueComparator) obj3).invoke(obj, obj2)).intValue();
            case 8:
                return ((Number) ((ValueComparator) obj3).invoke(obj, obj2)).intValue();
            case 9:
                return ((Number) ((AccountLoadingCallback) obj3).invoke(obj, obj2)).intValue();
            default:
                MaterialButtonToggleGroup group = (MaterialButtonToggleGroup) obj3;
                MaterialButton a = (MaterialButton) obj;
                MaterialButton b = (MaterialButton) obj2;
                // Boolean ordering puts false first, so unchecked buttons sort before checked
                // ones; for example, a checked a against an unchecked b gives 1, which places a
                // after b.
                int compareTo = Boolean.valueOf(a.isChecked()).compareTo(Boolean.valueOf(b.isChecked()));
                if (compareTo == 0) {
                    compareTo = Boolean.valueOf(a.isPressed()).compareTo(Boolean.valueOf(b.isPressed()));
                    if (compareTo == 0) {
                        // Buttons that tie on both checked and pressed state fall back to their
                        // order as children of the group.
                        return Integer.compare(group.indexOfChild(a), group.indexOfChild(b));
                    }
                }
                return compareTo;
        }
    }
}
