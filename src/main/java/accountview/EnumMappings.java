/*
 * Static tables that turn enum ordinals into 1-based switch case numbers, built once when the
 * class loads; a slot left at 0 matches no case.
 */
package accountview;

import accountlist.LayoutMode;

import chain.Chain;

// Ordinal lookup tables for switches over enums.
public abstract class EnumMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Chain ordinal 1 maps to case 1 and ordinal 0 to case 2.
        int[] chainTypeMapping = new int[Chain.values().length];
        try {
            chainTypeMapping[1] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            chainTypeMapping[0] = 2;
        } catch (NoSuchFieldError unused) {
        }
        // LayoutMode ordinals 0 to 3 map to cases 1 to 4. The table is sized to the enum, so the
        // enum needs at least four constants.
        int[] iArr = new int[LayoutMode.values().length];
        try {
            iArr[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[1] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[2] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[3] = 4;
        } catch (NoSuchFieldError unused) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
