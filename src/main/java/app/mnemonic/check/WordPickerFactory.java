/*
 * Builds the word-check screen's views, picked by the branch index. Branch 0 creates the
 * illustrated header, which lists the word numbers the user must recall. The default branch
 * creates the content layout: it adds the header, the error label and one quiz row per candidate
 * number, records each row in the screen's selectedWords, then applies ConstraintsApplier branch
 * 2. That branch reads selectedWords, so the rows must be added to the list before setConstraints
 * is called.
 */
package app.mnemonic.check;

import android.content.Context;
import android.view.ViewGroup;

import com.tonorganizationae.wallet.R;

import app.assets.ActionTask;
import app.camera.LogFormatter;
import app.core.MapUtilsKt;
import app.display.TextFormatUtils;
import localization.Strings;
import app.ui3.ThemedConstraintLayout;
import app.ui4.AnimationItem;
import app.ui4.IllustratedView;
import app.ui4.WordQuizView;

import dapp.ValueMapper;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;

public final class WordPickerFactory implements kotlin.jvm.functions.Function0 {
    public final int branch;
    public final Context context;
    public final WordCheckScreen fragment;

    public WordPickerFactory(Context context, WordCheckScreen wordCheckScreen, int i) {
        this.branch = i;
        this.context = context;
        this.fragment = wordCheckScreen;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.branch;
        Context context = this.context;
        WordCheckScreen wordCheckScreen = this.fragment;
        switch (i) {
            case 0:
                // The shuffled word numbers are joined with ", " and no limit, then wrapped in **
                // so the bold-markdown step renders them bold. The result fills the word_numbers
                // placeholder of the localized list text.
                return new IllustratedView(context, new AnimationItem(R.raw.animation_bill), 0, Strings.localize("Let's Check!"), TextFormatUtils.applyBoldMarkdown(Strings.localize("$check_words_description") + "\n" + Strings.localizeWithArgs("$mnemonic_check_words_list", MapUtilsKt.mapOf(new Pair("%word_numbers%", LogFormatter.surround(new StringBuilder("**"), CollectionsKt.joinToString(wordCheckScreen.shuffledWords, ", ", "", "", -1, "...", new ValueMapper(6)), "**"))))), new MnemonicCheckViewFactory(wordCheckScreen, 4), 12260);
            default:
                ThemedConstraintLayout themedConstraintLayout = new ThemedConstraintLayout(context);
                // Layout direction 0 is left-to-right, fixed regardless of locale.
                themedConstraintLayout.setLayoutDirection(0);
                themedConstraintLayout.addView(wordCheckScreen.getBodyView(), new ViewGroup.LayoutParams(-1, -2));
                // Width 0 lets the constraints set the error label's width, here its 32 side
                // margins.
                themedConstraintLayout.addView(wordCheckScreen.errorLabel, new ViewGroup.LayoutParams(0, -2));
                int i2 = 0;
                for (Object obj : wordCheckScreen.candidates) {
                    int i3 = i2 + 1;
                    // The index is only checked for int overflow, and throws if it wraps negative.
                    if (i2 >= 0) {
                        int intValue = ((Number) obj).intValue();
                        // Each row calls the screen's onWordSelected when a word is chosen.
                        ActionTask actionTask = new ActionTask(0, wordCheckScreen, WordCheckScreen.class, "onWordSelected", "onWordSelected()V", 0, 15);
                        WordQuizView wordQuizView = new WordQuizView(context, actionTask);
                        // Candidate numbers are 1-based positions in words, so candidate 5 shows
                        // words[4]. A value outside 1 to the word count throws an index error.
                        String str = wordCheckScreen.words[intValue - 1];
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "word");
                        wordQuizView.showQuestion(intValue, str);
                        themedConstraintLayout.addView(wordQuizView);
                        // Appending here also sets the top-to-bottom order that ConstraintsApplier
                        // uses to chain the rows.
                        wordCheckScreen.selectedWords.add(wordQuizView);
                        i2 = i3;
                    } else {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                }
                themedConstraintLayout.setConstraints(new ConstraintsApplier(wordCheckScreen, 2));
                return themedConstraintLayout;
        }
    }
}
