package app.ui3;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageButton;

import theme.ThemeColors;
import theme.ColorRole;

/**
 * The app's icon button: no background of its own, the icon tinted from a theme role and a
 * ripple from another; both are re-resolved on every applyTheme.
 */
public class NftUiState extends AppCompatImageButton implements ThemeAware {

    public ColorRole tintRole;
    public ColorRole rippleRole;
    public float rippleRadius;

    public NftUiState(Context context) {
        super(context);
        setId(View.generateViewId());
        setBackground(null);
        setScaleType(ImageView.ScaleType.CENTER);
    }

    public final void setTintColors(ColorRole tint, ColorRole ripple) {
        this.tintRole = tint;
        this.rippleRole = ripple;
        applyTheme();
    }

    public final void setColorRoles(ColorRole tint, ColorRole ripple) {
        setTintColors(tint, ripple);
    }

    /** A rounded ripple of the given colour; a radius of 0 gives a plain rectangle. */
    public final void setRippleBackground(int color, float radius) {
        this.rippleRadius = radius;
        float[] radii = {radius, radius, radius, radius, radius, radius, radius, radius};
        ShapeDrawable mask = new ShapeDrawable(new RoundRectShape(radii, null, null));
        mask.getPaint().setColor(-1);
        setBackground(new RippleDrawable(ColorStateList.valueOf(color), null, mask));
    }

    @Override
    public void applyTheme() {
        if (tintRole != null) {
            setImageTintList(ColorStateList.valueOf(ThemeColors.get(tintRole)));
        }
        if (rippleRole != null) {
            setRippleBackground(ThemeColors.get(rippleRole), rippleRadius);
        }
    }
}
