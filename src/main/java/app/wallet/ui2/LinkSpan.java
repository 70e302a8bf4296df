/*
 * A tappable span that, when it has a target, opens DialogLauncher with everything captured at
 * construction plus a 16dp outline shape built for the tapped view. It keeps the link colour but
 * draws no underline.
 */
package app.wallet.ui2;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.core.DensityUtils;

import app.popup.menu.OutlinePathFactory;
import app.popup.menu.PathShape;

import chains.Chain;


import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

public final class LinkSpan extends ClickableSpan {
    public final Chain target;
    public final WeakReference viewRef;
    public final CharSequence text;
    public final chain.Chain source;
    public final String tag;
    public final int position;
    public final boolean flag1;
    public final boolean flag2;

    public LinkSpan(Chain target, WeakReference viewRef, CharSequence text, chain.Chain source, String tag, int position, boolean flag1, boolean flag2) {
        this.target = target;
        this.viewRef = viewRef;
        this.text = text;
        this.source = source;
        this.tag = tag;
        this.position = position;
        this.flag1 = flag1;
        this.flag2 = flag2;
    }

    @Override
    public final void onClick(View widget) {
        Intrinsics.checkNotNullParameter(widget, "widget");
        Chain target = this.target;
        // A null target makes the click do nothing.
        if (target != null) {
            PathShape shape = OutlinePathFactory.create(widget, DensityUtils.dp(16f));
            DialogLauncher.show(this.viewRef, widget, this.text, target, this.source, this.tag, this.position, null, this.flag1, this.flag2, shape, null, 4352);
        }
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        Intrinsics.checkNotNullParameter(ds, "ds");
        super.updateDrawState(ds);
        // super applies the link colour and the underline; clearing the underline afterwards keeps
        // only the colour.
        ds.setUnderlineText(false);
    }
}
