/*
 * Handles clicks on two settings rows, chosen by the kind passed to the constructor. Kind 0 builds
 * a passcode confirmation screen with biometrics turned off and presents it through the settings
 * screen's navigation controller. Every other kind opens a popup of four auto-lock intervals
 * anchored to the auto-lock row. Both paths read the settings screen held in a field, so one
 * handler instance is bound to one screen.
 */
package app.animation2;

import app.session.MultiFunction;

import android.view.View;

import app.core.DensityUtils;

import app.core2.BottomSheetHelper;

import app.ui3.VectorAdapter;

import java.util.ArrayList;
import java.util.Iterator;

import collections.CollectionUtils;
import collections.CollectionUtils2;

import app.nav.NavigationController;

import runtime.AnimatorHolder;

import app.popup.menu.PopupItem;
import app.popup.menu.AnchorAlignment;
import app.popup.menu.OutlinePathFactory;
import app.popup.menu.PathShape;

import app.dapp.wallet.DispatchLambda;

import app.passcode.DefaultHeader;
import app.passcode.PasscodeConfirmScreen;

import app.permissions.ViewActionTask;

import options.AutoLockOption;

import localization.Strings;

public final class ClickHandler implements View.OnClickListener {


    public final int kind;

    public final SettingsScreen screen;

    public ClickHandler(SettingsScreen settingsScreen, int i) {
        this.kind = i;
        this.screen = settingsScreen;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        SettingsScreen settingsScreen = this.screen;
        // Kind 0 is the passcode change; any other value, not just 1, falls through to the
        // auto-lock popup.
        switch (i) {
            case 0:
                // The holder is created empty because the confirm callback is built before the
                // screen it must reach exists. Its value is filled in only after the screen is
                // constructed, a few lines below.
                AnimatorHolder animatorHolder = new AnimatorHolder(0);
                PasscodeConfirmScreen passcodeConfirmScreen = new PasscodeConfirmScreen(settingsScreen.context, new DefaultHeader(Strings.localized("Change Passcode"), "", Strings.localized("Change Passcode"), null, false, 752), new DispatchLambda(6, settingsScreen, animatorHolder), true, null, 40);
                passcodeConfirmScreen.validator = new MultiFunction(3);
                passcodeConfirmScreen.allowsBiometrics = false;
                // The confirm callback reaches the screen through this holder
                animatorHolder.value = passcodeConfirmScreen;
                NavigationController navigationController = settingsScreen.navigationController;
                // With no navigation controller the confirmation screen is still built but never
                // shown.
                if (navigationController != null) {
                    navigationController.present(passcodeConfirmScreen, true, null);
                    break;
                }
                break;
            default:
                VectorAdapter vectorAdapter = settingsScreen.autoLockRow;
                Iterable intervals = CollectionUtils.listOf(new AutoLockOption[]{AutoLockOption.NEVER, AutoLockOption.THIRTY_SECONDS, AutoLockOption.THREE_MINUTES, AutoLockOption.TEN_MINUTES});
                // The result is used only as the initial capacity of the list below, so for this
                // four-item list it cannot change the contents.
                int size = CollectionUtils2.collectionSizeOrDefault(intervals, 10);
                ArrayList arrayList = new ArrayList(size);
                Iterator it = intervals.iterator();
                while (it.hasNext()) {
                    AutoLockOption arity = (AutoLockOption) it.next();
                    // One popup item per interval, in the listed order, labelled by the option's
                    // own label and carrying both the option and the screen into its action.
                    arrayList.add(new PopupItem(null, arity.label(), false, new ViewActionTask(8, arity, settingsScreen)));
                }
                PathShape pathShape = OutlinePathFactory.create(settingsScreen.autoLockRow, DensityUtils.dpToPx(40.0f));
                BottomSheetHelper.showPopup(vectorAdapter, arrayList, -2, 0, 0, AnchorAlignment.BELOW, true, pathShape, app.popup.menu.MenuDefaults.INSTANCE, null, null);
                break;
        }
    }
}
