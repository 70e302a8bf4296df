/*
 * Presents one quiz question as a number label plus a wrapping set of rounded word chips, one of
 * which is the expected word. bind finds the word in the shared word list, takes up to three
 * neighbouring words as the other options, shuffles them with the answer and rebuilds the chips. A
 * Flow helper lays the chips out in rows with 8dp gaps. onInitialize places the Flow in the words
 * container, where it arranges the chips by id. highlightWord recolors one chip after a choice,
 * and markCorrect disables the whole view.
 */
package app.ui4;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.helper.widget.Flow;

import app.ui.home.SelectionClickListener;
import app.core.DensityUtils;
import app.core.ViewExtensionsKt;
import app.core.ViewUtils;
import app.ui3.BaseView;
import app.ui3.ThemeAware;
import app.ui3.ThemedConstraintLayout;
import app.wallet.ui2.FontLoader;
import kotlin.jvm.internal.Intrinsics;
import layout.ConstraintParams;
import theme.ColorRole;
import theme.ColorRoles;
import text.ArgEncoder;
import app.mnemonic.WordList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.random.Random;
import androidx.core.view.ViewGroupKt;

public final class WordQuizView extends ThemedConstraintLayout implements ThemeAware {
    /**
     * A fixed-size list view over WordList.words; bind searches it with indexOf, so the first
     * match wins.
     */
    public final List allWords;
    public final BaseView numberLabel;
    public final Function0 onSelect;
    public String currentWord;
    public List shuffledOptions;
    /**
     * Reset to null on every bind.
     */
    public Integer selectedIndex;
    public boolean validatedAndWrong;
    public final ThemedConstraintLayout wordsContainer;
    public final Flow wordFlow;
    public final ArrayList wordViews;

    public WordQuizView(Context context, Function0 action) {
        super(context);
        this.onSelect = action;
        BaseView baseView = ArgEncoder.createTextView(context, 17.0f, null);
        baseView.setTextColor(ColorRole.SecondaryText);
        baseView.setGravity(8388629);
        this.numberLabel = baseView;
        this.wordsContainer = new ThemedConstraintLayout(context);
        Flow flow = new Flow(context);
        flow.setId(View.generateViewId());
        flow.setWrapMode(1);
        flow.setHorizontalStyle(2);
        flow.setHorizontalAlign(0);
        flow.setHorizontalBias(0.0f);
        flow.setHorizontalGap(DensityUtils.dp(8));
        flow.setVerticalGap(DensityUtils.dp(8));
        this.wordFlow = flow;
        this.wordViews = new ArrayList();
        this.allWords = ArraysKt.asList(WordList.words);
    }

    public final void setValidatedAndWrong(boolean z) {
        this.validatedAndWrong = z;
    }

    /** A word answered right stays as it is: its options no longer take taps. */
    public final void markCorrect() {
        this.validatedAndWrong = false;
        disableRecursively();
    }

    /**
     * Replaces every chip: the old ones are removed from the container, one new chip per word is
     * built with a fresh id, and the ids go to the Flow in list order.
     */
    private final void setupWordViews(List<String> list) {
        Iterator it = this.wordViews.iterator();
        while (it.hasNext()) {
            this.wordsContainer.removeView((ThemedConstraintLayout) it.next());
        }
        this.wordViews.clear();
        int[] iArr = new int[list.size()];
        Iterator<String> it2 = list.iterator();
        int i = 0;
        while (it2.hasNext()) {
            String word = it2.next();
            int i2 = i + 1;
            Context context = getContext();
            BaseView baseView = new BaseView(context);
            baseView.setId(View.generateViewId());
            baseView.setText(word);
            baseView.setTextColor(ColorRole.PrimaryText);
            baseView.setFont(FontLoader.scaledSize(16.0f), null);
            ViewUtils.applyPadding(baseView, 14, 14, 14, 14);
            // The resolved color set here replaces the role-based color set two lines up.
            baseView.setTextColor(ColorRoles.resolve(ColorRole.PrimaryText));
            Context context2 = getContext();
            ThemedConstraintLayout themedConstraintLayout3 = new ThemedConstraintLayout(context2);
            themedConstraintLayout3.addView(baseView);
            themedConstraintLayout3.setConstraints(new TitleConstraintAction(baseView, 0));
            // The 2dp border uses the background color, so it stays invisible until highlightWord
            // swaps in another color.
            ThemedConstraintLayout.applyBackground(themedConstraintLayout3, ColorRoles.resolve(ColorRole.Background), DensityUtils.dpF(16.0f), ColorRoles.resolve(ColorRole.Background), DensityUtils.dp(2), 32);
            ThemedConstraintLayout.applyRipple(themedConstraintLayout3, ColorRoles.resolve(ColorRole.BackgroundRipple), DensityUtils.dpF(16.0f), 4);
            // Each chip reports its position in the shuffled list, not its position in the word
            // list.
            themedConstraintLayout3.setOnClickListener(new SelectionClickListener(this, i, 1));
            this.wordViews.add(themedConstraintLayout3);
            this.wordsContainer.addView(themedConstraintLayout3, new ConstraintParams(-2, -2));
            iArr[i] = themedConstraintLayout3.getId();
            i = i2;
        }
        // The Flow places views by id, so only chips listed here are laid out by it.
        this.wordFlow.setReferencedIds(iArr);
    }

    @Override
    public final void onInitialize() {
        // The number label is a fixed 28x52dp box; the words container gets zero width so its
        // constraints size it.
        ConstraintParams constraintParams = new ConstraintParams(DensityUtils.dp(28), DensityUtils.dp(52));
        addView(this.numberLabel, constraintParams);
        constraintParams = new ConstraintParams(0, -2);
        addView(this.wordsContainer, constraintParams);
        constraintParams = new ConstraintParams(-1, -2);
        this.wordsContainer.addView(this.wordFlow, constraintParams);
        setConstraints(new TitleRowConstraintAction(this, 0));
        this.wordsContainer.setConstraints(new TitleRowConstraintAction(this, 1));
    }

    /**
     * i indexes wordViews, which follows the shuffled options; i2 colors the border only when z is
     * true and always colors the text, animated over 250ms.
     */
    public final void highlightWord(int i, int i2, boolean z) {
        ThemedConstraintLayout themedConstraintLayout3 = (ThemedConstraintLayout) this.wordViews.get(i);
        ThemedConstraintLayout.applyBackground(themedConstraintLayout3, ColorRoles.resolve(ColorRole.Background), DensityUtils.dpF(16.0f), z ? i2 : ColorRoles.resolve(ColorRole.Background), DensityUtils.dp(2), 48);
        Iterator it2 = ViewGroupKt.iterator(themedConstraintLayout3);
        // Only the chip's first child is animated, and only if it is a BaseView.
        Object obj = it2.hasNext() ? it2.next() : null;
        BaseView label = obj instanceof BaseView ? (BaseView) obj : null;
        if (label != null) {
            label.animateTextColor(i2, 250L);
        }
    }

    public final void showQuestion(int i, String word) {
        bind(i, word);
    }

    public final void bind(int i, String word) {
        this.selectedIndex = null;
        // Turns taps back on after markCorrect turned them off, so the view can be reused for a
        // new question.
        enableRecursively();
        this.currentWord = word;
        List allWords = this.allWords;
        int indexOf = allWords.indexOf(word);
        Collection neighbours;
        if (indexOf == -1) {
            // A word missing from the list leaves the answer as the only option.
            neighbours = CollectionsKt.emptyList();
        } else {
            // Take the words around the correct one in the word list as the other options
            int before = Random.Default.nextInt(4);
            int start = indexOf - before;
            // Near the edges the clamps shrink the set instead of shifting it: with the answer at
            // 1 and before = 3, only word 0 comes before it and end = 2 gives an empty tail, so
            // there are just two options.
            List preceding = allWords.subList(start < 0 ? 0 : start, indexOf);
            indexOf++;
            int end = 3 - before + indexOf;
            int size = allWords.size();
            neighbours = CollectionsKt.plus(preceding, allWords.subList(indexOf, end > size ? size : end));
        }
        // The answer is appended last and then shuffled, so its position among the chips is
        // random.
        List options = CollectionsKt.toMutableList((Iterable) CollectionsKt.plus(neighbours, word));
        Collections.shuffle(options);
        this.shuffledOptions = options;
        BaseView baseView = this.numberLabel;
        baseView.setFont(17.0f, null);
        // Shows the question number with a trailing dot, e.g. 5 becomes "5.".
        baseView.setText(i + ".");
        baseView.setTextColor(ColorRole.SecondaryText);
        List shuffled = this.shuffledOptions;
        Intrinsics.checkNotNull(shuffled);
        setupWordViews(shuffled);
    }

    @Override
    public final void applyTheme() {
        // Rebuilds each chip's rounded background and ripple from the current theme colors; text
        // colors are left as they are.
        Iterator it = this.wordViews.iterator();
        while (it.hasNext()) {
            ThemedConstraintLayout themedConstraintLayout = (ThemedConstraintLayout) it.next();
            ViewExtensionsKt.setRoundedBackgroundWithOutline(themedConstraintLayout, ColorRoles.resolve(ColorRole.Background), DensityUtils.dpF(16.0f), false);
            ThemedConstraintLayout.applyRipple(themedConstraintLayout, ColorRoles.resolve(ColorRole.BackgroundRipple), DensityUtils.dpF(16.0f), 4);
        }
    }

    public final Function0 getOnSelect() {
        return this.onSelect;
    }
}
