/*
 * Lays out the word-check screen by supplying rules to a ConstraintAligner; the caller passes the
 * aligner in as the lambda receiver, and the branch index fixed at construction picks the rule
 * set. Branch 0 pins the header below the top inset and the error label above the bottom inset or
 * keyboard. Branch 1 stretches the scroll view over its parent. Any other branch chains the
 * header, each selected word row and the error label top to bottom. Each branch reads views and
 * window insets from the shared WordCheckScreen when invoked, so the margins follow the current
 * bar sizes.
 */
package app.mnemonic.check;

import app.core.DensityUtils;

import app.nav.NavigationController;

import app.ui3.BaseView;
import app.ui3.ConstraintAligner;
import app.ui3.ThemedConstraintLayout;

import app.ui4.IllustratedView;
import app.ui4.WordQuizView;

import kotlin.Unit;

import java.util.Iterator;

public final class ConstraintsApplier implements kotlin.jvm.functions.Function1 {
    /**
     * Chosen by the creator and never changed: 0 and 1 select the first two layouts, and any other
     * value selects the word-list layout.
     */
    public final int branch;
    public final WordCheckScreen fragment;

    public ConstraintsApplier(WordCheckScreen wordCheckScreen, int i) {
        this.branch = i;
        this.fragment = wordCheckScreen;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.branch;
        ConstraintAligner constraintAligner = (ConstraintAligner) obj;
        switch (i) {
            // Header top margin is 58dp plus the status-bar inset. Error label bottom margin is
            // 48dp plus whichever is larger, the navigation-bar inset or the keyboard inset.
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(constraintAligner, "$this$setConstraints");
                WordCheckScreen wordCheckScreen = this.fragment;
                IllustratedView bodyView = wordCheckScreen.getBodyView();
                int dp = DensityUtils.dp(58);
                NavigationController navigationController = wordCheckScreen.getWindow();
                androidx.core.graphics.Insets systemBars;
                // Falls back to 0 when the screen has no window yet or the window reports no
                // system-bar insets.
                int i3 = (navigationController != null && (systemBars = navigationController.getSystemBars()) != null) ? systemBars.top : 0;
                constraintAligner.alignTopWithMargin(bodyView, dp + i3);
                BaseView baseView = wordCheckScreen.errorLabel;
                int dp2 = DensityUtils.dp(48);
                NavigationController navigationController2 = wordCheckScreen.getWindow();
                androidx.core.graphics.Insets systemBars2;
                int i4 = (navigationController2 != null && (systemBars2 = navigationController2.getSystemBars()) != null) ? systemBars2.bottom : 0;
                // With dp2 at 144px, a 63px navigation bar and an 800px keyboard, the margin is
                // 144 + max(63, 800) = 944px. The label then sits above the keyboard rather than
                // behind it.
                int i5 = dp2 + Math.max(i4, wordCheckScreen.getWindow() != null ? wordCheckScreen.getWindow().getImeInsetBottom() : 0);
                constraintAligner.alignBottomWithMargin(baseView, i5);
                break;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(constraintAligner, "$this$setConstraints");
                // Constrains all four edges of the scroll view to its parent, so it fills the
                // layout.
                ConstraintAligner.alignAllEdges(constraintAligner, this.fragment.getScrollView());
                break;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(constraintAligner, "$this$setConstraints");
                WordCheckScreen wordCheckScreen2 = this.fragment;
                IllustratedView bodyView2 = wordCheckScreen2.getBodyView();
                BaseView baseView2 = wordCheckScreen2.errorLabel;
                int dp3 = DensityUtils.dp(58);
                NavigationController navigationController3 = wordCheckScreen2.getWindow();
                int i6 = 0;
                androidx.core.graphics.Insets systemBars3;
                int i7 = (navigationController3 != null && (systemBars3 = navigationController3.getSystemBars()) != null) ? systemBars3.top : 0;
                constraintAligner.alignTopWithMargin(bodyView2, dp3 + i7);
                // The header spans the full width with no side margin, while the word rows and
                // error label below use 32.
                constraintAligner.alignStartAndEnd(wordCheckScreen2.getBodyView(), 0.0f);
                Iterator<WordQuizView> it = wordCheckScreen2.selectedWords.iterator();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "iterator(...)");
                WordQuizView wordQuizView = null;
                while (it.hasNext()) {
                    Object next = it.next();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(next, "next(...)");
                    WordQuizView wordQuizView2 = (WordQuizView) next;
                    // Each word row sits below the previous one; the first one sits below the header.
                    android.view.View bodyView3 = wordQuizView == null ? wordCheckScreen2.getBodyView() : wordQuizView;
                    // 40 is the gap under the header for the first row, and 24 is the gap between
                    // rows.
                    float f = wordQuizView == null ? 40.0f : 24.0f;
                    constraintAligner.alignBelow(wordQuizView2, bodyView3, f);
                    constraintAligner.alignStartAndEnd(wordQuizView2, 32.0f);
                    wordQuizView = wordQuizView2;
                }
                // Requires at least one word row. With an empty selectedWords list this check
                // throws before the error label is placed.
                kotlin.jvm.internal.Intrinsics.checkNotNull(wordQuizView);
                constraintAligner.alignBelow(baseView2, wordQuizView, 40.0f);
                constraintAligner.alignStartAndEnd(baseView2, 32.0f);
                // Unlike branch 0, this layout adds only the navigation-bar inset to the 32dp
                // margin and ignores the keyboard.
                int dp4 = DensityUtils.dp(32);
                NavigationController navigationController4 = wordCheckScreen2.getWindow();
                if (navigationController4 != null) {
                    androidx.core.graphics.Insets systemBars4 = navigationController4.getSystemBars();
                    if (systemBars4 != null) {
                        i6 = systemBars4.bottom;
                    }
                }
                constraintAligner.alignBottomWithMargin(baseView2, dp4 + i6);
                break;
        }
        return Unit.INSTANCE;
    }
}
