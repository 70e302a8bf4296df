/*
 * Lays out a list of words with their 1-based numbers. More than one word is split into two
 * IndexedWordView columns, and a single word becomes one label. setupViews adds the children and
 * their constraints and returns at once for an empty list. It does not remove children added by
 * earlier calls.
 */
package app.ui4;

import android.content.Context;

import java.util.List;

import app.core.DensityUtils;
import app.display.TextFormatUtils;
import app.ledger.transport.ConnectLambda;
import app.ui3.BaseView;
import app.ui3.ThemedConstraintLayout;
import app.wallet.ui2.FontWeight;
import layout.ConstraintParams;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SeedWordsView extends ThemedConstraintLayout {

    public SeedWordsView(Context context) {
        super(context);
    }

    public final void setupViews(List<String> words) {
        Intrinsics.checkNotNullParameter(words, "words");
        if (words.isEmpty()) {
            return;
        }
        // The first column takes the rounded-up half: 12 words give 6 and 6, and 13 words give 7
        // then 6.
        int firstSize = TextFormatUtils.ceilToInt(((double) words.size()) / 2.0d);
        String obj = "";
        if (words.size() > 1) {
            int index = 0;

            String numbers1 = obj;
            String numbers2 = obj;
            String words1 = obj;
            String words2 = obj;

            // Every entry is prefixed with a newline, so two words build "\n1.\n2." and
            // "\nw1\nw2"; substring(1) below strips the leading newline.
            for (Object obj2 : words) {
                int index2 = index + 1;
                // Kotlin's indexed-iteration check: the index goes negative only after more than
                // Integer.MAX_VALUE elements.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                String word = (String) obj2;
                if (index < firstSize) {
                    numbers1 = numbers1 + "\n" + index2 + '.';
                    words1 = words1 + "\n" + word;
                } else {
                    numbers2 = numbers2 + "\n" + index2 + '.';
                    words2 = words2 + "\n" + word;
                }
                index = index2;
            }
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            IndexedWordView wordView1 = new IndexedWordView(context);
            // With two or more words, firstSize is below the list size, so neither column string
            // is empty when substring(1) runs.
            String numbers = numbers1.substring(1);
            Intrinsics.checkNotNullExpressionValue(numbers, "substring(...)");
            String text = words1.substring(1);
            Intrinsics.checkNotNullExpressionValue(text, "substring(...)");
            wordView1.bind(numbers, text);
            Context context2 = getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
            IndexedWordView wordView2 = new IndexedWordView(context2);
            String numbers3 = numbers2.substring(1);
            Intrinsics.checkNotNullExpressionValue(numbers3, "substring(...)");
            String text3 = words2.substring(1);
            Intrinsics.checkNotNullExpressionValue(text3, "substring(...)");
            wordView2.bind(numbers3, text3);
            ConstraintParams constraints = new ConstraintParams(-2, -2);
            addView(wordView1, constraints);
            addView(wordView2, new ConstraintParams(-2, -2));
            // The constraints for both columns come from a ConnectLambda that is given the second
            // column first, then the first column.
            setConstraints(new ConnectLambda(22, wordView2, wordView1));
        } else {

            BaseView wordLabel = new BaseView(getContext());
            wordLabel.setLineSpacing(DensityUtils.dpToPx(4.0f), 1.0f);
            wordLabel.setFontSizeAndWeight(17.0f, FontWeight.Medium);
            // The list has exactly one element here, so this shows the sole word, unnumbered, at
            // size 17 and medium weight.
            wordLabel.setText((CharSequence) CollectionsKt.first(words));
            ConstraintParams constraint = new ConstraintParams(-2, -2);
            addView(wordLabel, constraint);
            setConstraints(new TitleConstraintAction(wordLabel, 1));
        }
    }
}
