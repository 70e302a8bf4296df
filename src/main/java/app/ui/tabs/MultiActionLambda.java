/*
 * Packs six unrelated coroutine bodies into one SuspendLambda, with switchingField choosing the
 * body. The bodies notify drawable listeners, refresh an account fragment's token list, start a
 * valuation task, dispatch an action, filter saved addresses for autocomplete, and append a line
 * to a shared log buffer. invoke calls create, which copies the captured values into a fresh
 * instance with the same tag, then runs invokeSuspend with Unit. No body suspends, and each first
 * rethrows a failed resume value. All cases return Unit except the address filter, which returns a
 * sorted list.
 */
package app.ui.tabs;

import android.animation.ValueAnimator;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import accounts.AccountFragment;
import h5.AccountTab;
import accounts.StateUpdater;
import actions.Action;
import activity.AccountValuationCache;
import activity.AddressSnapshot;
import activity.AddressStore;
import activity.SavedAddressList;
import activity.SavedAddressStore;
import animators.ViewAnimatorUpdater;
import app.camera.LogFormatter;
import app.core.DensityUtils;
import kotlin.ResultKt;
import app.http.client.TaggedWrapper;
import app.torrerel.air.walletcore.models.MSavedAddress;
import app.ui.label.AutoCompleteView;
import app.wallet.ui2.BezierInterpolator;
import app.wallet.ui2.KeyedAction;
import app.wallet.ui2.PanelState;
import dapp.ValuationTask;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;
import logging.LogCategory;
import logging.LogEntry;
import logging.Logger2;
import kotlin.coroutines.Continuation;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import account.AccountIds;
import sorting.SortKeyComparator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import wallet.TokenBalance;
import widgets.CounterView;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public final class MultiActionLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    // selects which of the merged lambda bodies runs
    public final int switchingField;
    /**
     * Left non-final because case 0's create stores the incoming receiver value here after
     * construction; the other cases keep their first captured value in it.
     */
    public Object L$0;
    public final Object L$1;
    public final Object L$2;

    /**
     * Used for cases 1 to 5, where the tag is passed in explicitly; case 0 has its own constructor
     * at the end of the class.
     */
    public MultiActionLambda(Object l1, Object l2, Object l3, Continuation continuation, int switching_field) {
        super(2, continuation);
        this.switchingField = switching_field;
        this.L$0 = l1;
        this.L$1 = l2;
        this.L$2 = l3;
    }


    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Only case 0 keeps the value passed to create; every other case drops it. The default
        // branch always tags the copy 5, so any tag outside 0 to 4 runs the logging body.
        switch (this.switchingField) {
            case 0: {
                MultiActionLambda lambda = new MultiActionLambda((List) this.L$1, (BitmapDrawable) this.L$2, continuation);
                lambda.L$0 = value;
                return lambda;
            }
            case 1: {
                return new MultiActionLambda((AccountFragment) this.L$0, (Set) this.L$1, (ArrayList) this.L$2, continuation, 1);
            }
            case 2: {
                return new MultiActionLambda((String) this.L$0, (HashMap) this.L$1, (String) this.L$2, continuation, 2);
            }
            case 3: {
                return new MultiActionLambda((Action) this.L$0, (ArrayList) this.L$1, (ArrayList) this.L$2, continuation, 3);
            }
            case 4: {
                return new MultiActionLambda((String) this.L$0, (AutoCompleteView) this.L$1, (String) this.L$2, continuation, 4);
            }
            default: {
                return new MultiActionLambda((LogCategory) this.L$0, (LogEntry) this.L$1, (TaggedWrapper) this.L$2, continuation, 5);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object arg1 = this.L$1;
        Object arg0 = this.L$0;
        switch (this.switchingField) {
            case 0:
                // throwOnFailure rethrows when the resume value is a Kotlin Result failure, so the
                // body runs only after a successful resume.
                ResultKt.throwOnFailure(obj);
                // Each element is called as a Function1 with the drawable. A listener that throws
                // is caught, so later listeners still run; the failure object built from the
                // exception is discarded.
                Iterator it = ((List) arg1).iterator();
                while (it.hasNext()) {
                    try {
                        ((Function1) it.next()).invoke((BitmapDrawable) this.L$2);
                    } catch (Throwable th) {
                        ResultKt.createFailure(th);
                    }
                }
                return Unit.INSTANCE;
            case 1: {
                ResultKt.throwOnFailure(obj);
                AccountFragment fragment = (AccountFragment) arg0;
                Function0 action = fragment.onChange;
                AccountTab oldMode = fragment.selectedTab;
                fragment.tokenSet = (Set) arg1;
                final ArrayList combined = (ArrayList) this.L$2;
                int tokenCount = combined.size();
                fragment.tokenCount = tokenCount;
                final int previousCount = fragment.homeTopLimit;
                // A list that exceeds the top limit by exactly one is shown in full; any other
                // count is set to the limit. Example with homeTopLimit 5: 6 tokens gives 6
                // visible, 10 gives 5, and 3 also records 5.
                if (tokenCount != previousCount + 1) {
                    tokenCount = previousCount;
                }
                final int previousVisible = fragment.visibleCount;
                // Computed before visibleCount is overwritten, so the height check further down
                // can tell that the visible count changed.
                var changedCounter = previousVisible != tokenCount ? true : false;
                fragment.visibleCount = tokenCount;
                final TokenBalance[] balances = (TokenBalance[]) combined.toArray(new TokenBalance[0]);
                fragment.balances = balances;
                // The panel shows only on the HOME tab when some tokens are hidden. Example: 10
                // tokens with 5 visible gives true; 6 tokens with 6 visible gives false.
                var newPanelVisible = oldMode == AccountTab.HOME && fragment.tokenCount > tokenCount ? true : false;
                var changedPanel = fragment.showPanel != newPanelVisible ? true : false;
                fragment.showPanel = newPanelVisible;
                CounterView counterView = fragment.getCounterView();
                final int count = fragment.tokenCount;
                counterView.setCounter(new Integer(count));
                // 0 and 8 are View.VISIBLE and View.GONE.
                final int visibility = fragment.showPanel ? 0 : 8;
                fragment.getCounterView().setVisibility(visibility);
                if (oldMode == AccountTab.HOME) {
                    int bottomPadding;
                    if (newPanelVisible) {
                        // 56dp of bottom padding reserves room for the panel. Padding is written
                        // only when it differs, and clipToPadding false lets rows draw into the
                        // padded area.
                        bottomPadding = DensityUtils.dp(56);
                    } else {
                        bottomPadding = 0;
                    }
                    final int paddingBottom = fragment.getListView().getPaddingBottom();
                    if (paddingBottom != bottomPadding) {
                        fragment.getListView().setClipToPadding(false);
                        fragment.getListView().setPadding(0, 0, 0, bottomPadding);
                    }
                }
                fragment.refreshLayout();
                // onChange fires once more when the empty state flips, and again unconditionally
                // after the empty and list visibility are swapped.
                final boolean emptyCheck = fragment.balances.length == 0;
                if (emptyCheck != fragment.emptyState) {
                    fragment.emptyState = emptyCheck;
                    if (action != null) {
                        action.invoke();
                    }
                }
                fragment.getEmptyView().setVisibility(emptyCheck ? 0 : 8);
                fragment.getListView().setVisibility(emptyCheck ? 8 : 0);
                if (action != null) {
                    action.invoke();
                }
                // Height is reconsidered only when the row count, panel visibility or visible
                // count changed during this update.
                if (fragment.balances.length != fragment.shownCount || changedPanel || changedCounter) {
                    fragment.shownCount = fragment.balances.length;
                    if (oldMode == AccountTab.HOME) {
                        if (oldMode == AccountTab.HOME) {
                            final int targetHeight = fragment.getTargetHeight();
                            final int currentHeight = fragment.currentHeight;

                            // A currentHeight of 0 is treated as the first layout and jumps
                            // straight to the target without animating.
                            if (currentHeight == 0) {
                                fragment.currentHeight = targetHeight;
                                if (action != null) {
                                    action.invoke();
                                }
                            } else if (currentHeight != targetHeight) {
                                // Any running height animation is cancelled first, so a new one
                                // never competes with an old one.
                                final ValueAnimator animator = fragment.heightAnimator;
                                if (animator != null) {
                                    animator.cancel();
                                }

                                if (!AccountIds.isAnimationEnabled()) {
                                    fragment.currentHeight = targetHeight;
                                    if (action != null) {
                                        action.invoke();
                                    }
                                } else {
                                    // Animates from the current height to the target over 250 ms,
                                    // with frames applied through ViewAnimatorUpdater. The
                                    // animator is kept so the next change can cancel it.
                                    final ValueAnimator newAnim = ValueAnimator.ofInt(new int[]{currentHeight, targetHeight});
                                    newAnim.setDuration(250L);
                                    newAnim.setInterpolator(BezierInterpolator.DEFAULT_INTERPOLATOR);
                                    newAnim.addUpdateListener(new ViewAnimatorUpdater(7, fragment));
                                    newAnim.start();
                                    fragment.heightAnimator = newAnim;
                                }
                            }
                        }
                    } else if (action != null) {
                        action.invoke();
                    }
                }
                // The four flags are read and written back unchanged, the bottom panel is
                // refreshed, and the same values are posted to the list view so StateUpdater
                // applies them later on the UI thread.
                final PanelState panelState = fragment.panelState;
                final View view = fragment.getListView();
                final var expanded = panelState.expanded;
                final var hidden = panelState.hidden;
                final var dragging = panelState.dragging;
                final var locked = panelState.locked;
                panelState.expanded = expanded;
                panelState.hidden = hidden;
                panelState.dragging = dragging;
                panelState.locked = locked;
                fragment.bottomPanel.refresh();
                view.post(new StateUpdater(panelState, expanded, hidden, dragging, locked));
                // onUpdate runs last, after every view and panel change above.
                final Function0 onUpdate = fragment.onUpdate;
                if (onUpdate != null) {
                    onUpdate.invoke();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                ResultKt.throwOnFailure(obj);
                AccountValuationCache cache = AccountValuationCache.INSTANCE;
                String str = (String) arg0;
                // The account string must be non-null, or checkNotNull throws before any task is
                // created.
                Intrinsics.checkNotNull(str);
                HashMap params = (HashMap) arg1;
                String extra = (String) this.L$2;
                KeyedAction callback = new KeyedAction(3, str);
                // The valuation runs on AccountValuationCache's executor, so this body returns
                // Unit without waiting for the result.
                AccountValuationCache.executor.execute(new ValuationTask(str, false, extra, params, callback));
                return Unit.INSTANCE;
            }
            case 3: {
                ResultKt.throwOnFailure(obj);
                Action action = (Action) arg0;
                ArrayList list = (ArrayList) arg1;
                ArrayList arrayList = (ArrayList) this.L$2;
                // Forwards both captured lists to the action, with null as the third argument.
                action.dispatch(list, arrayList, null);
                return Unit.INSTANCE;
            }
            case 4:
                ResultKt.throwOnFailure(obj);
                AddressStore store = AddressStore.INSTANCE;
                // Takes one snapshot of the saved addresses; a null store is treated as an empty
                // list.
                SavedAddressList value = SavedAddressStore.current;
                Iterable readAddresses = value != null ? value.addresses : null;
                if (readAddresses == null) {
                    readAddresses = EmptyList.INSTANCE;
                }
                String str2 = (String) arg0;
                AutoCompleteView autoComplete = (AutoCompleteView) arg1;
                String str3 = (String) this.L$2;
                Collection collection = new ArrayList<>();
                for (Object obj3 : readAddresses) {
                    MSavedAddress address = (MSavedAddress) obj3;
                    // A non-null chain filter drops addresses on other chains. A null filter keeps
                    // every chain, and the remaining entries must pass AutoCompleteView.matches
                    // against address, name and the query.
                    if (str2 != null && !Intrinsics.areEqual(address.getChain(), str2)) {
                        continue;
                    } else if (AutoCompleteView.matches(
                            autoComplete, address.getAddress(), address.getName(), str3) ) {
                        collection.add(obj3);
                    }
                }
                // The result is a new list sorted by SortKeyComparator(13), not Unit.
                return CollectionsKt.sortedWith(collection, new SortKeyComparator(13));
            default: {
                ResultKt.throwOnFailure(obj);
                LogCategory category = (LogCategory) arg0;
                LogEntry entry = (LogEntry) arg1;
                TaggedWrapper tag = (TaggedWrapper) this.L$2;
                // Seconds since the logger started. Example: 1500 ms elapsed gives 1.5, which is
                // formatted as 1.500000.
                double seconds = (System.currentTimeMillis() - Logger2.startTimeMillis) / 1e3;

                var logOutput = tag.toString();
                // Tabs and newlines in the message are escaped so each entry stays one
                // tab-separated line; for example a real tab becomes the two characters backslash
                // and t.
                logOutput = StringsKt.replace(logOutput, "\t", "\\t", false);
                logOutput = StringsKt.replace(logOutput, "\n", "\\n", false);

                String formatted = null;
                try {
                    // Locale.US keeps '.' as the decimal separator; if formatting throws, the
                    // plain String.valueOf form is used instead.
                    formatted = String.format(Locale.US, "%.6f", Arrays.copyOf(new Object[]{Double.valueOf(seconds)}, 1));
                } catch (Throwable th2) {
                    formatted = String.valueOf(seconds);
                }

                var sb = new StringBuilder();
                // The line reads: seconds, entry tag, category name, then the escaped message,
                // which is finished by LogFormatter.formatText with '\n'.
                sb.append(formatted).append('\t').append(entry.tag).append('\t').append(category.name).append('\t');
                var line = LogFormatter.formatText(sb, logOutput, '\n');

                byte[] bytes = line.getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                // The lock guards the shared buffer across the write and the size check. The
                // buffer is flushed once it holds more than 1,000,000 bytes, and the finally block
                // releases the lock even if the write or flush throws.
                final ReentrantLock lock = Logger2.lock;
                lock.lock();
                try {
                    Logger2.buffer.write(bytes, 0, bytes.length);
                    if (Logger2.buffer.size() > 1000000) {
                        Logger2.flush();
                    }
                    return Unit.INSTANCE;
                } finally {
                    lock.unlock();
                }
            }
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches do the same thing: copy through create, run invokeSuspend with Unit, and
        // return its result directly.
        switch (this.switchingField) {
            case 1:
                return ((MultiActionLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((MultiActionLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    /**
     * Constructor for case 0, which leaves L$0 null until create fills it with the receiver value.
     */
    public MultiActionLambda(List list, BitmapDrawable drawable, Continuation continuation) {
        super(2, continuation);
        this.switchingField = 0;
        this.L$1 = list;
        this.L$2 = drawable;
    }
}
