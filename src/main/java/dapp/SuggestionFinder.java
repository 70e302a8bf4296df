package dapp;

import java.util.ArrayList;
import java.util.List;

/** Finds the words of a word list that the typed text can complete to, in list order. */
public final class SuggestionFinder {

    private SuggestionFinder() {
    }

    public static List<String> findMatches(String typed, String[] words) {
        ArrayList<String> matches = new ArrayList<>();
        if (typed == null || typed.isEmpty() || words == null) {
            return matches;
        }
        for (String word : words) {
            if (word.startsWith(typed)) {
                matches.add(word);
            }
        }
        return matches;
    }
}
