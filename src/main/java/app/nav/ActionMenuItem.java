package app.nav;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui3.BaseView;
import app.ui3.ConstraintAligner;
import app.ui3.ThemedConstraintLayout;
import app.wallet.ui2.FontWeight;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * A navigation bar's title item: a constraint layout that its inset view fills, with the title label
 * (in a frame of its own, TitleViewFactory kind 0) across it. An accessory view may stand in the
 * title's place; TitleAnimationRunnable shrinks it away and brings the title back.
 */
public class ActionMenuItem extends ThemedConstraintLayout {
    public final View inset;
    /** Shown in the title's place while set; null when the item has none. */
    public BaseView accessoryView;
    public final Lazy titleLabel;
    public final Lazy titleFrame;

    public ActionMenuItem(Context context, View inset) {
        super(context, new ViewGroup.LayoutParams(-1, -2));
        this.inset = inset;
        this.titleLabel = LazyKt.lazy(new TitleViewFactory(context, this, 1));
        this.titleFrame = LazyKt.lazy(new TitleViewFactory(context, this, 0));
        addView(inset, new ConstraintLayout.LayoutParams(0, 0));
        addView((View) this.titleFrame.getValue(), new ConstraintLayout.LayoutParams(0, -2));
        setConstraints(new ConstraintsConsumer(this, 0));
        setConstraints(new ConstraintsConsumer(this, 1));
    }

    public final BaseView getTitleLabel() {
        return (BaseView) this.titleLabel.getValue();
    }

    /** The title label (TitleViewFactory kind 1): one line, centred, 17sp medium. */
    public static BaseView buildTitleView(Context context, ActionMenuItem item) {
        BaseView label = new BaseView(context);
        label.setTextStyle(17.0f, FontWeight.Medium);
        label.setSingleLine(true);
        label.setGravity(Gravity.CENTER);
        return label;
    }

    /** The title's frame spans the item's width, centred between its top and bottom. */
    public static void layoutItem(ActionMenuItem item, ConstraintAligner aligner) {
        View frame = (View) item.titleFrame.getValue();
        aligner.alignStartAndEnd(frame, 0.0f);
        aligner.alignTopAndBottom(frame, 0.0f);
    }

    /** Stops the view's running animation and shows it, so that the next one starts where it stands. */
    public static void prepareForAnimation(ActionMenuItem item, View view) {
        view.animate().cancel();
        view.setVisibility(View.VISIBLE);
    }
}
