/*
 * Wraps a no-argument Kotlin function as a one-argument function, with `kind` choosing what
 * `invoke` does with its argument. Most kinds cast the argument to a `View`, null-check it and run
 * the wrapped function. The default kind instead treats the argument as a "more" button and opens
 * a one-entry "Select All" popup anchored to it. That popup entry's listener wraps the same
 * function, so the function runs only when the entry is picked.
 */
package app.actions;

import android.view.View;

import app.core2.BottomSheetHelper;
import app.home.ui.SelectAllAction;
import app.popup.menu.AnchorAlignment;
import app.popup.menu.IconConfig;
import app.popup.menu.PopupItem;
import app.popup.menu.TitleItem;
import theme.ColorRole;

import com.tonorganizationae.wallet.R;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import localization.Strings;

/**
 * The argument `View` is only checked and never used, so one instance can serve as a click
 * callback while doing the same work as a bare `Function0`.
 */
public final class ActionCallback implements Function1 {
    /**
     * Selects the branch in `invoke`; any value above 7 takes the popup branch.
     */
    public final int kind;
    public final Function0 callback;

    public ActionCallback(Function0 action, int kind) {
        this.kind = kind;
        this.callback = action;
    }

    /**
     * Returns `Unit`, except for kind 1, which returns whatever the wrapped function returns.
     */
    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Function0 action = callback;
        switch (kind) {
            case 0:
                View view = (View) obj;
                action.invoke();
                return unit;
            // Kind 1 only null-checks the argument and does not cast it, so any non-null object is
            // accepted.
            case 1:
                Intrinsics.checkNotNullParameter(obj, "it");
                return action.invoke();
            case 2:
                View view2 = (View) obj;
                Intrinsics.checkNotNullParameter(view2, "it");
                action.invoke();
                return unit;
            case 3:
                View view3 = (View) obj;
                Intrinsics.checkNotNullParameter(view3, "it");
                action.invoke();
                return unit;
            case 4:
                View view4 = (View) obj;
                Intrinsics.checkNotNullParameter(view4, "it");
                action.invoke();
                return unit;
            // Kinds 5 and 7 tolerate a null `callback` and then do nothing; the other kinds call
            // it directly.
            case 5:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                if (action != null) {
                    action.invoke();
                }
                return unit;
            case 6:
                View view5 = (View) obj;
                Intrinsics.checkNotNullParameter(view5, "it");
                action.invoke();
                return unit;
            case 7:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                if (action != null) {
                    action.invoke();
                }
                return unit;
            default:
                View view6 = (View) obj;
                Intrinsics.checkNotNullParameter(view6, "moreButton");
                ArrayList arrayList = new ArrayList();
                IconConfig iconConfig = new IconConfig(Integer.valueOf(R.drawable.ic_tick_30), ColorRole.PrimaryLightText, null, 12);
                Object strings = Strings.INSTANCE;
                TitleItem titleItem = new TitleItem(iconConfig, Strings.localize("Select All"), null, null, null, null, null, 252);
                // The wrapped function is not run here; `SelectAllAction` holds it and runs it
                // only when the popup entry is chosen.
                SelectAllAction listener = new SelectAllAction(action, 3);
                arrayList.add(new PopupItem(titleItem, false, listener, 2));
                BottomSheetHelper.showPopup(view6, arrayList, -2, 0, 0, AnchorAlignment.ALIGNED, true, null, app.popup.menu.MenuDefaults.INSTANCE, null, null);
                return unit;
        }
    }
}
