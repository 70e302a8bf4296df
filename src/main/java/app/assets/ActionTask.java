/*
 * Runs one of several unrelated UI and thread-check actions, chosen by the integer id fixed at
 * construction, against the receiver held by the Kotlin function reference. Each case casts the
 * receiver to the type its action needs: a thread-name checker, the home screen, the swap view
 * model, an autocomplete view, the word-check screen, an expand controller, or an ExpandTask for
 * any other id. Cases 0 and 1 return a Boolean; every other case returns Unit. Pairs 2/7, 3/8,
 * 4/9, 5/10 and 6/11 run identical code, so either id of a pair gives the same behaviour.
 */
package app.assets;

import android.os.Handler;
import android.os.Looper;

import app.wallet.ui2.FontWeight;

import app.dapp.ui.ConstraintSetBuilder;
import app.dapp.ui.TokenSelection;
import app.dapp.ui.SwapUiState;
import app.dapp.ui.SwapUiStateReady;
import app.dapp.ui.SwapInputState;
import app.dapp.ui.SwapViewModel;

import app.wallet.action.AssetsCell;
import app.wallet.action.MenuItem2;
import listener.DefaultExpandListener;
import listener.ExpandListener;

import app.core.ViewExtensionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import collections.ListUtils2;

import app.ui3.BaseView;

import dapp.TokenEquivalent;

import app.ui.label.AutoCompleteView;

import text.PasscodeUtils;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.ui4.WordQuizView;

import app.collectibles.ui.CollectionFragment;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import app.home.ui.HomeScreen;

import app.mnemonic.check.ContinueRunnable;
import app.mnemonic.check.WordCheckScreen;

import app.animation.TextAnimator;

import binding.ListenerRef;

import theme.ColorResolver;
import theme.ColorRole;
import theme.ThemeColors;

import expand.ExpandController;
import expand.ExpandTask;
import app.ui.row.ExpandableTextView;

import tasks.DelayedTask;

/* Function reference whose target is chosen by id. */
public final class ActionTask extends FunctionReferenceImpl implements Function0 {
    /**
     * Selects the branch in invoke; the receiver passed to the super constructor must match the
     * type that branch casts to, or invoke throws ClassCastException.
     */
    public final int id;

    /**
     * The first six arguments go unchanged to FunctionReferenceImpl, which keeps the receiver read
     * back as this.receiver in invoke; only the last argument becomes the id.
     */
    public ActionTask(int i, Object obj, Class cls, String str, String str2, int i2, int i3) {
        super(i, obj, cls, str, str2, i2);
        this.id = i3;
    }

    @Override
    public final Object invoke() {
        CollectionFragment fragment;
        int i = this.id;
        Object obj = this.receiver;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                ThreadNameChecker checker = (ThreadNameChecker) obj;
                // getClass() throws NullPointerException on a null receiver, so a missing checker
                // fails here rather than being ignored.
                checker.getClass();
                String name = Thread.currentThread().getName();
                Intrinsics.checkNotNullExpressionValue(name, "<get-threadName>(...)");
                // The result is whatever PasscodeUtils.startsWith gives for the current thread's
                // name and this fixed prefix, boxed as the function's return value.
                return PasscodeUtils.startsWith(name, "Firebase Background Thread #");
            case 1:
                ThreadNameChecker checker2 = (ThreadNameChecker) obj;
                checker2.getClass();
                String name2 = Thread.currentThread().getName();
                Intrinsics.checkNotNullExpressionValue(name2, "<get-threadName>(...)");
                return PasscodeUtils.startsWith(name2, "Firebase Blocking Thread #");
            case 2:
                ((HomeScreen) obj).refresh();
                return unit;
            case 3:
                HomeScreen homeScreen = (HomeScreen) obj;
                AssetsCell assetsCell2 = homeScreen.contentView.getAssetsCell();
                // A null assets cell or a null collection fragment skips the reset, but the home
                // screen is still refreshed below; the cell must be a MenuItem2 or the cast
                // throws.
                if (!(assetsCell2 == null || (fragment = ((MenuItem2) assetsCell2).collectionFragment) == null)) {
                    fragment.reset();
                }
                homeScreen.refresh();
                return unit;
            // Unlike case 3, this only reloads the fragment and does not refresh the home screen.
            case 4:
                AssetsCell assetsCell = ((HomeScreen) obj).contentView.getAssetsCell();
                if (!(assetsCell == null || (fragment = ((MenuItem2) assetsCell).collectionFragment) == null)) {
                    fragment.reload();
                }
                return unit;
            case 5:
                HomeScreen.onPrimaryAction((HomeScreen) obj);
                return unit;
            case 6:
                HomeScreen.onSecondaryAction((HomeScreen) obj);
                return unit;
            case 7:
                ((HomeScreen) obj).refresh();
                return unit;
            case 8:
                HomeScreen homeScreen2 = (HomeScreen) obj;
                AssetsCell assetsCell3 = homeScreen2.contentView.getAssetsCell();
                if (!(assetsCell3 == null || (fragment = ((MenuItem2) assetsCell3).collectionFragment) == null)) {
                    fragment.reset();
                }
                homeScreen2.refresh();
                return unit;
            case 9:
                AssetsCell assetsCell4 = ((HomeScreen) obj).contentView.getAssetsCell();
                if (!(assetsCell4 == null || (fragment = ((MenuItem2) assetsCell4).collectionFragment) == null)) {
                    fragment.reload();
                }
                return unit;
            case 10:
                HomeScreen.onPrimaryAction((HomeScreen) obj);
                return unit;
            case 11:
                HomeScreen.onSecondaryAction((HomeScreen) obj);
                return unit;
            // Uses the token from the current selection if there is one, otherwise the fromToken
            // of a Ready UI state; if neither exists, nothing is selected and Unit is returned.
            case 12:
                SwapViewModel swapViewModel = (SwapViewModel) obj;
                ConstraintSetBuilder swapState = swapViewModel.swapState;
                TokenSelection selection = swapState != null ? swapState.selection : null;
                TokenEquivalent token = selection != null ? selection.getToken() : null;
                if (token == null) {
                    ConstraintSetBuilder currentState = swapViewModel.swapState;
                    SwapUiState uiState = currentState != null ? currentState.uiState : null;
                    SwapUiStateReady ready = uiState instanceof SwapUiStateReady ? (SwapUiStateReady) uiState : null;
                    if (ready != null) {
                        token = ready.fromToken;
                    } else {
                        return unit;
                    }
                }
                swapViewModel.selectToken(token, true);
                return unit;
            case 13:
                SwapViewModel swapViewModel2 = (SwapViewModel) obj;
                MutableStateFlow inputFlow = swapViewModel2.inputState;
                SwapInputState swapInputState = (SwapInputState) inputFlow.getValue();
                // The direction flag is flipped first so the amount below is formatted for the new
                // direction.
                boolean reversed = !swapInputState.reversed;
                String str = null;
                // An empty amount stays empty; a non-empty amount is reformatted from toToken only
                // when the UI state is Ready and has a toToken, and every other path falls back to
                // "".
                if (swapInputState.amount.length() > 0) {
                    ConstraintSetBuilder swapState2 = swapViewModel2.swapState;
                    SwapUiState uiState2 = swapState2 != null ? swapState2.uiState : null;
                    SwapUiStateReady ready2 = uiState2 instanceof SwapUiStateReady ? (SwapUiStateReady) uiState2 : null;
                    if (ready2 != null) {
                        TokenEquivalent toToken = ready2.toToken;
                        if (toToken != null) {
                            str = toToken.format(reversed);
                        }
                    }
                }
                if (str == null) {
                    str = "";
                }
                // Re-reads the flow's current value and stores its copy built with the new amount
                // string and flipped reversed flag, so collectors of inputState see both changes
                // in one update.
                inputFlow.setValue(SwapInputState.copy((SwapInputState) inputFlow.getValue(), null, null, null, str, null, false, reversed, false, null, null, 951));
                return unit;
            case 14:
                AutoCompleteView.dismiss((AutoCompleteView) obj);
                return unit;
            case 15:
                WordCheckScreen wordCheckScreen = (WordCheckScreen) obj;
                ArrayList arrayList = wordCheckScreen.selectedWords;
                // every word must have a selection that was not already marked wrong
                boolean allAnswered = true;
                // With an empty word list the scan is skipped and allAnswered stays true, so
                // grading loops over nothing, allCorrect stays true and the continue runnable is
                // posted.
                if (arrayList == null || !arrayList.isEmpty()) {
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        WordQuizView wordQuizView = (WordQuizView) it.next();
                        Integer num = wordQuizView.selectedIndex;
                        // A word counts as answered only if it has a selected index and was not
                        // flagged wrong by an earlier check; the first word that fails this ends
                        // the scan.
                        if (num != null && !wordQuizView.validatedAndWrong) {
                            continue;
                        }
                        allAnswered = false;
                        break;
                    }
                }
                int index = 0;
                // The error label fades out over 300 ms on every check, before any grading
                // happens.
                ViewExtensionsKt.fadeOut(wordCheckScreen.errorLabel, 300L, 0f, null);
                if (allAnswered) {
                    ArrayList correctIndices = new ArrayList();
                    Iterator words = arrayList.iterator();
                    boolean allCorrect = true;
                    while (words.hasNext()) {
                        Object next = words.next();
                        int nextIndex = index + 1;
                        // index only goes negative after int overflow, which throwIndexOverflow
                        // reports instead of grading with a bad position.
                        if (index >= 0) {
                            WordQuizView wordQuizView2 = (WordQuizView) next;
                            List options = wordQuizView2.shuffledOptions;
                            String chosen;
                            if (options != null) {
                                Integer selected = wordQuizView2.selectedIndex;
                                chosen = (String) ListUtils2.getOrNull(selected != null ? selected.intValue() : -1, options);
                            } else {
                                chosen = null;
                            }
                            // The chosen option is compared with the word it should match; null
                            // options give a null choice, which counts as wrong unless currentWord
                            // is also null.
                            boolean correct = Intrinsics.areEqual(chosen, wordQuizView2.currentWord);
                            Integer num2 = wordQuizView2.selectedIndex;
                            // The first pass already required a non-null selectedIndex for every
                            // word, so this check holds whenever grading runs.
                            Intrinsics.checkNotNull(num2);
                            int intValue = num2.intValue();
                            List palette = ThemeColors.colors;
                            // Correct words are colored Green and wrong ones Red; the same color
                            // drives the number label animation and the highlight of the chosen
                            // option.
                            int color = ColorResolver.resolve(correct ? ColorRole.Green : ColorRole.Red);
                            BaseView baseView = wordQuizView2.numberLabel;
                            baseView.setFont(17.0f, FontWeight.Medium);
                            baseView.animateTextColor(color, 250L);
                            wordQuizView2.highlightWord(intValue, color, true);
                            if (correct) {
                                wordQuizView2.markCorrect();
                            } else {
                                // This flag makes the next press treat the word as unanswered at
                                // the first pass, so grading cannot run again until something
                                // clears it.
                                wordQuizView2.validatedAndWrong = true;
                            }
                            if (!correct) {
                                allCorrect = false;
                            } else {
                                // Positions of correctly answered words, for example [0, 2] when
                                // the second of three words is wrong, are handed to the delayed
                                // retry task.
                                correctIndices.add(Integer.valueOf(index));
                            }
                            index = nextIndex;
                        } else {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                    }
                    // The container is refreshed once, after every word has been recolored.
                    wordCheckScreen.getContainer().refresh();
                    // Both outcomes wait 1000 ms on the main looper so the colors stay visible: a
                    // wrong answer posts DelayedTask with the correct positions, and a full pass
                    // posts ContinueRunnable.
                    if (!allCorrect) {
                        new Handler(Looper.getMainLooper()).postDelayed(new DelayedTask(13, wordCheckScreen, correctIndices), 1000);
                    } else {
                        new Handler(Looper.getMainLooper()).postDelayed(new ContinueRunnable(wordCheckScreen, 0), 1000);
                    }
                }
                return unit;
            case 16:
                ExpandController controller = (ExpandController) obj;
                ExpandableTextView view = controller.view;
                TextAnimator textAnimator = view.expandAnimator;
                // Flips the expanded state, passing whether the view is attached to a window as
                // the second argument of setExpanded.
                textAnimator.setExpanded(!textAnimator.expanded, view.isAttachedToWindow());
                // Read after the toggle so the listener receives the new state, not the old one.
                boolean expanded = textAnimator.expanded;
                ListenerRef listenerRef = controller.listenerRef;
                if (listenerRef != null) {
                    // A missing listener reference or a cleared listener skips the notification; a
                    // present listener must be a DefaultExpandListener or the cast throws.
                    ExpandListener listener = listenerRef.get();
                    if (listener != null) {
                        ((DefaultExpandListener) listener).onExpandChanged(expanded);
                    }
                }
                return unit;
            // Every id above 16, and any negative id, ends up here and runs ExpandTask.execute on
            // the receiver.
            default:
                ((ExpandTask) obj).execute();
                return unit;
        }
    }
}
