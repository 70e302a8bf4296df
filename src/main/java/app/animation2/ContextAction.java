package app.animation2;

import android.content.Context;

import activity.AccountRegistry;
import app.nav.NavigationController;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import screens.MnemonicScreen;

/**
 * The answer of a settings bridge call, chosen by kind. Kind 0 gets the recovery words of
 * fetchMnemonic: when they came back without an error, the recovery phrase screen opens with them.
 */
public final class ContextAction implements Function2<Object, Object, Unit> {
    public final int kind;
    public final SettingsScreen screen;
    public final Context context;

    public ContextAction(int kind, SettingsScreen screen, Context context) {
        this.kind = kind;
        this.screen = screen;
        this.context = context;
    }

    @Override
    public Unit invoke(Object result, Object error) {
        if (result instanceof String[] && error == null) {
            NavigationController navigationController = screen.navigationController;
            if (navigationController != null) {
                navigationController.present(new MnemonicScreen(context, AccountRegistry.activeAccount.network, (String[]) result), true, null);
            }
        }
        return Unit.INSTANCE;
    }
}
