/*
 * A rounded input row, 50dp tall, with a number label at the start and a text field filling the
 * rest. Both child views are built lazily on first access, so onInitialize adds them before
 * constraints are set and the static applyConstraints positions them. validateInput normalises the
 * typed text and marks the field acceptable or not, overwriting it with the first suggestion from
 * the word list when one is found.
 */
package app.ui3;

import android.content.Context;

import accounts.ConstraintsApplier;
import accountpopup.ActionLambda;
import app.core.DensityUtils;
import app.core.ViewExtensionsKt;
import app.mnemonic.WordList;
import theme.ColorResolver;
import theme.ColorRole;
import theme.ThemeColors;
import app.ui.item.ActionClickListener;
import app.widget.LabelInitializer;
import dapp.SuggestionFinder;

import java.util.List;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.LazyKt;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class DomainInputView extends ThemedConstraintLayout implements ThemeAware {
    public boolean acceptable;
    public final Lazy numberLabelLazy;
    public final Lazy textFieldLazy;
    public final GuardedType delegate;

    public DomainInputView(Context context, final int i, final GuardedType guardedType) {
        // Width 0 lets the parent's constraints size the row; height is 50dp.
        super(context, new ConstraintLayout.LayoutParams(0, DensityUtils.dpToPx(50)));
        Intrinsics.checkNotNullParameter(context, "context");
        this.delegate = guardedType;
        // Built on first getValue from the given number and context, then reused for the view's
        // lifetime.
        this.numberLabelLazy = LazyKt.lazy(new LabelInitializer(i, 2, context));
        this.textFieldLazy = LazyKt.lazy(new ActionLambda(28, context, this));
    }

    private final BaseView getNumberLabel() {
        return (BaseView) this.numberLabelLazy.getValue();
    }

    public final DismissAnimation getTextField() {
        return (DismissAnimation) this.textFieldLazy.getValue();
    }

    /**
     * Label sits 8dp from the start at full height; the field runs from the label's end to 8dp
     * before the parent's end, also at full height.
     */
    public static void applyConstraints(DomainInputView domainInputView, ConstraintAligner constraintAligner) {
        Intrinsics.checkNotNullParameter(constraintAligner, "$this$setConstraints");
        constraintAligner.alignStart(domainInputView.getNumberLabel(), 8.0f);
        constraintAligner.alignTopAndBottom(domainInputView.getNumberLabel(), 0.0f);
        constraintAligner.connectStartToEnd(domainInputView.getTextField(), domainInputView.getNumberLabel(), 0.0f);
        constraintAligner.alignEnd(domainInputView.getTextField(), 8.0f);
        constraintAligner.alignTopAndBottom(domainInputView.getTextField(), 0.0f);
    }

    @Override
    public final void onInitialize() {
        addView(getNumberLabel());
        // A 24dp minimum keeps the label column from collapsing for short numbers.
        getNumberLabel().setMinWidth(DensityUtils.dpToPx(24));
        // Width 0 makes the field stretch between its start and end constraints; height wraps its
        // content.
        addView(getTextField(), new ConstraintLayout.LayoutParams(0, -2));
        setConstraints(new ConstraintsApplier(26, this));
        setOnClickListener(new ActionClickListener(3, this));
        // Run after the children are added so the label gets its theme colour.
        applyTheme();
    }

    // Input of length 64 or 128 is accepted as is; other non-empty input must match a known entry
    public final void validateInput() {
        // Trimmed and lowercased with Locale.ROOT so matching does not depend on the device
        // language; "  Word " becomes "word".
        String lowerCase = StringsKt.trim(String.valueOf(getTextField().getText())).toString().toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        if (lowerCase.length() != 64 && lowerCase.length() != 128) {
            String[] strArr = WordList.words;
            // Empty input and any exact word-list entry both count as acceptable without changes.
            if (lowerCase.length() <= 0 || ArraysKt.contains(strArr, lowerCase)) {
                getTextField().setTextIsAcceptable(true);
                return;
            }
            // Otherwise the first match from SuggestionFinder replaces the user's text; with no
            // match the field is marked unacceptable and left as typed.
            String str = (String) CollectionsKt.firstOrNull(SuggestionFinder.findMatches(lowerCase, strArr));
            if (str == null) {
                getTextField().setTextIsAcceptable(false);
                return;
            } else {
                getTextField().setText(str);
                getTextField().setTextIsAcceptable(true);
                return;
            }
        }
        getTextField().setTextIsAcceptable(true);
    }

    @Override
    public final void applyTheme() {
        List colors = ThemeColors.all;
        getNumberLabel().setTextColor(ColorResolver.resolve(ColorRole.SecondaryText));
        // A 24dp radius on a 50dp-tall row gives nearly round ends.
        ViewExtensionsKt.setRoundedBackgroundWithOutline(this, ColorResolver.resolve(ColorRole.Background), DensityUtils.dpToPxFloat(24.0f), false);
    }

    public final GuardedType getDelegate() {
        return this.delegate;
    }
}
