package app.palette;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import app.core.ViewExtensionsKt;
import app.theme.PaletteColors;

import kotlin.jvm.functions.Function0;

import theme.ColorResolver;
import theme.ColorRole;

/**
 * One round swatch of PaletteView. config is the palette colour index it stands for; null is the
 * leading swatch, the theme's own tint. A tap runs onPick. selectionView is the inner ring that
 * PaletteView adds and toggles while state is SELECTED.
 */
public final class SwatchView extends FrameLayout {
    public final Integer config;
    public final Function0 onPick;
    public SwatchState state;
    public View selectionView;

    public SwatchView(Context context, Integer config, Function0 onPick) {
        super(context);
        this.config = config;
        this.onPick = onPick;
        this.state = SwatchState.AVAILABLE;
        setId(View.generateViewId());
        setOnClickListener(view -> this.onPick.invoke());
        onUpdate();
    }

    /** The accent id stored per NFT for this swatch: its index as text, null for the tint. */
    public final String getNftAccentId() {
        return config == null ? null : String.valueOf(config);
    }

    public final int getColor() {
        if (config == null) {
            return ColorResolver.resolve(ColorRole.Tint);
        }
        return ((Number) PaletteColors.SWATCHES.get(config)).intValue();
    }

    /** Fills the swatch with its colour and rings the selection view in the background colour. */
    public final void onUpdate() {
        float radius = getLayoutParams() != null ? getLayoutParams().width / 2f : 0f;
        ViewExtensionsKt.setRoundedBackgroundWithOutline(this, getColor(), radius, true);
        View selection = selectionView;
        if (selection != null) {
            ViewExtensionsKt.setRoundedBackgroundWithOutline(selection, ColorResolver.resolve(ColorRole.Background), radius, true);
        }
    }
}
