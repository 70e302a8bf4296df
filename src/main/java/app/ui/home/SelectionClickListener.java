/*
 * Click listener that selects the item at a fixed index in one of two view groups, chosen by type.
 * Type 0 forwards to ConstraintHolder.selectIndex with a fresh AnimationCallback. Any other type
 * updates a WordQuizView's selection: it recolors the previously selected word back to primary
 * text and highlights the new one in the tint color.
 */
package app.ui.home;

import android.view.View;
import android.view.ViewGroup;

import app.session.AnimationCallback;
import theme.ColorResolver;
import theme.ColorRole;
import theme.ThemeColors;
import app.ui4.WordQuizView;
import app.ui3.BaseView;
import app.wallet.ui2.FontWeight;

import java.util.List;

public final class SelectionClickListener implements View.OnClickListener {
    // Selects which of the merged listeners this instance performs.
    public final int type;
    public final int index;
    public final ViewGroup group;

    /**
     * The group must be a ConstraintHolder for type 0 and a WordQuizView otherwise, or the cast in
     * onClick fails.
     */
    public SelectionClickListener(ViewGroup viewGroup, int i, int i2) {
        this.type = i2;
        this.group = viewGroup;
        this.index = i;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        int i2 = this.index;
        ViewGroup viewGroup = this.group;
        switch (i) {
            case 0:
                ConstraintHolder.selectIndex((ConstraintHolder) viewGroup, i2, new AnimationCallback(1), 4);
                return;
            default:
                WordQuizView wordQuizView = (WordQuizView) viewGroup;
                Integer num = wordQuizView.selectedIndex;
                // Clicking the word that is already selected does nothing; with no prior
                // selection, the null check lets the first click through.
                if (num == null || num.intValue() != i2) {
                    // Any change of selection resets validatedAndWrong to false.
                    wordQuizView.validatedAndWrong = false;
                    Integer num2 = wordQuizView.selectedIndex;
                    if (num2 != null) {
                        int intValue = num2.intValue();
                        List list = ThemeColors.palette;
                        wordQuizView.highlightWord(intValue, ColorResolver.resolve(ColorRole.PrimaryText), false);
                    }
                    wordQuizView.selectedIndex = Integer.valueOf(i2);
                    List list2 = ThemeColors.palette;
                    int a = ColorResolver.resolve(ColorRole.Tint);
                    BaseView baseView = wordQuizView.numberLabel;
                    baseView.setTextSizeAndFont(17.0f, FontWeight.Medium);
                    // The number label and the new word share the tint color; the label's color
                    // animates over 250 ms, and then onSelect notifies the owner.
                    baseView.animateTextColor(a, 250L);
                    wordQuizView.highlightWord(i2, a, true);
                    wordQuizView.onSelect.invoke();
                    return;
                }
                return;
        }
    }
}
