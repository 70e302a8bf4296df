/*
 * Builds the views and runs the copy action of the secret phrase screen, switching on the kind
 * given at construction. Each building kind returns a new view wired to the HostFragment: the word
 * list, two buttons whose visibility and style follow the fragment's isAlternate and hasOptions
 * flags, or the content layout. The content layout adds all of these views and then installs
 * SecretPhraseConstraints kind 1. The copy kind returns Unit.
 */
package app.secretphrase;

import android.content.Context;
import android.widget.Toast;

import app.wallet.ui2.FontLoader;

import app.core.DensityUtils;

import kotlin.Unit;

import app.collections.ListUtils;
import layout.ConstraintParams;
import app.ui3.AnimationView;
import app.ui3.BackgroundColor;
import app.ui3.ConstraintAnchorTarget;
import app.ui3.ButtonVariant;
import app.ui3.ThemedConstraintLayout;

import app.ui4.SeedWordsView;

import functions.Action;

import localization.Strings;

import kotlin.jvm.internal.Intrinsics;

/**
 * Lazy builders and actions of the secret phrase screen: 0 copies the phrase,
 * 1 builds the words view, 2 and 3 build the buttons, other values build the content layout.
 */
public final class SecretPhraseViewFactory implements Action {
    public final int kind;
    public final Context context;
    public final HostFragment fragment;

    public SecretPhraseViewFactory(Context context, HostFragment fragment, int kind) {
        this.kind = kind;
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        // 8 and 0 are the platform values for GONE and VISIBLE, which the setVisibility calls
        // below use.
        int gone = 8;
        BackgroundColor primary = ButtonVariant.PRIMARY;
        HostFragment fragment = this.fragment;
        Context context = this.context;
        switch (kind) {
            case 0:
                // The words are joined with single spaces, so {"a", "b", "c"} becomes "a b c". The
                // vibration and the toast happen only when copyToClipboard returns true. A toast
                // duration of 0 is Toast.LENGTH_SHORT.
                if (FontLoader.copyToClipboard(context, "Wallet Address", ListUtils.joinToString(fragment.words, " ", "", "", null))) {
                    FontLoader.vibrate(context);
                    Object strings = Strings.INSTANCE;
                    Toast.makeText(context, Strings.localize("Secret phrase was copied to clipboard"), 0).show();
                }
                return Unit.INSTANCE;
            case 1:
                {
                    Intrinsics.checkNotNullParameter(context, "context");
                    SeedWordsView seedWordsView = new SeedWordsView(context);
                    seedWordsView.setupViews(ListUtils.toList(fragment.words));
                    return seedWordsView;
                }
            case 2:
                {
                    ConstraintAnchorTarget button = new ConstraintAnchorTarget(context, primary);
                    Object strings = Strings.INSTANCE;
                    button.setText(Strings.localize("Let's Check!"));
                    button.setOnClickListener(new PhraseActionListener(fragment, 0));
                    // Shown normally and set to GONE when isAlternate. In that mode the
                    // constraints leave a gap of 40 instead of 16 above the options view.
                    button.setVisibility(!fragment.isAlternate ? 0 : gone);
                    return button;
                }
            case 3:
                {
                    // When isAlternate hides the first button, this one takes the primary style.
                    // It is visible only when hasOptions is true.
                    BackgroundColor style = !fragment.isAlternate ? BackgroundColor.DEFAULT : primary;
                    ConstraintAnchorTarget button = new ConstraintAnchorTarget(context, style);
                    button.setText(fragment.getLinkView());
                    button.setOnClickListener(new PhraseActionListener(fragment, 1));
                    button.setVisibility(fragment.hasOptions ? 0 : gone);
                    return button;
                }
            default:
                {
                    ThemedConstraintLayout layout = new ThemedConstraintLayout(context);
                    // 0 is LAYOUT_DIRECTION_LTR, so horizontal constraints keep their
                    // left-to-right sides whatever the locale.
                    layout.setLayoutDirection(0);
                    AnimationView iconView = fragment.iconView;
                    int width = DensityUtils.dp(132);
                    int height = DensityUtils.dp(132);
                    layout.addView(iconView, new ConstraintParams(width, height));
                    // Width 0 lets the title's width come from its horizontal constraints. The
                    // button and the options view use -1 for full width.
                    layout.addView(fragment.titleView, new ConstraintParams(0, -2));
                    layout.addView(fragment.headerView, new ConstraintParams(-2, -2));
                    layout.addView(fragment.subtitleView, new ConstraintParams(-2, -2));
                    layout.addView((SeedWordsView) fragment.wordsLazy.getValue(), new ConstraintParams(-2, -2));
                    layout.addView((ConstraintAnchorTarget) fragment.buttonLazy.getValue(), new ConstraintParams(-1, -2));
                    layout.addView(fragment.getOptionsView(), new ConstraintParams(-1, -2));
                    // Every view is added before the constraints are set, because
                    // SecretPhraseConstraints kind 1 anchors each of them to another view in this
                    // layout.
                    layout.setConstraints(new SecretPhraseConstraints(fragment, 1));
                    return layout;
                }
        }
    }
}
