package listeners;

import android.content.Context;
import android.view.View;

import java.lang.ref.Reference;
import java.util.ArrayList;

import account.AccountIds;
import app.core2.BottomSheetHelper;
import app.enummap.ActivityRef;
import app.popup.menu.AnchorAlignment;
import app.popup.menu.MenuDefaults;
import app.popup.menu.PopupItem;
import app.popup.menu.SelectableItem;
import app.refs.WeakActivityHolder;
import app.settings.rows.PasscodeFragment;
import app.wallet.ui2.FontLoader;
import kotlin.Unit;
import localization.Strings;

/**
 * Taps on the Appearance screen's rows, chosen by kind: kind 13 is the App Font row, which opens
 * the font picker, a menu under the row (as Auto-Lock's) of the fonts that FontLoader can load,
 * the current one marked. A font picked is applied as ConstraintsApplier kind 17 applies the
 * rounded balance font: stored (settings.appFont), the fonts reloaded from it, the visible
 * activity refreshed; the row shows its name.
 */
public final class FontPickerClickListener implements View.OnClickListener {
    public final int kind;
    public final PasscodeFragment fragment;
    public final Context context;

    public FontPickerClickListener(int kind, PasscodeFragment fragment, Context context) {
        this.kind = kind;
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        String current = FontLoader.appFont()[0];
        ArrayList<PopupItem> items = new ArrayList<>();
        for (String[] font : FontLoader.APP_FONTS) {
            items.add(new PopupItem(new SelectableItem(Strings.localize(font[2]), font[0].equals(current)), false, () -> {
                pick(font);
                return Unit.INSTANCE;
            }));
        }
        BottomSheetHelper.showPopup(view, items, -2, 0, 0, AnchorAlignment.BELOW, true, null, MenuDefaults.INSTANCE, null, null);
    }

    private void pick(String[] font) {
        AccountIds.globalStorageProvider.put(2, font[0], "settings.appFont");
        fragment.fontValueView.setText(Strings.localize(font[2]));
        FontLoader.reloadFonts(context);
        Reference<ActivityRef> reference = WeakActivityHolder.reference;
        ActivityRef activityRef = reference != null ? reference.get() : null;
        if (activityRef != null) {
            activityRef.refreshContent();
        }
    }
}
