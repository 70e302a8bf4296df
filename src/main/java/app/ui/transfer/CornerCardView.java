/*
 * A CellView card whose theme hook paints a rounded background in the resolved Background color
 * with startRadius and endRadius; both radii start at 0 and changing them repaints nothing until
 * applyTheme is called again.
 */
package app.ui.transfer;

import android.content.Context;
import android.view.ViewGroup;

import app.core.ViewExtensionsKt;

import app.ui.signing.Eip712TreeView;

import app.ui3.CellView;
import app.ui3.ThemeAware;

import theme.ColorRole;
import theme.ThemeColors;

public final class CornerCardView extends CellView implements ThemeAware {
    public float endRadius;
    public Eip712TreeView item;
    public float startRadius;

    public CornerCardView(Context context, ViewGroup.LayoutParams layoutParams) {
        super(context, layoutParams, 0);
    }

    @Override // app.ui3.ThemeAware
    public final void applyTheme() {
        ViewExtensionsKt.setRoundedBackground(this, ThemeColors.resolve(ColorRole.Background), this.startRadius, this.endRadius);
    }
}
