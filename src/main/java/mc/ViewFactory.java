/*
 * Creates one piece of the activity's interface, or performs one window action, chosen by the type
 * given at construction. Each call to invoke builds new instances. Type 9 assembles the root
 * navigation container and calls type 7 itself for the popup layer, which also registers that
 * layer globally. Type 5 and any unlisted type act on the activity and return Unit instead of a
 * view.
 */
package mc;

import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import app.wallet.ui2.FontLoader;
import app.wallet.ui2.FontWeight;
import app.wallet.ui2.ViewRegistry;

import app.core.DensityUtils;

import app.nav.NavContainer;
import app.nav.NavigationActivity;
import app.nav.DismissAnimation;

import app.popup.menu.PopupContainerView;

import app.enummap.NoOpTouchListener;

import app.toast.ToastView;

import app.ui.transfer.ConstraintSetter;

import app.ui3.AccountAddressView;
import app.ui3.BaseView;

import app.ui4.AccountIconView;
import app.ui4.ItemView;
import app.ui4.SelectableItem;

import layout.ConstraintParams;
import mask.MaskConfig;
import mask.MaskView;

import kotlin.Unit;

import s.EdgeToEdge;

import functions.Action;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class ViewFactory implements Action {

    public final NavigationActivity context;
    /**
     * Types 0 to 9 each have their own branch; any other value dismisses the top navigation entry.
     */
    public final int type;

    public ViewFactory(NavigationActivity ctx, int type) {
        this.context = ctx;
        this.type = type;
    }

    @Override
    public Object invoke() {
        final int type = this.type;
        final NavigationActivity context = this.context;
        switch (type) {
            case 0:
                return new AccountIconView(context, new SelectableItem(DensityUtils.dpToPx(16.0f)));
            case 1:
                final BaseView c = new BaseView(context);
                // A marquee only scrolls while the TextView is selected, which is why
                // setSelected(true) follows. The fading edge softens the text where it is cut off.
                c.setTextStyle(FontLoader.scale(16.0f), FontWeight.Medium);
                c.setSingleLine();
                c.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                c.setSelected(true);
                c.setHorizontalFadingEdgeEnabled(true);
                c.setUseCustomEmoji(true);
                return c;
            case 2:
                final ItemView itemView = new ItemView(context);
                return itemView;
            case 3:
                final AccountAddressView address = new AccountAddressView(context);
                address.setTextStyle(13.0f, null);
                address.setSelected(true);
                return address;
            case 4:
                final BaseView b1 = new BaseView(context);
                b1.setTextStyle(FontLoader.scale(16.0f), null);
                b1.setGravity(Gravity.LEFT);
                // Layout direction 0 is left-to-right, so together with Gravity.LEFT the text
                // starts at the left even in right-to-left locales.
                b1.setLayoutDirection(0);
                // The label is not returned directly; callers get it only through the MaskView
                // that wraps it.
                final MaskView maskView = new MaskView(b1, new MaskConfig(0, 2, Gravity.END | Gravity.CENTER_VERTICAL, 0, 0, 0, 504));
                return maskView;
            case 5:
                // This only clears the window's decor background, so Unit is returned instead of a
                // view.
                context.getWindow().getDecorView().setBackground(null);
                return Unit.INSTANCE;
            case 6:
                final View b = new View(context);
                // The view is clickable, focusable, starts hidden and has the largest
                // translationZ. When it is made visible it draws above its siblings and takes the
                // touches aimed at views beneath it.
                b.setId(View.generateViewId());
                b.setClickable(true);
                b.setFocusable(true);
                b.setOnTouchListener(new NoOpTouchListener(2));
                b.setVisibility(View.GONE);
                b.setTranslationZ(Float.MAX_VALUE);
                return b;
            case 7:
                final PopupContainerView popupContainerView = new PopupContainerView(context);
                // Weak references let the activity and the container be collected while still
                // reachable from here. ViewRegistry.current is replaced on every type 7 call, so
                // it points at the most recently built container.
                popupContainerView.windowRef = new WeakReference<>(context);
                ArrayList views = ViewRegistry.views;
                ViewRegistry.current = new WeakReference<PopupContainerView>(popupContainerView);
                return popupContainerView;
            case 8:
                final ToastView toastView = new ToastView(context);
                toastView.setId(View.generateViewId());
                return toastView;
            case 9:
                final NavContainer navContainer = new NavContainer(context, new ConstraintParams(-1, -1));
                // Children are added in this order: status bar, popup layer, then insets helper.
                // Later children draw above earlier ones.
                navContainer.addView(context.getStatusBarView(), new ConstraintParams(-1, -1));
                // Building the popup layer through type 7 makes ViewRegistry.current point at this
                // container's layer.
                navContainer.addView((PopupContainerView) new ViewFactory(context, 7).invoke(), new ConstraintParams(-1, -1));
                navContainer.addView(context.getInsetsHelper(), new ConstraintParams(-1,-2));
                final ConstraintSetter setter = new ConstraintSetter(28, context);
                navContainer.setConstraints(setter);
                navContainer.setFitsSystemWindows(true);
                // EdgeToEdge is applied only on API level 35 and above; on lower levels
                // fitsSystemWindows alone handles the insets.
                if (Build.VERSION.SDK_INT >= 35) {
                    EdgeToEdge.apply(navContainer);
                }
                return navContainer;
            default:
                // Any type outside 0 to 9 lands here, so a factory built with an unknown type
                // dismisses the top navigation entry instead of creating a view.
                context.dismissTopNavigation(DismissAnimation.DEFAULT, true, null);
                return Unit.INSTANCE;
        }
    }

}
