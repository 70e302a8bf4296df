/*
 * A Function0 whose invoke builds one object chosen by the integer kind fixed at construction, so
 * a single class acts as many zero-argument factories. Most kinds yield a configured BaseView.
 * Others give icons, layouts, spacers, drawables, animation views, a masked label, a button, or
 * the process camera provider future. invoke returns Object, so a caller must cast the result to
 * the type its kind produces. Any kind outside 0–28, negative ones included, reaches default and
 * yields an AnimationView.
 */
package app.wallet.ui4;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import com.tonorganizationae.wallet.R;

import app.wallet.ui2.FontLoader;
import app.wallet.ui2.FontWeight;

import mask.MaskConfig;
import mask.MaskedView;

import app.core.DensityUtils;
import app.core.ViewUtils;


import widget.IconView;

import app.ui3.AnimationView;
import app.ui3.BaseView;

import app.display.TextFormatUtils;












import androidx.camera.lifecycle.ProcessCameraProvider;

import theme.ColorRole;
import theme.ThemeColors;

import localization.Strings;

import kotlin.jvm.functions.Function0;

import buttons.LabelButton;

import app.ui4.AccountIconView;
import app.ui4.ViewItem;

public final class WidgetFactory implements Function0 {
    /**
     * Selects the branch taken by invoke; it never changes after construction.
     */
    public final int kind;
    public final Context context;

    public WidgetFactory(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        Context context = this.context;
        switch (i) {
            case 0:
                BaseView baseView = new BaseView(context);
                baseView.setTextStyle(FontLoader.sp(16.0f), FontWeight.Medium);
                return baseView;
            case 1:
                BaseView baseView2 = new BaseView(context);
                baseView2.setTextStyle(14.0f, FontWeight.Regular);
                baseView2.setTextColor(ColorRole.SecondaryText);
                baseView2.setLineHeight(DensityUtils.dp(24));
                // 8388627 is Gravity.START (8388611) | Gravity.CENTER_VERTICAL (16): text hugs the
                // start edge, centred vertically within the 24dp line.
                baseView2.setGravity(8388627);
                return baseView2;
            case 2:
                BaseView baseView3 = new BaseView(context);
                baseView3.setTextStyle(14.0f, FontWeight.Regular);
                baseView3.setTextColor(ColorRole.SecondaryText);
                baseView3.setLineHeight(DensityUtils.dp(24));
                baseView3.setGravity(8388627);
                // Same as kind 1, but it starts GONE (8), so the caller must make it visible once
                // it has content.
                baseView3.setVisibility(8);
                return baseView3;
            case 3:
                BaseView baseView4 = new BaseView(context);
                baseView4.setTextStyle(14.0f, FontWeight.Medium);
                baseView4.setTextColor(ColorRole.Tint);
                baseView4.setLineHeight(DensityUtils.dp(24));
                // A 0.85 spacing multiplier tightens the two allowed lines; longer text is cut
                // with an ellipsis at the end.
                baseView4.setLineSpacing(0.0f, 0.85f);
                baseView4.setGravity(8388627);
                baseView4.setMaxLines(2);
                baseView4.setEllipsize(TextUtils.TruncateAt.END);
                return baseView4;
            case 4:
                // Returned without mutate(), unlike kinds 5 and 6; a missing drawable comes back
                // as null.
                return TextFormatUtils.getDrawableOrNull(context, R.drawable.ic_zoom_out_22);
            case 5:
                Drawable drawableOrNull = TextFormatUtils.getDrawableOrNull(context, R.drawable.ic_arrow_right_24);
                if (drawableOrNull != null) {
                    // mutate() lets a caller tint this copy without changing other drawables
                    // loaded from the same resource.
                    return drawableOrNull.mutate();
                }
                return null;
            case 6:
                Drawable drawableOrNull2 = TextFormatUtils.getDrawableOrNull(context, R.drawable.bg_stats_tooltip);
                if (drawableOrNull2 != null) {
                    return drawableOrNull2.mutate();
                }
                return null;
            case 7:
                IconView iconView = new IconView(context);
                // A generated id gives every instance a unique, non-zero id.
                iconView.setId(View.generateViewId());
                return iconView;
            case 8:
                return new AnimationView(context);
            case 9:
                // CameraX's ProcessCameraProvider.getInstance, inlined here by the build: the shared
                // provider future of the process.
                return ProcessCameraProvider.getInstance(context);
            case 10:
                BaseView baseView5 = new BaseView(context);
                baseView5.setTextStyle(12.0f, FontWeight.Medium);
                // A single 12-size medium line, hidden (GONE) until shown by the caller.
                baseView5.setMaxLines(1);
                baseView5.setVisibility(8);
                return baseView5;
            case 11:
                LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setId(View.generateViewId());
                // Orientation 0 is HORIZONTAL. Kinds 11 and 12 build identical hidden rows, each
                // with its own generated id.
                linearLayout.setOrientation(0);
                linearLayout.setVisibility(8);
                return linearLayout;
            case 12:
                LinearLayout linearLayout2 = new LinearLayout(context);
                linearLayout2.setId(View.generateViewId());
                linearLayout2.setOrientation(0);
                linearLayout2.setVisibility(8);
                return linearLayout2;
            case 13:
                BaseView baseView6 = new BaseView(context);
                baseView6.setTextStyle(12.0f, FontWeight.Medium);
                // 2dp padding on the left, right and bottom, none on top.
                baseView6.setPadding(DensityUtils.dp(2), 0, DensityUtils.dp(2), DensityUtils.dp(2));
                Object obj = Strings.INSTANCE;
                // The label is translated once, when the view is built.
                baseView6.setText(Strings.translate("Best"));
                baseView6.setVisibility(8);
                return baseView6;
            case 14:
                return new AccountIconView(context, new ViewItem(DensityUtils.dp(14.0f)));
            case 15:
                // Kinds 15 and 16 return BaseViews with no styling applied here.
                return new BaseView(context);
            case 16:
                return new BaseView(context);
            case 17:
                // An empty Space with a generated id.
                View view = new Space(context);
                view.setId(View.generateViewId());
                return view;
            case 18:
                BaseView baseView7 = new BaseView(context);
                baseView7.setTextStyle(17.0f, FontWeight.Medium);
                baseView7.setMaxLines(1);
                baseView7.setTextColor(ColorRole.PrimaryText);
                return baseView7;
            case 19:
                BaseView baseView8 = new BaseView(context);
                baseView8.setTextStyle(16.0f, null);
                baseView8.setGravity(3);
                // Gravity 3 is LEFT and layout direction 0 is LTR, so the text stays left-aligned
                // whatever the locale direction.
                baseView8.setLayoutDirection(0);
                // The label is not returned directly but wrapped in a MaskedView; callers receive
                // the wrapper.
                return new MaskedView(baseView8, new MaskConfig(0, 2, 8388629, 0, 0, 0, 504));
            case 20:
                View view2 = new View(context);
                // The SecondaryBackground colour is read once here; nothing in this branch updates
                // it later.
                view2.setBackgroundColor(ThemeColors.color(ColorRole.SecondaryBackground));
                return view2;
            case 21:
                View view3 = new View(context);
                view3.setId(View.generateViewId());
                return view3;
            case 22:
                return new AnimationView(context);
            case 23:
                BaseView baseView9 = new BaseView(context);
                baseView9.setTextStyle(17.0f, FontWeight.Medium);
                baseView9.setTextColor(ColorRole.PrimaryText);
                return baseView9;
            case 24:
                BaseView baseView10 = new BaseView(context);
                baseView10.setTextStyle(14.0f, null);
                baseView10.setLineHeight(2, 21.0f);
                baseView10.setTextColor(ColorRole.SecondaryText);
                return baseView10;
            case 25:
                LabelButton labelButton = new LabelButton(context, 1);
                ViewUtils.applyPadding(labelButton, 12, 0, 12, 0);
                // Gravity 16 is CENTER_VERTICAL.
                labelButton.setGravity(16);
                labelButton.setTextStyle(14.0f, FontWeight.Medium);
                labelButton.setTextColor(ColorRole.Tint);
                // refresh() runs after all the styling setters.
                labelButton.refresh();
                return labelButton;
            case 26:
                return new AnimationView(context);
            case 27:
                BaseView baseView11 = new BaseView(context);
                baseView11.setTextStyle(17.0f, FontWeight.Medium);
                return baseView11;
            case 28:
                BaseView baseView12 = new BaseView(context);
                baseView12.setTextStyle(17.0f, null);
                // Gravity 17 is CENTER.
                baseView12.setGravity(17);
                return baseView12;
            default:
                // Kinds 8, 22 and 26 return the same AnimationView as this fallback.
                return new AnimationView(context);
        }
    }
}
