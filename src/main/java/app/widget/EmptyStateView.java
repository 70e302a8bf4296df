/*
 * Builds the four children once in the constructor and keeps the animation and the button hidden
 * until showEmpty asks for them. Layout comes from constrainContent, which the constructor hands
 * to setConstraints. setTitle and setSubtitle change only their text, while showEmpty sets the
 * texts, the button, the action and the animation in one call.
 */
package app.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import app.ui3.AnimationView;
import app.ui3.BaseView;
import app.ui3.ConstraintAligner;
import app.ui3.ThemedConstraintLayout;
import app.wallet.ui2.FontWeight;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import theme.ColorRole;

/**
 * What a list shows when it has nothing to list: an optional animation, a title, a subtitle and
 * an optional action button, centred in the view. The colours follow the theme through the
 * labels' colour roles.
 */
public class EmptyStateView extends ThemedConstraintLayout {
    public final AnimationView animationView;
    public final BaseView titleLabel;
    public final BaseView subtitleLabel;
    public final BaseView actionButton;
    public Function0<?> onAction;

    public EmptyStateView(Context context) {
        super(context, new ViewGroup.LayoutParams(-1, -1));
        animationView = new AnimationView(context);
        // Hidden from the start, like the button, so a view built with only a title and subtitle
        // shows just those two labels.
        animationView.setVisibility(View.GONE);
        titleLabel = label(context, 17.0f, FontWeight.Medium, ColorRole.PrimaryText);
        subtitleLabel = label(context, 14.0f, FontWeight.Regular, ColorRole.SecondaryText);
        actionButton = label(context, 16.0f, FontWeight.Medium, ColorRole.Tint);
        actionButton.setVisibility(View.GONE);
        actionButton.setOnClickListener(v -> {
            // The button reads onAction at tap time, so a later showEmpty or assignment takes
            // effect without rebinding. Copying it to a local means the null check and the call
            // see the same value.
            Function0<?> action = onAction;
            if (action != null) {
                action.invoke();
            }
        });
        addView(animationView, new ViewGroup.LayoutParams(app.core.DensityUtils.dp(120), app.core.DensityUtils.dp(120)));
        // Width 0 lets the start and end constraints from alignStartAndEnd set the width, so long
        // titles wrap inside the view.
        addView(titleLabel, new ViewGroup.LayoutParams(0, -2));
        addView(subtitleLabel, new ViewGroup.LayoutParams(0, -2));
        addView(actionButton, new ViewGroup.LayoutParams(-2, -2));
        // Returns Unit.INSTANCE because setConstraints takes a Kotlin function that must return
        // it.
        setConstraints(aligner -> {
            constrainContent(this, aligner);
            return Unit.INSTANCE;
        });
    }

    public EmptyStateView(Context context, String title, String subtitle) {
        this(context);
        setTitle(title);
        setSubtitle(subtitle);
    }

    private static BaseView label(Context context, float size, FontWeight weight, ColorRole color) {
        BaseView view = new BaseView(context);
        // Each label needs a generated id, because constrainContent refers to the views by id in
        // the chain and the margins.
        view.setId(View.generateViewId());
        view.setFont(size, weight);
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        view.setTextColor(color);
        return view;
    }

    public final void setTitle(String title) {
        titleLabel.setText(title);
    }

    public final void setSubtitle(String subtitle) {
        subtitleLabel.setText(subtitle);
        // Null and the empty string both hide the subtitle, so it takes no room in the chain.
        subtitleLabel.setVisibility(subtitle == null || subtitle.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows the texts, plays the raw animation in a loop (0 for none) and, when a button title
     * is given, the button that runs onAction.
     */
    public final void showEmpty(String title, String subtitle, String buttonTitle, int animationRes, Function0<?> onAction) {
        setTitle(title);
        setSubtitle(subtitle);
        this.onAction = onAction;
        // A null button title hides the button even when an action is passed; the action is still
        // stored.
        if (buttonTitle != null) {
            actionButton.setText(buttonTitle);
            actionButton.setVisibility(View.VISIBLE);
        } else {
            actionButton.setVisibility(View.GONE);
        }
        if (animationRes != 0) {
            animationView.setVisibility(View.VISIBLE);
            animationView.play(animationRes, true, null);
        } else {
            animationView.setVisibility(View.GONE);
        }
    }

    /** Stacks animation, title, subtitle and button in a packed vertical chain centred in the view. */
    public static void constrainContent(EmptyStateView view, ConstraintAligner aligner) {
        aligner.centerHorizontally(view.animationView, 0.0f);
        aligner.alignStartAndEnd(view.titleLabel, 32.0f);
        aligner.alignStartAndEnd(view.subtitleLabel, 32.0f);
        aligner.centerHorizontally(view.actionButton, 0.0f);
        int[] chain = {view.animationView.getId(), view.titleLabel.getId(), view.subtitleLabel.getId(), view.actionButton.getId()};
        // No weights are passed. With the packed style, the four views sit together as one block
        // centred between the parent's top and bottom.
        float[] weights = null;
        aligner.createVerticalChain(ConstraintAligner.PARENT_ID, ConstraintAligner.TOP, ConstraintAligner.PARENT_ID, ConstraintAligner.BOTTOM, chain, weights, ConstraintAligner.CHAIN_PACKED);
        // Top margins on each later item give gaps of 12, 8 and 16 dp between consecutive views.
        aligner.setMargin(view.titleLabel.getId(), ConstraintAligner.TOP, app.core.DensityUtils.dp(12));
        aligner.setMargin(view.subtitleLabel.getId(), ConstraintAligner.TOP, app.core.DensityUtils.dp(8));
        aligner.setMargin(view.actionButton.getId(), ConstraintAligner.TOP, app.core.DensityUtils.dp(16));
    }
}
