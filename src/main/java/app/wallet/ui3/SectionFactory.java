/*
 * Builds pieces of the address-input screen on demand, chosen by kind. Kind 0 wraps the inner
 * linear layout in a constraint container with a fresh view id. Kind 1 requests NFTs for the
 * account's address. Every other kind builds the address editor. The editor routes its keyword,
 * paste and typed-input events to ScreenCallbacks kinds 2, 3 and 4.
 */
package app.wallet.ui3;

import accounts.SheetStateCallback;

import activity.AccountRegistry;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.core.DensityUtils;

import app.dapp.wallet.DispatchLambda;

import app.ui.TextWatcherHolder;

import app.ui3.ConstraintEntry;

import app.ui4.EditorView;
import app.ui4.StubListener;

import app.wallet.ApiBridge;
import app.wallet.NftsRequest;

import kotlin.Unit;

import java.lang.ref.WeakReference;

import chains.Chain;

import localization.Strings;

import functions.Action;

public final class SectionFactory implements Action {
    public final int kind;
    public final AddressInputHost screen;

    public SectionFactory(AddressInputHost addressInputHost, int i) {
        this.kind = i;
        this.screen = addressInputHost;
    }

    @Override // functions.Action
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ConstraintEntry constraintEntry = new ConstraintEntry(new WeakReference(this.screen));
                // getValue creates the inner layout on first use. It is added full width (-1) with
                // wrap-content height (-2).
                constraintEntry.addView((LinearLayout) this.screen.containerInner.getValue(), new ViewGroup.LayoutParams(-1, -2));
                constraintEntry.setId(View.generateViewId());
                return constraintEntry;
            case 1:
                // The account's own address comes first, with the registry's current address as
                // the fallback. When both are null no request is sent and Unit is returned.
                String str = this.screen.account.address;
                if (str == null) {
                    AccountRegistry accountRegistry = AccountRegistry.INSTANCE;
                    str = AccountRegistry.currentAddress();
                    if (str == null) {
                        return Unit.INSTANCE;
                    }
                }
                ApiBridge apiBridge = ApiBridge.INSTANCE;
                // The request carries the screen's context and its nfts list along with the chosen
                // address.
                ApiBridge.send(new NftsRequest(this.screen.context, str, this.screen.nfts));
                return Unit.INSTANCE;
            default:
                AddressInputHost addressInputHost = this.screen;
                // ScreenCallbacks kind 2 is the editor's keyword callback. It clears state, then
                // either reuses the matching resolved result or submits the keyword.
                EditorView editorView = new EditorView(new WeakReference(addressInputHost), new StubListener(2), new ScreenCallbacks(addressInputHost, 2));
                editorView.setId(View.generateViewId());
                editorView.setShowCloseOnTextEditing(true);
                Chain chain = addressInputHost.activeChain;
                editorView.setActiveChain(chain);
                // ScreenCallbacks kind 3 decides whether a paste is taken as an address.
                editorView.setPasteInterceptor(new ScreenCallbacks(addressInputHost, 3));
                // Typed text reaches ScreenCallbacks kind 4 through these wrappers, and kind 4
                // updates the autocomplete query with the flag set to false.
                editorView.textField.addTextChangedListener(new TextWatcherHolder(10, new SheetStateCallback(12, new ScreenCallbacks(addressInputHost, 4))));
                editorView.setTextFieldTopPadding(DensityUtils.dpToPx(12));
                editorView.setTextFieldBottomPadding(DensityUtils.dpToPx(14));
                // Only the ton chain gets this translated hint, while other chains keep the
                // editor's own hint.
                if (chain == Chain.ton) {
                    Strings strings = Strings.INSTANCE;
                    editorView.setHint(Strings.get("Wallet address, TMail or DNS"));
                }
                return editorView;
        }
    }
}
