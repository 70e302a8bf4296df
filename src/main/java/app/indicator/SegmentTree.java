/*
 * Holds one of three shapes chosen by kind: a range max/min tree over a long array, four ChartMode
 * values, or an empty record whose toString prints mode, version, mask and matrix fields. For kind
 * 0 the query methods answer inclusive-range maximum and minimum in logarithmic time using two
 * flat bottom-up trees; toString formats only kind 2.
 */
package app.indicator;

import java.util.Arrays;

import app.chart.ChartMode;
import app.collections.ListUtils;
import qrcode.ModuleMatrix;
import app.qr.QrMode;
import app.qr.QrVersion;

public final class SegmentTree {
    public final int kind;
    public Object data;
    public Object maxTree;
    public Object minTree;
    public int size;

    public SegmentTree() {
        this.kind = 2; // QR code description
    }

    public SegmentTree(long[] values) {
        this.kind = 0; // range max/min tree
        this.data = values;

        // n is the smallest power of two not below the length, and at least 1, so five values give
        // n = 8 and arrays of 16 slots.
        int n = 1;
        while (n < values.length) {
            n <<= 1;
        }
        this.size = n;

        // Initialize arrays with Long.MIN_VALUE and Long.MAX_VALUE respectively
        long[] maxArr = new long[2 * n];
        // Unused leaves keep these sentinels, which never win a max or min, so the padding does
        // not affect results.
        Arrays.fill(maxArr, Long.MIN_VALUE);
        this.maxTree = maxArr;

        long[] minArr = new long[2 * n];
        Arrays.fill(minArr, Long.MAX_VALUE);
        this.minTree = minArr;

        // Build the trees
        for (int i = 0; i < values.length; i++) {
            ((long[]) maxTree)[n + i] = ((long[]) data)[i];
            ((long[]) minTree)[n + i] = ((long[]) data)[i];
        }
        // Node i covers its children 2i and 2i+1, and index 0 is unused.
        for (int i = n - 1; i > 0; i--) {
            ((long[]) maxTree)[i] = Math.max(((long[]) maxTree)[2 * i], ((long[]) maxTree)[2 * i + 1]);
            ((long[]) minTree)[i] = Math.min(((long[]) minTree)[2 * i], ((long[]) minTree)[2 * i + 1]);
        }
    }

    public SegmentTree(ChartMode mode, ChartMode ecLevel, ChartMode version, int maskPattern) {
        this.kind = 1;
        this.data = mode;
        this.maxTree = ecLevel;
        this.minTree = version;
        this.size = maskPattern;
    }

    /**
     * The range is inclusive, with l below 0 clamped to 0 and r clamped to the last index. For
     * size 8 and query 2..5, leaves 10 and 13 are inner children, so both climb to nodes 5 and 6;
     * node 5 (values 2–3) and node 6 (values 4–5) are taken, and then the bounds cross.
     */
    public long queryMax(int l, int r) {
        long[] tree = (long[]) maxTree;
        int n = size;
        int safeRight = Math.min(r, ListUtils.lastIndex((long[]) data));
        int left = n + (l < 0 ? 0 : l);
        int right = n + safeRight;
        long maxVal = Long.MIN_VALUE;
        while (left <= right) {
            if ((left & 1) == 1) {
                maxVal = Math.max(maxVal, tree[left]);
                left++;
            }
            if ((right & 1) == 0) {
                maxVal = Math.max(maxVal, tree[right]);
                right--;
            }
            left >>= 1;
            right >>= 1;
        }
        // An empty range yields 0 instead of the sentinel, and a real Long.MIN_VALUE maximum also
        // reads as 0.
        return maxVal == Long.MIN_VALUE ? 0L : maxVal;
    }

    public long queryMin(int l, int r) {
        long[] tree = (long[]) minTree;
        int n = size;
        int safeRight = Math.min(r, ListUtils.lastIndex((long[]) data));
        int left = n + (l < 0 ? 0 : l);
        int right = n + safeRight;
        long minVal = Long.MAX_VALUE;
        while (left <= right) {
            if ((left & 1) == 1) {
                minVal = Math.min(minVal, tree[left]);
                left++;
            }
            if ((right & 1) == 0) {
                minVal = Math.min(minVal, tree[right]);
                right--;
            }
            left >>= 1;
            right >>= 1;
        }
        // As in queryMax, an empty range or a true Long.MAX_VALUE minimum returns 0.
        return minVal == Long.MAX_VALUE ? 0L : minVal;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 2: {
                StringBuilder result = new StringBuilder(200);
                result.append("<<\n mode: ");
                result.append((Object) ((QrMode) this.data));
                result.append("\n ecLevel: ");
                // The error-correction level is printed as the fixed text H, not read from any
                // field.
                result.append("H");
                result.append("\n version: ");
                result.append((Object) ((QrVersion) this.maxTree));
                result.append("\n maskPattern: ");
                result.append(this.size);
                if ((ModuleMatrix) this.minTree == null) {
                    result.append("\n matrix: null\n");
                } else {
                    result.append("\n matrix:\n");
                    result.append((Object) ((ModuleMatrix) this.minTree));
                }
                result.append(">>\n");
                return result.toString();
            }
            default:
                return super.toString();
        }
    }
}
