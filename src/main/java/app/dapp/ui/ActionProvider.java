/*
 * Carries out the swap screen's actions against one SwapFragment, choosing the branch by an
 * integer kind fixed at construction. Kind 0 builds the text editor and binds its paste and
 * text-change callbacks to ActionHandler objects for the same fragment. Kinds 1 and 2 switch the
 * input mode, kind 3 opens the fee-details sheet, kind 4 closes the screen, kind 5 starts
 * multisend, and kind 6 fetches the SwapViewModel. Several branches read the fragment's view model
 * through getViewModel() rather than holding their own copy.
 */
package app.dapp.ui;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import accounts.SheetStateCallback;

import app.core.DensityUtils;
import app.core.MultisendLauncher;

import app.core2.AnnotationTypeResolver;
import app.dapp.wallet.DispatchLambda;

import app.nav.NavigationController;

import app.ui.TextWatcherHolder;

import app.ui4.EditorView;
import app.ui4.StubListener;

import activity.AssetLookup;

import wallet.TokenInfo;

import viewmodel.TonApiFetcher;

import androidx.lifecycle.viewmodel.CreationExtras;

import fee.FeeDetails;

import functions.Action;

import runtime.AnimatorHolder;

import localization.Strings;

import kotlin.Unit;

import dialog.Dialog2;
import dialog.DialogConfig;

import kotlin.reflect.KClass;

import app.torrerel.air.walletcore.moshi.explainedFee.MExplainedTransferFee;

import java.lang.ref.WeakReference;

/** Runs one of the swap screen's actions, selected by {@code kind}. */
public final class ActionProvider implements Action {
    /**
     * Values 0 to 6 each have their own branch, and any other value falls to the default branch,
     * which navigates back.
     */
    public final int kind;
    public final SwapFragment fragment;

    public ActionProvider(SwapFragment swapFragment, int kind) {
        this.kind = kind;
        this.fragment = swapFragment;
    }

    /**
     * Kind 0 returns the built editor and kind 6 returns the view model. Every other kind works by
     * side effect and returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke() {
        int kind = this.kind;
        SwapFragment swapFragment = this.fragment;
        switch (kind) {
            case 0:
                // The editor reaches the fragment only through a WeakReference, so the editor
                // alone does not keep the fragment reachable.
                WeakReference weakReference = new WeakReference(swapFragment);
                StubListener stubListener = new StubListener(2);
                ActionHandler byText = new ActionHandler(swapFragment, 1);
                EditorView editorView = new EditorView(weakReference, stubListener, byText);
                // The view is created in code, not inflated, so it gets a fresh runtime id here.
                editorView.setId(View.generateViewId());
                editorView.setShowCloseOnTextEditing(true);
                editorView.setPasteInterceptor(new ActionHandler(swapFragment, 2));
                ActionHandler onTextChanged = new ActionHandler(swapFragment, 3);
                SheetStateCallback bySheetState = new SheetStateCallback(12, onTextChanged);
                editorView.textField.addTextChangedListener(new TextWatcherHolder(10, bySheetState));
                // Both paddings are given in dp and pass through DensityUtils.dp before use.
                editorView.setTextFieldTopPadding(DensityUtils.dp(12));
                editorView.setTextFieldBottomPadding(DensityUtils.dp(14));
                return editorView;
            case 1:
                // The mode is set before refreshInputs() so the refresh reads the new mode; kind 2
                // does the same with true.
                swapFragment.getViewModel().setInputMode(false);
                swapFragment.refreshInputs();
                return Unit.INSTANCE;
            case 2:
                swapFragment.getViewModel().setInputMode(true);
                swapFragment.refreshInputs();
                return Unit.INSTANCE;
            case 3:
                ConstraintSetBuilder builder = swapFragment.getViewModel().swapState;
                FeeConstraintSet feeConstraintSet = null;
                // swapState may be null, and its constraintSet may be some other ConstraintSetBase
                // type; only a FeeConstraintSet carries an explained fee, so every other case
                // returns without showing anything.
                ConstraintSetBase constraintSetBase = builder != null ? builder.constraintSet : null;
                if (constraintSetBase instanceof FeeConstraintSet) {
                    feeConstraintSet = (FeeConstraintSet) constraintSetBase;
                }
                if (feeConstraintSet != null) {
                    MExplainedTransferFee mExplainedTransferFee = feeConstraintSet.explainedFee;
                    // The sheet opens only when the fee has details and the view model's token
                    // slug resolves to a token; otherwise nothing is shown.
                    if (mExplainedTransferFee != null && mExplainedTransferFee.hasDetails()) {
                        TokenInfo token = AssetLookup.find(swapFragment.getViewModel().getTokenSlug(), false);
                        if (token != null) {
                            // The holder starts without the sheet and is given to MenuItem2 before
                            // the sheet exists; it receives the sheet once that is built, so
                            // objects created earlier can reach it.
                            AnimatorHolder holder = new AnimatorHolder(0);
                            Context context = swapFragment.context;
                            MenuItem2 menuItem2 = new MenuItem2(holder, 0);
                            FeeDetails feeDetails = new FeeDetails(context, token, mExplainedTransferFee, menuItem2);
                            String title = Strings.localized("Blockchain Fee Details");
                            DialogConfig dialogConfig = new DialogConfig(title, null, null, null, 62);
                            Dialog2 sheet = new Dialog2(feeDetails, dialogConfig);
                            holder.value = sheet;
                            sheet.show(swapFragment);
                        }
                    }
                }
                return Unit.INSTANCE;
            case 4:
                // The flag is set before close() so that close() already sees it.
                swapFragment.forceClose = true;
                swapFragment.close();
                return Unit.INSTANCE;
            case 5:
                MultisendLauncher.launchMultisend(swapFragment);
                return Unit.INSTANCE;
            case 6:
                // Obtains the SwapViewModel from the fragment's ViewModelStore.
                ViewModelStore viewModelStore = swapFragment.viewModelStore;
                // A fragment that supplies a default factory and creation extras has both used;
                // otherwise NewInstanceFactory and empty extras are used.
                boolean hasDefaults = swapFragment instanceof HasDefaultViewModelProviderFactory;
                ViewModelProvider.Factory factory = hasDefaults ? ((HasDefaultViewModelProviderFactory) swapFragment).getDefaultViewModelProviderFactory() : new ViewModelProvider.NewInstanceFactory();
                CreationExtras defaultViewModelCreationExtras = hasDefaults ? ((HasDefaultViewModelProviderFactory) swapFragment).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                TonApiFetcher provider = new TonApiFetcher(viewModelStore, factory, defaultViewModelCreationExtras);
                KClass classInfo = AnnotationTypeResolver.resolve(SwapViewModel.class);
                String qualifiedName = classInfo.getQualifiedName();
                if (qualifiedName != null) {
                    // The key is the ViewModelProvider default prefix plus the qualified name, for
                    // example
                    // "androidx.lifecycle.ViewModelProvider.DefaultKey:app.dapp.ui.SwapViewModel".
                    return (SwapViewModel) provider.get(classInfo, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
                }
                // Reached when the class has no qualified name, which is the case for local and
                // anonymous classes.
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            default:
                NavigationController navigationController = swapFragment.navigationController;
                // With no navigation controller this branch does nothing.
                if (navigationController != null) {
                    navigationController.navigateBack();
                }
                return Unit.INSTANCE;
        }
    }
}
