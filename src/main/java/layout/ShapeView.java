package layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.view.View;

import activity.AssetLookup;
import app.ui3.ThemeAware;
import theme.ColorRole;
import theme.ThemeColors;
import token.Token;
import wallet.TokenInfo;

/**
 * A view that draws one shape over its whole bounds. Subclasses colour the shape in updateShape,
 * which runs again on every theme change.
 */
public class ShapeView extends View implements ThemeAware {
    /** The constraint key used when no other is given. */
    public static final int DEFAULT_KEY = 0;

    private final ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
    /** The asset whose icon the view shows (see bind); null for a plain shape. */
    private Token asset;

    public ShapeView(Context context) {
        super(context);
        setId(View.generateViewId());
        updateShape();
    }

    public final ShapeDrawable getShapeDrawable() {
        return shapeDrawable;
    }

    /**
     * Shows the asset's icon: a circle in the token's own colour, or in the tint when the wallet
     * knows no colour for it. animated fades the new icon in.
     */
    public final void bind(Token asset, boolean animated) {
        this.asset = asset;
        setContentDescription(asset.getSymbol());
        shapeDrawable.setShape(new OvalShape());
        updateShape();
        if (animated) {
            setAlpha(0.0f);
            animate().alpha(1.0f).setDuration(200L);
        }
    }

    /** Re-applies the shape; subclasses set its colour after calling this. */
    public void updateShape() {
        if (asset != null) {
            shapeDrawable.getPaint().setColor(assetColor(asset));
        }
        invalidate();
    }

    /** The colour the wallet gives the asset's token, or the tint. */
    private static int assetColor(Token asset) {
        TokenInfo info = AssetLookup.find(asset.getId(), false);
        if (info != null && info.color != null) {
            try {
                return Color.parseColor(info.color);
            } catch (IllegalArgumentException e) {
                // An unreadable colour falls back to the tint.
            }
        }
        return ThemeColors.get(ColorRole.Tint);
    }

    @Override
    public void applyTheme() {
        updateShape();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        shapeDrawable.setBounds(0, 0, getWidth(), getHeight());
        shapeDrawable.draw(canvas);
    }
}
