/*
 * Builds each part of the add-account screen when that part is first needed, and handles taps on
 * its options. The kind is fixed at construction and picks a single branch in invoke. Builder
 * kinds return the view they made, and the screen keeps it through its lazy fields. Tap kinds push
 * the next screen through AddAccountOptionsScreen.navigateForward and return Unit. The column and
 * the header block read other lazy fields of the same screen, so invoking them creates those views
 * as well.
 */
package addaccount;

import android.content.Context;

import app.hardware.HardwareConfig;
import app.hardware.HardwareImportScreen;
import app.passcode.DefaultHeader;
import app.passcode.PasscodeConfirmScreen;
import app.permissions.LambdaDispatcher;
import app.ui.info.InfoCardView;
import app.ui.tabs.ScrollChangeListener;
import app.ui3.ConstraintEntry;
import app.ui3.ThemedConstraintLayout;
import app.wallet.importer.ImportWalletScreen;
import app.wallet.importview.ImportWalletView;
import activity.AccountRegistry;
import functions.Action;
import items.SettingsItem;
import items.SettingsItemKind;
import kotlin.Unit;
import localization.Strings;
import runtime.AnimatorHolder;

import java.lang.ref.WeakReference;

/**
 * The add-account screen's lazy views and option taps, selected by kind: 1 builds the scroll view
 * with the option column, 2 the header block of new-wallet cards (laid out by ConstraintSetup 1),
 * 3, 4 and 5 its cards (new wallet, new vault, new Valtetec), 6 opens the secret-words import
 * (behind the passcode once a wallet exists), 7 the Ledger screen, and 0 the view-any-address screen.
 */
public final class OptionAction implements Action {
    /**
     * Picks the branch of invoke; a kind other than 1 to 7, including 0, takes the default branch.
     */
    public final int kind;
    public final Context context;
    public final AddAccountOptionsScreen screen;

    public OptionAction(Context context, AddAccountOptionsScreen screen, int kind) {
        this.kind = kind;
        this.context = context;
        this.screen = screen;
    }

    /**
     * Same as the first constructor with the first two arguments swapped, so call sites can pass
     * either order.
     */
    public OptionAction(AddAccountOptionsScreen screen, Context context, int kind) {
        this(context, screen, kind);
    }

    /** A card for the header block; first and last say which corners of the group it rounds. */
    private InfoCardView card(String title, boolean first, boolean last, int action) {
        // The card action is handed to WalletScreenActions with the same screen, so a tap reaches
        // it.
        InfoCardView card = new InfoCardView(context, 50f);
        card.configure(new SettingsItem(SettingsItemKind.NONE, null, Strings.localized(title), null, false, null),
                null, first, last, true, new WalletScreenActions(screen, action)::invoke);
        return card;
    }

    @Override
    public final Object invoke() {
        AddAccountOptionsScreen screen = this.screen;
        switch (kind) {
            case 1: {
                ThemedConstraintLayout column = new ThemedConstraintLayout(context, new android.view.ViewGroup.LayoutParams(-1, -2));
                // The header block of new-wallet cards goes at the top of the column only when the
                // screen is in add-wallet mode; otherwise the column starts with the secret-words
                // option.
                if (screen.isAddWallet) {
                    column.addView((ThemedConstraintLayout) screen.headerAction.getValue());
                }
                column.addView(screen.secretOption);
                column.addView(screen.ledgerOption);
                column.addView(screen.viewOption);
                column.setConstraints(new ConstraintSetup(screen, 2));
                // The scroll view holds the screen through a weak reference.
                ConstraintEntry scrollView = new ConstraintEntry(new WeakReference<>(screen));
                scrollView.setId(android.view.View.generateViewId());
                scrollView.setClipToPadding(false);
                scrollView.addView(column);
                scrollView.setOnScrollChangeListener(new ScrollChangeListener(screen, scrollView, 3));
                return scrollView;
            }
            case 2: {
                ThemedConstraintLayout header = new ThemedConstraintLayout(context, new android.view.ViewGroup.LayoutParams(-1, -2));
                header.addView((InfoCardView) screen.contentAction.getValue());
                header.addView((InfoCardView) screen.footerViewAction.getValue());
                // The third card is added only when canAddLedger is set, which is why the vault
                // card's last flag below depends on the same value.
                if (screen.canAddLedger) {
                    header.addView((InfoCardView) screen.footerActionItem.getValue());
                }
                header.addView((android.view.View) screen.spacerFactory.getValue());
                header.setConstraints(new ConstraintSetup(screen, 1));
                return header;
            }
            case 3:
                return card("Create New Wallet", true, false, 3);
            case 4:
                // The vault card rounds the group's bottom corners only when no further card
                // follows it, that is when canAddLedger is false.
                return card("Create Vault", false, !screen.canAddLedger, 1);
            case 5:
                return card("New Valtetec", false, true, 2);
            case 6: {
                // No wallet yet, so no passcode to confirm: the import screen asks for a new one
                // once the words are in (ImportWalletScreen.importWallet without a sourceKey).
                if (!AccountRegistry.hasAccounts()) {
                    AddAccountOptionsScreen.navigateForward(screen, new ImportWalletScreen(context, screen.network, null));
                    return Unit.INSTANCE;
                }
                // The holder goes to the dispatcher before the passcode screen exists and is
                // filled right after it is built, so the dispatcher's callback can reach that
                // screen.
                AnimatorHolder holder = new AnimatorHolder(0);
                DefaultHeader header = new DefaultHeader(Strings.localized("Passcode"), Strings.localized("Enter Passcode"),
                        Strings.localized("Continue"), null, true, 752);
                PasscodeConfirmScreen passcodeScreen = new PasscodeConfirmScreen(context, header,
                        new LambdaDispatcher(context, screen, holder, 3), false, null, 56);
                holder.value = passcodeScreen;
                AddAccountOptionsScreen.navigateForward(screen, passcodeScreen);
                return Unit.INSTANCE;
            }
            case 7:
                AddAccountOptionsScreen.navigateForward(screen,
                        new HardwareImportScreen(context, new HardwareConfig(screen.network), null, 12));
                return Unit.INSTANCE;
            // Reached by kind 0 and by any kind outside 1 to 7; it opens the import view with
            // false as its third argument.
            default:
                AddAccountOptionsScreen.navigateForward(screen, new ImportWalletView(context, screen.network, false));
                return Unit.INSTANCE;
        }
    }
}
