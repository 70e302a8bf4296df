/*
 * Bundles parameterless callbacks for a PriceChartHeader into one Function0, with kind choosing
 * the action. Kinds 0 to 2 change border icon visibility, and kind 1 also resets the mini-chart
 * range slider; these return Unit. Kinds 3 and up build a new BaseView text view in the header's
 * context and return it, each with its own text style.
 */
package app.panel;

import android.content.Context;
import android.view.View;

import app.wallet.ui2.FontLoader;
import app.wallet.ui2.FontWeight;

import app.core.DensityUtils;
import app.core.ViewExtensionsKt;

import kotlin.Unit;

import app.ui3.BaseView;

import app.chart.RangeSliderView;

import localization.Strings;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class ViewFactory implements Function0 {

    public final int kind;

    public final PriceChartHeader host;

    public ViewFactory(PriceChartHeader attributeValue, int kind) {
        this.kind = kind;
        this.host = attributeValue;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // 8 is View.GONE, which hides the icon without reserving layout space.
                this.host.borderIcon.setVisibility(8);
                break;
            case 1: {
                View view = this.host.borderIcon;
                view.setVisibility(0);
                // The icon is made visible before the fade starts, otherwise the fade-in would not
                // show.
                ViewExtensionsKt.fadeIn(view, 300L, null);
                PriceChartHeader attributeValue = this.host;
                RangeSliderView rangeSliderView = attributeValue.miniChart.getSlider();
                // Resets the slider to its full range: the start thumb goes to the left edge, and
                // the end thumb goes to dpToPx(10) plus the slider width minus dpToPxInt(40). For
                // a 400-pixel slider where the conversions scale by 2, that is 20 + (400 - 80) =
                // 340.
                rangeSliderView.startThumb.setX(DensityUtils.dpToPx(0.0f));
                rangeSliderView.endThumb.setX(DensityUtils.dpToPx(10.0f) + (rangeSliderView.getWidth() - DensityUtils.dpToPxInt(40)));
                rangeSliderView.updateLayout();
                // The stored values are set to match the thumbs, 0 to 1, after updateLayout.
                rangeSliderView.startValue = 0.0f;
                rangeSliderView.endValue = 1.0f;
                if (attributeValue.getChartHidden()) {
                    // 4 is View.INVISIBLE, which keeps the slider's space while the chart is
                    // hidden.
                    rangeSliderView.setVisibility(4);
                    break;
                }
                break;
            }
            case 2: {
                View view = this.host.borderIcon;
                view.setVisibility(0);
                ViewExtensionsKt.fadeIn(view, 300L, null);
                break;
            }
            case 3: {
                Context context = this.host.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                BaseView baseView = new BaseView(context);
                // The label text is passed through Strings.localized before display.
                baseView.setText(Strings.localized("Price"));
                baseView.setTextStyle(14.0f, null);
                return baseView;
            }
            case 4: {
                Context context = this.host.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                BaseView baseView = new BaseView(context);
                // Unlike the other text views, the size goes through FontLoader.scaledSize and
                // uses FontWeight.Medium.
                baseView.setTextStyle(FontLoader.scaledSize(16.0f), FontWeight.Medium);
                return baseView;
            }
            default: {
                // Any kind above 4 builds an empty 14-size text view with no weight.
                Context context = this.host.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                BaseView baseView = new BaseView(context);
                baseView.setTextStyle(14.0f, null);
                return baseView;
            }
        }
        return Unit.INSTANCE;
    }
}
