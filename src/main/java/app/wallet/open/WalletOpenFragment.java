/*
 * Opens a wallet from a network and word list and acts as the AccountListener for the result.
 * onContinue either pushes a passcode screen, when useDialog is set, or starts loading and asks
 * the lazily built AccountCreator to create the account. On success, onAccountFinalized either
 * pushes a further step, when confirmBeforeOpen is set, or dispatches WalletOpened, shows feedback
 * and dismisses the top navigation. On failure, both loading indicators are switched off.
 * confirmBeforeOpen also controls the back button and the margin adjustment in onStart.
 */
package app.wallet.open;

import android.content.Context;

import account.AccountCreator;
import account.AccountListener;

import addaccount.ResetHeaderAction;

import app.mnemonic.check.LambdaDispatcher;
import app.nav.Margin;
import app.nav.NavigationActivity;
import app.nav.DismissAnimation;
import app.secretphrase.HostFragment;
import app.torrerel.air.walletcore.models.MAccount;
import app.wallet.ApiBridge;
import app.wallet.WalletOpened;
import app.wallet.ui2.WalletFeedback;

import chain.Chain;

import app.layout.NavigationOptions;

import runtime.LazyHolder;
import localization.Strings;

import app.state.PasscodeRequestState;

import ui.passcode.PasscodeScreen;

import wallet.ErrorCode;

public final class WalletOpenFragment extends HostFragment implements AccountListener {
	public final Chain network;
	public final String[] words;
	public final boolean confirmBeforeOpen;
	public final boolean useDialog;
	/**
	 * May be null, in which case account creation receives an empty string.
	 */
	public final String password;
	public final String passphrase;
	public final boolean showBack;
	public final String title;
	/**
	 * Built on first getValue; onContinue casts the value to AccountCreator.
	 */
	public final LazyHolder restoreAction;
	@Override
	public final boolean shouldShowBack() {
		return showBack;
	}
	@Override
	public final boolean isCancellable() {
		// Always false, so this screen never reports itself as cancellable.
		return false;
	}
	@Override
	public final String getTitle() {
		return title;
	}
	public final PasscodeRequestState stateHolder;
	@Override
	public final PasscodeRequestState getStateHolder() {
		return stateHolder;
	}
	public WalletOpenFragment(Context context, Chain network, String[] words, boolean confirmBeforeOpen, boolean useDialog, String password, String passphrase) {
		super(context, network, words);
		this.network = network;
		this.words = words;
		this.confirmBeforeOpen = confirmBeforeOpen;
		this.useDialog = useDialog;
		this.password = password;
		this.passphrase = passphrase;
		// The back button is shown exactly when confirmBeforeOpen is true.
		this.showBack = confirmBeforeOpen;
		this.title = Strings.get("Open wallet without checking");
		// Carries the same four settings that the constructor received.
		this.stateHolder = new PasscodeRequestState(confirmBeforeOpen, useDialog, password, passphrase);
		this.restoreAction = new LazyHolder(new ResetHeaderAction(this, 3));
	}
	@Override
	public final void onFailure(ErrorCode error) {
		super.onFailure(error);
		// Turns off both indicators that onContinue turns on, so a failed creation leaves no
		// spinner running.
		getLoader().setLoading( false);
		getController().stopLoading();
	}
	@Override
	public final void onAccountFinalized(MAccount account, int ordering) {
		if (confirmBeforeOpen) {
			// The ordering reported for the account is passed into the next step.
			var dialog = new NavigationOptions(ordering, context, true);
			var callback = new ResetHeaderAction(this, 2);
			var navigationController = this.navigationController;
			// Without a navigation controller, nothing is pushed and the flow stops here.
			if (navigationController != null) {
				navigationController.push(dialog, true, callback);
			}
		} else {
			ApiBridge.dispatch(WalletOpened.INSTANCE);
			WalletFeedback.showWalletCreated(this, account);
			// Success without confirmation closes the whole top navigation rather than popping
			// only this screen.
			getActivity().dismissTopNavigation(DismissAnimation.DEFAULT, true, null);
		}
	}
	@Override
	public final void onContinue() {
		if (useDialog) {
			// The passcode screen is pushed instead of creating the account directly; creation is
			// not started in this branch.
			var dialog = new PasscodeScreen(context, true, null, new LambdaDispatcher(2, this));
			var callback = new ResetHeaderAction(this, 1);
			var navigationController = this.navigationController;
			if (navigationController != null) {
				navigationController.push(dialog, true, callback);
			}
		} else {
			getLoader().setLoading(true);
			getController().startLoading();
			var creator = (AccountCreator) restoreAction.getValue();
			var activity = getActivity();
			// A null password becomes an empty string, and the arguments null and 0 are passed
			// unchanged.
			creator.createAccount(activity, network, words, password != null ? password : "", null, 0, passphrase);
		}
	}
	@Override
	public final void onStart() {
		super.onStart();
		// The margin is applied only when confirmBeforeOpen is false, and only if it has been set.
		if (!confirmBeforeOpen) {
			Margin margin = this.margin;
			if (margin != null) {
				Margin.apply(margin, null, 3);
			}
		}
	}
}
