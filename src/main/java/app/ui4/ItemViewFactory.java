/*
 * Builds one child view for an ItemHost, chosen by kind, each time it is invoked as a Function0.
 * Kind 0 makes an image or animation view whose clicks reach the hosted item's callback through
 * ClickHandler kind 0. The other kinds make text views with null text whose clicks go to a
 * ClickDispatcher on the host.
 */
package app.ui4;

import android.content.Context;
import android.view.View;

import mask.ClickDispatcher;

import app.core.DensityUtils;

import app.core2.MathUtils;

import app.ui3.AnimationView;
import app.ui3.BackgroundColor;
import app.ui3.ConstraintAnchorTarget;
import app.ui3.PlaceholderImageView;
import app.ui3.PrimaryBackgroundColor;
import kotlin.jvm.functions.Function0;

public final class ItemViewFactory implements Function0 {
    /**
     * 0 builds the image view, 1 a primary-background text view, and any other value a
     * default-background text view.
     */
    public final int kind;
    public final Context context;
    public final ItemHost host;

    public ItemViewFactory(Context context, ItemHost itemHost, int i) {
        this.kind = i;
        this.context = context;
        this.host = itemHost;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                final ItemHost itemHost = this.host;
                // The view type follows the host's item at call time: an AnimationItem gets an
                // AnimationView, and any other item gets a PlaceholderImageView.
                View animationView = itemHost.item instanceof AnimationItem ? new AnimationView(this.context) : new PlaceholderImageView(this.context, 0, 30);
                animationView.setOnClickListener(new ClickHandler(itemHost, animationView, 0));
                int round = MathUtils.round(DensityUtils.dp(0.0f));
                animationView.setPadding(round, round, round, round);
                return animationView;
            case 1:
                ConstraintAnchorTarget textView6 = new ConstraintAnchorTarget(this.context, PrimaryBackgroundColor.PRIMARY);
                textView6.setText((String) null);
                final ItemHost itemHost2 = this.host;
                textView6.setOnClickListener(new ClickDispatcher(itemHost2));
                return textView6;
            case 2:
                // Kind 2 and the default branch build identical views.
                ConstraintAnchorTarget textView7 = new ConstraintAnchorTarget(this.context, BackgroundColor.DEFAULT);
                textView7.setText((String) null);
                final ItemHost itemHost3 = this.host;
                textView7.setOnClickListener(new ClickDispatcher(itemHost3));
                return textView7;
            default:
                ConstraintAnchorTarget textView8 = new ConstraintAnchorTarget(this.context, BackgroundColor.DEFAULT);
                textView8.setText((String) null);
                final ItemHost itemHost4 = this.host;
                textView8.setOnClickListener(new ClickDispatcher(itemHost4));
                return textView8;
        }
    }

    /**
     * Shorthand constructor fixed at kind 0, taking its arguments in the reverse order of the
     * general one.
     */
    public ItemViewFactory(ItemHost itemHost, Context context) {
        this.kind = 0;
        this.host = itemHost;
        this.context = context;
    }

}
