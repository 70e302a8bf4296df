package app.wallet.assets;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.camera.TaskRunner;
import app.nav.BaseScreenController;
import app.ui3.Dismissible;
import app.ui3.RoundedShadowView;
import textview.BaseTextView;

/**
 * The screen that imports a wallet from its word list and creates or adds its sub-wallets.
 * ValteTecResultHandler hands it the words and starts the load (ContinuationLambda kind 3); the
 * load ends by clearing isLoading and refreshing the view on the main thread (ResetSuspendLambda).
 */
public final class WalletImport extends BaseScreenController {
    /** Shadow drawn behind the sheet; re-aligned to its anchor on every layout (LayoutChangeHandler kind 3). */
    public RoundedShadowView shadowView;
    /** The imported words, null until a word-list result arrives. */
    public String[] words;
    public boolean isLoading;
    public final ArrayList items = new ArrayList();
    /** The running load; a new word list cancels it before starting the next one. */
    public Job loadJob;
    public final CoroutineScope scope = CoroutineScopeKt.MainScope();
    /** The words as shown in the editor; TaskRunner kind 25 applies it. */
    public final MutableStateFlow displayText = StateFlowKt.MutableStateFlow(new SpannableString(""));
    private BaseTextView editor;
    private final ProgressHost progressHost = new ProgressHost();

    public WalletImport(Context context) {
        super(context);
    }

    @Override
    public final String getScreenName() {
        return "WalletImport";
    }

    @Override
    public final void setupViews() {
        super.setupViews();
        getContainer().addView(getEditor());
    }

    public final BaseTextView getEditor() {
        if (this.editor == null) {
            this.editor = new BaseTextView(this.context, null, android.R.attr.textViewStyle);
        }
        return this.editor;
    }

    /** The progress shown while a sub-wallet is created or added. */
    public final ProgressHost getHost() {
        return this.progressHost;
    }

    public final ProgressHost getSwipeLayout() {
        return this.progressHost;
    }

    /** Tells why adding or creating a sub-wallet failed, in the screen's error dialog. */
    public final void showError(wallet.ErrorCode error) {
        onFailure(error);
    }

    /** Shows the loading state and the current words; the editor takes the text on its next frame. */
    public final void updateView() {
        if (this.isLoading) {
            showLoadingOverlay();
        } else {
            hideLoadingOverlay(false);
        }
        this.displayText.setValue(new SpannableString(this.words != null ? TextUtils.join(" ", this.words) : ""));
        getEditor().post(new TaskRunner(25, this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CoroutineScopeKt.cancel(this.scope, null);
    }

    /** The title of a sub-wallet: the parent's name and its place by derivation index (index 0 is the first). */
    public static String buildName(Integer index, String name) {
        if (index == null) {
            return name;
        }
        return name + " #" + (index.intValue() + 1);
    }

    public static Object runImport(WalletImport walletImport, Continuation continuation) {
        return load(walletImport, continuation);
    }

    public static Object load(WalletImport walletImport, Continuation continuation) {
        LoadContinuation state;
        if (continuation instanceof LoadContinuation && (((LoadContinuation) continuation).bitmask & Integer.MIN_VALUE) != 0) {
            state = (LoadContinuation) continuation;
            state.bitmask -= Integer.MIN_VALUE;
        } else {
            state = new LoadContinuation(walletImport, (ContinuationImpl) continuation);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (state.label) {
            case 0:
                ResultKt.throwOnFailure(state.value);
                state.label = 1;
                if (BuildersKt.withContext(Dispatchers.getMain(), new ResetSuspendLambda(walletImport, null, 0), state) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(state.value);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }

    /** The screen's loading overlay, as the sub-wallet flows show and dismiss it. */
    public final class ProgressHost implements Dismissible {
        @Override
        public void show() {
            showLoadingOverlay();
        }

        @Override
        public void dismiss() {
            hideLoadingOverlay(true);
        }

        public void hideProgress() {
            dismiss();
        }
    }
}
