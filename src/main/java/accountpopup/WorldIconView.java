/*
 * Tappable icon inside the account popup, drawn from R.drawable.ic_world, that hands clicks to
 * AccountClickListener to resolve and post a pay configuration and then close the popup. The
 * constructor sets owner before calling applyTheme, which reads it. It then attaches the listener,
 * shifts the view 4 dp along X and marks it ready last.
 */
package accountpopup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.tonorganizationae.wallet.R;

import chains.Chain;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import theme.ColorRole;
import theme.ThemeColors;
import app.core.DensityUtils;
import app.core.ResourceDrawables;
import app.ui3.ThemeAware;
import app.ui3.ThemedConstraintLayout;

public final class WorldIconView extends androidx.appcompat.widget.AppCompatImageView implements ThemeAware {

    public final PopupMenuView owner;
    /**
     * Set true only at the end of the constructor, so it is still false during the applyTheme call
     * made there.
     */
    public final boolean ready;

    public WorldIconView(PopupMenuView popupMenuView, Chain chain, String str, Ref.ObjectRef popupRef, Context context) {
        super(context);
        owner = popupMenuView;
        applyTheme();
        setOnClickListener(new AccountClickListener(popupMenuView, chain, str, popupRef));
        setTranslationX(DensityUtils.dpToPxFloat(4f));
        ready = true;
    }

    @Override
    public final void applyTheme() {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // A missing drawable is not tinted, and setImageDrawable(null) then clears the image.
        Drawable drawable = ResourceDrawables.getDrawable(context, R.drawable.ic_world);
        if (drawable != null) {
            drawable.setTint(ThemeColors.get(ColorRole.Tint));
        }
        setImageDrawable(drawable);
        ThemedConstraintLayout.applyBackground(owner, ThemeColors.get(ColorRole.SecondaryBackground), 0.0f, 0, 0, 6);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's specs and always measures as an exact 28 dp square.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(DensityUtils.dpToPx(28), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(DensityUtils.dpToPx(28), View.MeasureSpec.EXACTLY));
    }

    public final boolean isReady() {
        return ready;
    }
}
