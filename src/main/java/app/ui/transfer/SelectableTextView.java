/*
 * A themed card showing selectable body text with tappable links. The constructor builds the text
 * view with a generated id; onInitialize then adds it with width 0, attaches ConstraintSetter kind
 * 2 to place it, installs a long-press action and paints colors. applyTheme recolors the text and
 * redraws the rounded background from startRadius and endRadius.
 */
package app.ui.transfer;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.nft.detail.LongPressAction;

import app.wallet.ui2.FontWeight;

import app.core.ViewExtensionsKt;

import app.ui3.BaseView;
import app.ui3.CellView;
import app.ui3.ThemeAware;

import theme.ColorRole;
import theme.ThemeColors;

import kotlin.jvm.internal.Intrinsics;

public final class SelectableTextView extends CellView implements ThemeAware {
    public final BaseView bodyText;
    public float startRadius;
    public float endRadius;
    public String text;

    public SelectableTextView(Context context) {
        super(context, new ViewGroup.LayoutParams(-1, -2));
        this.text = "";
        Intrinsics.checkNotNullParameter(context, "context");
        BaseView $this$invoke$iv = new BaseView(context);
        // The generated id lets the constraints in ConstraintSetter kind 2 refer to this view.
        $this$invoke$iv.setId(View.generateViewId());
        $this$invoke$iv.setFont(16.0f, FontWeight.Medium);
        $this$invoke$iv.setLineHeight(2, 22.0f);
        $this$invoke$iv.setGravity(8388611);
        $this$invoke$iv.setTextIsSelectable(true);
        // LinkMovementMethod lets links in the text respond to taps while selection stays enabled.
        $this$invoke$iv.setMovementMethod(LinkMovementMethod.getInstance());
        this.bodyText = $this$invoke$iv;
    }

    @Override // app.ui3.CellView
    public final void onInitialize() {
        // Width 0 means match constraints, so the text fills the space between the start and end
        // insets set next.
        addView(this.bodyText, new ConstraintLayout.LayoutParams(0, -2));
        setConstraints(new ConstraintSetter(2, this));
        setOnLongClickListener(new LongPressAction(7, this));
        applyTheme();
    }

    @Override // app.ui3.ThemeAware
    public final void applyTheme() {
        int primaryText = ThemeColors.resolve(ColorRole.PrimaryText);
        this.bodyText.setTextColor(primaryText);
        ViewExtensionsKt.setRoundedBackground(this, ThemeColors.resolve(ColorRole.Background), this.startRadius, this.endRadius);
    }
}
