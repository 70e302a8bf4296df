package app.core2;

import java.util.ArrayList;
import java.util.List;

import app.ui.textanimation.TextRange;

/**
 * The characters a text change keeps, for animating them from their old place to their new one.
 */
public final class TextMatcher {
    private TextMatcher() {
    }

    /**
     * Pairs the characters kept from previous in text, in order, as many as possible (a longest
     * common subsequence): each pair's start is the index in previous and its end the index in text.
     */
    public static List<TextRange> matchChars(CharSequence previous, CharSequence text) {
        int n = previous.length();
        int m = text.length();
        int[][] common = new int[n + 1][m + 1];
        for (int i = n - 1; i >= 0; i--) {
            for (int j = m - 1; j >= 0; j--) {
                common[i][j] = previous.charAt(i) == text.charAt(j)
                        ? common[i + 1][j + 1] + 1
                        : Math.max(common[i + 1][j], common[i][j + 1]);
            }
        }
        List<TextRange> matches = new ArrayList<>();
        int i = 0;
        int j = 0;
        while (i < n && j < m) {
            if (previous.charAt(i) == text.charAt(j)) {
                TextRange range = new TextRange();
                range.start = i;
                range.end = j;
                matches.add(range);
                i++;
                j++;
            } else if (common[i + 1][j] >= common[i][j + 1]) {
                i++;
            } else {
                j++;
            }
        }
        return matches;
    }

    /**
     * Where a kept character is drawn at progress (0 at its old place, 1 at its new one): the old x is
     * previousLeft plus the widths of the old characters before it, the new x is left plus the widths
     * of the new characters before it.
     */
    public static float computeOffset(int previousIndex, int index, float progress, float left, float previousLeft,
                                      List<Float> widths, List<Float> previousWidths) {
        float from = previousLeft;
        for (int k = 0; k < previousIndex && k < previousWidths.size(); k++) {
            from += previousWidths.get(k);
        }
        float to = left;
        for (int k = 0; k < index && k < widths.size(); k++) {
            to += widths.get(k);
        }
        return from + (to - from) * progress;
    }
}
