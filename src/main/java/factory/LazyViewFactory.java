package factory;

import android.content.Context;

import com.tonorganizationae.wallet.R;

import app.display.TextFormatUtils;
import app.ui4.AnimationItem;
import app.ui4.ContentView;
import localization.Strings;

import kotlin.jvm.functions.Function0;

/**
 * Builds a screen's content view when it is first needed. Kind 13 is the content of
 * MfaInstalledScreen: the thumbs-up animation, the title and what linking Telegram means for
 * transfers.
 */
public final class LazyViewFactory implements Function0 {
    public final int kind;
    public final Context context;
    public final Object owner;

    public LazyViewFactory(int kind, Context context, Object owner) {
        this.kind = kind;
        this.context = context;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return new ContentView(context, new AnimationItem(R.raw.animation_thumb), 0, Strings.localize("Telegram Connected"),
                TextFormatUtils.applyBoldMarkdown(Strings.localize("Every transfer from this wallet then needs **your confirmation in Telegram**.")), null, 0);
    }
}
