package app.nft.detail;

import animation.AnimatedTextDrawable;
import app.palette.PaletteView;
import app.torrerel.air.walletcore.moshi.MImportedViewWalletResponse;
import app.wallet.importview.ImportWalletView;
import app.ui.tabs.ReceiveTokenPage;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionBase;
import wallet.ErrorCode;

/**
 * A callback bound to one target, chosen by kind. It can be called with no value (run, perform,
 * invoke()), with one value (a selected index, a search term) or as a (result, error) reply of a
 * bridge call. Kinds:
 * 1: a token was picked on the receive page (target ReceiveTokenPage): its header follows;
 * 24: a swatch was picked on the palette (target PaletteView): the selection is redrawn;
 * 25: a text animation step (target AnimatedTextDrawable): the view is redrawn;
 * 20: the importViewAccount reply for an ImportWalletView (ClickHandler kind 23);
 * 3: the submitDnsChangeWallet reply for a LinkDomainScreen (FragmentCallback kind 1);
 * 10: the checkNftTransferDraft reply for an AddressResolver (TaskRunner kind 21): its send screen's update;
 * 9: an address suggestion picked on an NFT's Send (the (account, saved address) of AutoCompleteView.onSelected, target
 * AddressInputHost): its address fills the field;
 * any other kind hands the call on to its target when that is a function or a Runnable; a
 * (result, error) reply always goes on to the target callback (17: the validateMnemonic reply to
 * the import callback, as whether the words are valid and, when not, INVALID_MNEMONIC unless the SDK
 * gave its own error; built from a single callback, the reply goes to it). Kotlin takes the reply
 * kinds (9, 10, 17, 20) for two-argument functions (getArity), the others for no-argument ones.
 */
public final class ActionHandler implements Runnable, Function0, Function1, Function2, FunctionBase {
    public final int kind;
    public final Object target;

    public ActionHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public ActionHandler(Object callback) {
        this(-1, callback);
    }

    @Override
    public final void run() {
        perform();
    }

    @Override
    public final Object invoke() {
        perform();
        return Unit.INSTANCE;
    }

    public final void perform() {
        switch (this.kind) {
            case 24:
                ((PaletteView) this.target).updateSelection();
                return;
            case 25:
                ((AnimatedTextDrawable) this.target).invalidateView();
                return;
            default:
                if (this.target instanceof Runnable) {
                    ((Runnable) this.target).run();
                } else if (this.target instanceof Function0) {
                    ((Function0) this.target).invoke();
                }
                return;
        }
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 1:
                ((ReceiveTokenPage) this.target).updateHeader(((Number) value).intValue());
                return Unit.INSTANCE;
            case 24:
            case 25:
                perform();
                return Unit.INSTANCE;
            default:
                if (this.target instanceof Function1) {
                    return ((Function1) this.target).invoke(value);
                }
                perform();
                return Unit.INSTANCE;
        }
    }

    @Override
    public final int getArity() {
        return this.kind == 17 || this.kind == 20 || this.kind == 10 || this.kind == 9 ? 2 : 0;
    }

    @Override
    public final Object invoke(Object result, Object error) {
        if (this.kind == 17) {
            Boolean valid = Boolean.valueOf("true".equals(result));
            return ((Function2) this.target).invoke(valid, error == null && !valid ? ErrorCode.INVALID_MNEMONIC : error);
        }
        if (this.kind == 20) {
            ((ImportWalletView) this.target).onViewWalletImported((MImportedViewWalletResponse) result, error);
            return Unit.INSTANCE;
        }
        if (this.kind == 10) {
            // The checkNftTransferDraft reply (TaskRunner kind 21): the send screen shows the fee, or why the NFTs
            // can't go (the call's error, or the error that the draft names).
            app.wallet.ui3.AddressInputHost host = (app.wallet.ui3.AddressInputHost) ((app.wallet.ui3.AddressResolver) this.target).hostRef.get();
            app.torrerel.air.walletcore.moshi.MApiCheckTransactionDraftResult draft = (app.torrerel.air.walletcore.moshi.MApiCheckTransactionDraftResult) result;
            if (host != null) {
                host.update(draft, error != null ? ((app.wallet.RpcError) error).error
                        : draft != null && draft.error != null ? app.wallet.RpcError.errorCodeOf(draft.error) : null);
            }
            return Unit.INSTANCE;
        }
        if (this.kind == 9) {
            ((app.wallet.ui3.AddressInputHost) this.target).selectSuggestion(
                    (app.torrerel.air.walletcore.models.MAccount) result, (app.torrerel.air.walletcore.models.MSavedAddress) error);
            return Unit.INSTANCE;
        }
        if (this.kind == 3) {
            // The submitDnsChangeWallet reply (FragmentCallback kind 1): linked, the passcode's navigation, presented
            // over the screen's (ClickHandler kind 5), goes first, then the screen (FragmentTask kind 2, as the Ledger's
            // kind 4): back on the domain's page. Refused, Link can be tapped again (as the renewal's RenewTask does).
            app.domains.LinkDomainScreen screen = (app.domains.LinkDomainScreen) this.target;
            app.nav.NavigationActivity activity = screen.getNavigationActivity();
            if (error == null && activity != null) {
                activity.dismissTopNavigation(app.nav.DismissAnimation.DEFAULT, true, new app.ui.FragmentTask(screen, 2));
            } else if (error != null) {
                new app.ui.FragmentTask(screen, 1).invoke();
            }
            return Unit.INSTANCE;
        }
        if (this.target instanceof Function2) {
            return ((Function2) this.target).invoke(result, error);
        }
        if (this.target instanceof Function1) {
            return ((Function1) this.target).invoke(result);
        }
        return Unit.INSTANCE;
    }

    /** The search field changed: the term and whether the field has focus go to the target. */
    public final void onSearchChanged(String query, boolean hasFocus) {
        invoke(query, Boolean.valueOf(hasFocus));
    }
}
