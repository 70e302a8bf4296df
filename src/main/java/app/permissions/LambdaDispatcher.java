/*
 * Implements a one-argument ActionCallback whose invoke behavior is chosen by the integer kind, so
 * a single class serves many call sites. These include passcode confirmations that start revoke,
 * import, swap or request work, constraint-setup blocks, tab-card binding and a popup animation
 * block. The three untyped fields carry each kind's context and are cast back to concrete types
 * inside the matching branch. The values passed in must therefore match what that branch expects.
 * Every branch returns Unit.
 */
package app.permissions;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.ViewModelKt;

import app.session.AnimationCallback;

import app.torrerel.air.walletcore.moshi.MApiSwapEstimateResponse;
import app.torrerel.air.walletcore.moshi.MRevokeWalletPermissionOptions;
import app.torrerel.air.walletcore.moshi.MWalletPermission;
import app.torrerel.air.walletcore.moshi.BaseOptions;

import app.wallet.ApiBridge;

import app.core2.NftHelper;

import kotlin.Unit;

import app.ui3.BaseView;
import app.ui3.ConstraintAligner;
import app.ui3.GradientTextView;

import app.db.DbRow;

import app.wallet.action.MenuItem2;
import app.wallet.action.ActionHandler;
import app.wallet.action.VisibilityHandler;
import app.wallet.action.TabRemovalHandler;

import app.collectibles.ui.CollectionTab;
import app.collectibles.ui.CollectionFragment;

import app.passcode.PasscodeConfirmScreen;

import app.connect.send.SafeInvokeCoroutine;
import app.connect.send.MfaViewController;

import kotlin.jvm.internal.Intrinsics;
import runtime.AnimatorHolder;
import jvm.ActionFunction;

import app.nav.BaseScreenController;
import app.nav.NavigationController;
import app.nav.NavHelper;

import addaccount.AddAccountOptionsScreen;
import addaccount.LayoutSetup;

import app.wallet.importer.ImportWalletScreen;

import app.ledger.transport.ConnectLambda;

import app.tabs.ui.TabsFragment;
import assets.ResultSender;

import app.popup.menu.AnimationConfigurer;
import app.popup.menu.PopupHost;
import app.popup.menu.PopupMenuView;

import animators.AnimatorBuilder;

import dapp.ValueMapper;

import app.swap.SwapFragment;
import app.swap.SwapStateHolder;
import app.swap.SwapCompleteEvent;
import app.swap.SwapConfirmEvent;

import app.swap.estimate.SwapQuote;
import app.swap.estimate.SwapInputState;

import app.wallet.sync.WalletTaskLambda;

import app.ui3.DismissAnimation;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.torrerel.air.walletcore.moshi.ApiSwapDexLabel;
import app.torrerel.air.walletcore.moshi.MApiTransaction;

import text.PasscodeUtils;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.CoroutineDispatcher;

import dialog.Dialog2;

import functions.Action;
import functions.ActionCallback;
import functions.PendingRequest;


import errors.UnhandledStateException;

/** Single-argument callback whose behavior is selected by {@code kind}. */
public final class LambdaDispatcher implements ActionCallback {
    /**
     * Any value other than 0 through 10 does not fail; it runs the default popup-animation branch.
     */
    public final int kind;
    /**
     * The slots are cast only inside invoke, so a wrong type for a given kind shows up as a
     * ClassCastException at call time, not at construction.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Kind is the last argument here, after the three context slots in the order the chosen branch
     * casts them.
     */
    public LambdaDispatcher(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * This constructor always sets kind 9: the passcode goes to the request (a suspend function of
     * the passcode), then action runs, through SafeInvokeCoroutine.
     */
    public LambdaDispatcher(kotlin.jvm.functions.Function2 request, kotlin.jvm.functions.Function0 action, MfaViewController mfa) {
        kind = 9;
        first = request;
        second = action;
        third = mfa;
    }

    /**
     * Value is the callback argument, and its type also depends on kind: a passcode String, a
     * ConstraintAligner receiver, a View, an ApiSwapDexLabel or an AnimatorBuilder.
     */
    @Override
    public final Object invoke(Object value) {
        final Unit unit = Unit.INSTANCE;
        final Object third = this.third;
        final Object second = this.second;
        final Object first = this.first;
        switch (kind) {
            // Revokes a wallet permission once the passcode is entered, closing the passcode
            // navigation first.
            case 0: {
                final NavigationController navigation = (NavigationController) first;
                final RevokeChainView popupShape = (RevokeChainView) second;
                final MWalletPermission perm = (MWalletPermission) third;
                final String pwd = (String) value;
                Intrinsics.checkNotNullParameter(pwd, "passcode");
                // With no navigation controller, dismissal is skipped but the revoke still
                // proceeds.
                if (navigation != null) {
                    navigation.dismiss(true);
                }
                final RevokeStateHolder revokeStateHolder = popupShape.revokeState;
                final AnimationCallback animationCallback = new AnimationCallback(3);
                final PopupShapeCallback onSuccess = new PopupShapeCallback(popupShape, 1);
                // The state holder's layout field holds the account index. If it is null, no
                // options are built and nothing is launched, so the call ends silently.
                final String accountIndex = (String) revokeStateHolder.layout;
                if (accountIndex != null) {
                    final BaseOptions permOptions;
                    // Approval revokes need the token and spender addresses, while Delegation
                    // revokes need only the delegate address. Any other permission subtype throws
                    // UnhandledStateException, so a new subtype needs its own branch here.
                    if (perm instanceof MWalletPermission.Approval) {
                        final MWalletPermission.Approval approval = (MWalletPermission.Approval) perm;
                        permOptions = new MRevokeWalletPermissionOptions.Approval(accountIndex, pwd,
                                approval.tokenAddress, approval.spenderAddress, "approval");
                    } else {
                        if (!(perm instanceof MWalletPermission.Delegation)) {
                            throw new UnhandledStateException();
                        }
                        permOptions = new MRevokeWalletPermissionOptions.Delegation(accountIndex, pwd,
                                ((MWalletPermission.Delegation) perm).delegateAddress, "delegation");
                    }
                    // The revoke runs in the state holder's own scope, with the popup success
                    // callback and the animation callback passed along to the coroutine.
                    BuildersKt.launch((CoroutineScope) revokeStateHolder.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            new ContainerFragment(revokeStateHolder, permOptions, onSuccess, perm, animationCallback, null));
                }
                return unit;
            }
            // Constraint block run with the aligner as receiver: it detaches one side of bBox,
            // links bBox to the row title and the title to the icon, then centers bBox with bias
            // 0.
            case 1: {
                final BaseView bBox = (BaseView) first;
                final DbRow row = (DbRow) second;
                final View iconView = (View) third;
                final ConstraintAligner helper = (ConstraintAligner) value;
                Intrinsics.checkNotNullParameter(helper, "$this$setConstraints");
                helper.clearAnchor(bBox.getId(), 7);
                helper.connectViews(bBox, (GradientTextView) row.titleView, 0.0F);
                helper.connectViews((GradientTextView) row.titleView, iconView, 4.0F);
                helper.centerInParent(bBox.getId());
                helper.setBias(bBox.getId(), 0.0F);
                // Style 2 is ConstraintLayout's packed chain, which keeps the chained views
                // together instead of spreading them.
                helper.getConstraint(bBox.getId()).layout.horizontalChainStyle = 2;
                return unit;
            }
            // Binds a collection tab card; all three handlers wrap the same MenuItem2, and the
            // visibility handler also receives the fragment.
            case 2: {
                final CollectionTab tCard = (CollectionTab) first;
                final MenuItem2 actionHolder = (MenuItem2) second;
                final CollectionFragment collectionFragment = (CollectionFragment) third;
                final View it = (View) value;
                Intrinsics.checkNotNullParameter(it, "v");
                NftHelper.bindTab(it, tCard, new ActionHandler(actionHolder, 9), new VisibilityHandler(actionHolder, collectionFragment, 1), new TabRemovalHandler(actionHolder, tCard, 1));
                return unit;
            }
            // After passcode confirmation, builds an import screen for the options screen's
            // network using that passcode. It then pushes the new screen onto the confirm screen's
            // navigation stack.
            case 3: {
                final Context context = (Context) first;
                final AddAccountOptionsScreen optionsScreen = (AddAccountOptionsScreen) second;
                final AnimatorHolder holder = (AnimatorHolder) third;
                final String it = (String) value;
                Intrinsics.checkNotNullParameter(it, "passcode");
                final ImportWalletScreen importWalletScreen = new ImportWalletScreen(context, optionsScreen.network, it);
                final Object confirmScreen = holder.value;
                // The holder must be filled before this callback fires. Otherwise Kotlin's
                // uninitialized-property exception is raised for passcodeConfirmVC, and the
                // following throw is never reached.
                if (confirmScreen == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("passcodeConfirmVC");
                    throw null;
                }
                final BaseScreenController controller = (PasscodeConfirmScreen) confirmScreen;
                final LayoutSetup onPushed = new LayoutSetup(importWalletScreen, 0);
                final NavigationController navigationController = controller.navigationController;
                // Without a navigation controller, the import screen is created but never shown.
                if (navigationController != null) {
                    navigationController.push(importWalletScreen, true, onPushed);
                }
                return unit;
            }
            // Applies the DEX the user picked in the selection dialog, then closes the dialog.
            case 4: {
                final SwapFragment swapFragment = (SwapFragment) first;
                final MApiSwapEstimateResponse mApiSwapEstimateResponse = (MApiSwapEstimateResponse) second;
                final AnimatorHolder holder = (AnimatorHolder) third;
                final ApiSwapDexLabel tkn = (ApiSwapDexLabel) value;
                Intrinsics.checkNotNullParameter(tkn, "it");
                final SwapStateHolder swapStateHolder = swapFragment.getStateHolder();
                // Picking the DEX the estimate already uses stores null, clearing the override.
                // For example, if the estimate's label is A, tapping A gives null and tapping B
                // gives B. The comparison is by reference.
                final ApiSwapDexLabel selected = tkn == mApiSwapEstimateResponse.dexLabel ? null : tkn;
                final MutableStateFlow state = swapStateHolder.state;
                // Mask 127 sets bits 0 through 6, so the seven placeholder arguments are taken
                // from the current state. Only the eighth, the chosen DEX label, is replaced.
                state.setValue(SwapInputState.copy((SwapInputState) state.getValue(), null, null, null, null, false, false, 0.0F, selected, 127));
                final Object dialog = holder.value;
                // The dialog reference must already be set, or an uninitialized-property exception
                // for dialogRef is thrown after the state has been updated.
                if (dialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dialogRef");
                    throw null;
                }
                ((Dialog2) dialog).dismiss();
                return unit;
            }
            // Starts swap execution with the passcode, the quote and the confirm event's id. It
            // runs in the ViewModel scope, so clearing the view model cancels it.
            case 5: {
                final SwapFragment swapFragment = (SwapFragment) first;
                final SwapQuote swapQuote = (SwapQuote) second;
                final SwapConfirmEvent swapConfirmEvent = (SwapConfirmEvent) third;
                final String it = (String) value;
                Intrinsics.checkNotNullParameter(it, "passcode");
                final SwapStateHolder swapStateHolder = swapFragment.getStateHolder();
                final String id = swapConfirmEvent.id;
                BuildersKt.launch(ViewModelKt.getViewModelScope(swapStateHolder), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WalletTaskLambda(swapStateHolder, it, swapQuote, id, null, 11));
                return unit;
            }
            // Value here is free user input and is not null-checked up front; this branch
            // tolerates null instead.
            case 6: {
                final String txHash = (String) first;
                final String networkId = (String) second;
                final SwapFragment swapFragment = (SwapFragment) third;
                final String input = (String) value;
                // The background task runs only when the hash, the network and a non-blank input
                // are all present. It uses ApiBridge's scope rather than the screen's. The
                // completion step below runs in every case.
                if (txHash != null && networkId != null && input != null && !PasscodeUtils.isBlank(input)) {
                    BuildersKt.launch(ApiBridge.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WalletTaskCoroutine(networkId, txHash, input, null, 7));
                }
                final SwapStateHolder swapStateHolder = swapFragment.getStateHolder();
                final MApiTransaction tx = swapStateHolder.pendingTransaction;
                // If a pending transaction exists, the completion event is emitted now. Otherwise
                // completePending records that completion is still owed.
                if (tx != null) {
                    swapStateHolder.events.tryEmit(new SwapCompleteEvent(true, tx, null, 4));
                } else {
                    swapStateHolder.completePending = true;
                }
                return unit;
            }
            // Delegates to a static constraint setup, passing the three slots and the aligner
            // receiver in that order.
            case 7:
                NavHelper.applyConstraints((NavHelper) first, (View) second, (View) third, (ConstraintAligner) value);
                return unit;
            // Same pattern as kind 7, for the dismiss animation's constraints.
            case 8:
                DismissAnimation.applyConstraints((View) first, (ActionFunction) second, (DismissAnimation) third, (ConstraintAligner) value);
                return unit;
            // Sends the passcode to the request and then runs the action through
            // SafeInvokeCoroutine.
            case 9: {
                final kotlin.jvm.functions.Function2 pendingRequest1ActMfaViewController1Sig = (kotlin.jvm.functions.Function2) first;
                final kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) second;
                final MfaViewController mfaViewController = (MfaViewController) third;
                final String password = (String) value;
                Intrinsics.checkNotNullParameter(password, "passcode");
                // Touches the default dispatcher before launching.
                final CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                // A fresh scope on the IO dispatcher is created per call, so the work is not tied
                // to any screen lifecycle.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> new SafeInvokeCoroutine(pendingRequest1ActMfaViewController1Sig, password, action, mfaViewController).run(continuation));
                return unit;
            }
            // Same tab binding as kind 2, but two ResultSender handlers and a ConnectLambda share
            // the tabs fragment and animator holder.
            case 10: {
                final CollectionTab tCard = (CollectionTab) first;
                final TabsFragment resultScreen = (TabsFragment) second;
                final AnimatorHolder animatorHolder = (AnimatorHolder) third;
                final View it = (View) value;
                Intrinsics.checkNotNullParameter(it, "v");
                NftHelper.bindTab(it, tCard, new ResultSender(resultScreen, animatorHolder, 1), new ResultSender(resultScreen, animatorHolder, 2), new ConnectLambda(27, resultScreen, tCard));
                return unit;
            }
            // Animation block run with the AnimatorBuilder as receiver: it animates the front and
            // back popup views and an integer height value together.
            default: {
                final PopupMenuView popupMenuView1FrontPopupBox1HoleView = (PopupMenuView) first;
                int[] heights = new int[2];
                final PopupMenuView popupMenuView2BackPopupBox2 = (PopupMenuView) second;
                final PopupHost popupHost3SrcViewMenuHost = (PopupHost) third;
                final AnimatorBuilder animatorBuilder = (AnimatorBuilder) value;
                Intrinsics.checkNotNullParameter(animatorBuilder, "$this$together");
                animatorBuilder.addViewProperties(popupMenuView1FrontPopupBox1HoleView, new AnimationConfigurer(popupHost3SrcViewMenuHost, 3));
                animatorBuilder.addViewProperties(popupMenuView2BackPopupBox2, new ValueMapper(21));
                // Heights are read when the block runs, so both views must already be laid out, or
                // getHeight returns 0. The content frame's height goes first and the back popup's
                // second.
                heights[0] = popupHost3SrcViewMenuHost.contentFrame.getHeight();
                heights[1] = popupMenuView2BackPopupBox2.getHeight();
                animatorBuilder.addIntValues(heights, new AnimationConfigurer(popupHost3SrcViewMenuHost, 0));
                return unit;
            }
        }
    }
}
