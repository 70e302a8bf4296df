/*
 * Runnable that carries one target and a boolean flag and, when run, applies the flag according to
 * kind: 0 for a tabs controller, 1 for a dApp confirmation, 2 for a popup menu, 3 for a passcode
 * row animation and any other value for a camera control. Each run reads the target's state at the
 * moment it runs, not at construction.
 */
package app.tabs;

import android.view.View;

import app.anim.AnimationEndAction;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import app.camera.CameraControl;
import app.camera.CameraError;
import collections.CollectionUtils;
import app.core.Dimens;
import app.core.ResultBuilder;
import app.dapp.ConfirmationCallback;
import app.dapp.DAppRequest;
import interpolation.Interpolators;
import app.passcode.EndAction;
import app.passcode.PasscodeModel;
import app.session.PopupMenuView;
import app.session.SessionTask;
import assets.DeferredTask;
import app.theme.ColorPalette;
import theme.ColorResolver;
import theme.ColorRole;
import app.ui3.RoundedShadowView;
import app.ui3.ThemedConstraintLayout;

import java.lang.ref.Reference;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class PostedTask implements Runnable {
        public final int kind;
        public final Object target;
        public final boolean flag;

        public PostedTask(int kind, Object target, boolean flag) {
            this.kind = kind;
            this.target = target;
            this.flag = flag;
        }

        /**
         * Shortcut for kind 0 with a TabsController target.
         */
        public PostedTask(boolean z, TabsController fragment) {
            this.kind = 0;
            this.flag = z;
            this.target = fragment;
        }

        @Override
        public final void run() {
            switch (kind) {
                // Kind 0: a false flag hides the FAB with INVISIBLE, which keeps its layout space;
                // the overlay is realigned in both cases.
                case 0: {
                    TabsController fragment = (TabsController) target;
                    if (!flag) {
                        Set keyboardModes = TabsController.KEYBOARD_MODES;
                        fragment.getFab().setVisibility(View.INVISIBLE);
                    }
                    RoundedShadowView view = fragment.blurOverlay;
                    if (view != null) {
                        view.alignToAnchor();
                        break;
                    }
                    break;
                }
                // Kind 1: the callback sits behind a Reference, so a null reference or a collected
                // callback makes this a no-op; otherwise the callback receives the flag as the
                // confirmation answer.
                case 1: {
                    DAppRequest request = (DAppRequest) target;
                    Reference reference = request.callbackRef;
                    if (reference != null) {
                        ConfirmationCallback callback = (ConfirmationCallback) reference.get();
                        if (callback != null) {
                            callback.onConfirmation(flag);
                        }
                    }
                    break;
                }
                // Kind 2: the flag is stored as pending, and only when it is true and the menu
                // state is 4 or 5 is visibility applied with false at once.
                case 2: {
                    PopupMenuView pmv = (PopupMenuView) target;
                    pmv.hasPendingUpdate = flag;
                    if (flag) {
                        int state = pmv.state;
                        if (state == 4 || state == 5) {
                            pmv.applyVisibility(false);
                            break;
                        }
                    }
                    break;
                }
                // Kind 3: when enabled, each item slides toward the row center minus 8 dp while
                // scaling to 0.8 and fading to 0.5 over 250 ms, and a true flag also paints it
                // green. The width is halved as an int first, so a width of 401 gives a center of
                // 200, and an item at x 50 with dp(8) = 16 moves by 134.
                case 3: {
                    PasscodeModel model = (PasscodeModel) target;
                    if (model.enabled) {
                        EndAction action = new EndAction(model, 1);
                        float center = (float) (model.getWidth() / 2);
                        Iterator it2 = model.items.iterator();
                        int i = 0;
                        while (true) {
                            if (!it2.hasNext()) {
                                break;
                            }
                            Object next = it2.next();
                            // The guard fires only if the index passes Integer.MAX_VALUE and wraps
                            // negative.
                            if (i < 0) {
                                CollectionUtils.throwIndexOverflow();
                                throw null;
                            }
                            ThemedConstraintLayout item = (ThemedConstraintLayout) next;
                            float x = (center - item.getX()) - Dimens.dp(8.0f);
                            // Each end action receives the item's index and the single EndAction
                            // shared by all items.
                            item.animate().translationX(x).scaleX(0.8f).scaleY(0.8f).alpha(0.5f).setDuration(250).setInterpolator(Interpolators.STANDARD).withEndAction(new AnimationEndAction(item, i, model, action, 2));
                            if (flag) {
                                ColorRole role = ColorRole.Green;
                                List palette = ColorPalette.ENTRIES;
                                ThemedConstraintLayout.applyBackground(item, ColorResolver.resolve(role), Dimens.dp(8.0f), 0, 0, 60);
                            }
                            i++;
                        }
                    }
                    break;
                }
                // Other kinds act only when the flag changes the active state. Activating with a
                // pending request starts the session task and clears pending. Deactivating fails
                // any waiting completer with a CameraError and clears it, so it cannot be
                // completed twice.
                default: {
                    CameraControl control = (CameraControl) target;
                    if (control.active != flag) {
                        control.active = flag;
                        if (flag) {
                            if (control.pending) {
                                camera2.CameraControl item2 = control.item;
                                item2.getClass();
                                // The listener runs on the control's executor, and cancelling the
                                // wrapped future is not passed on to the session task.
                                Futures.nonCancellationPropagating(ResultBuilder.buildAndRun(new SessionTask(item2, 1))).addListener(new DeferredTask(4, control), control.executor);
                                control.pending = false;
                                break;
                            }
                        } else {
                            CameraError error = new CameraError(0, "The camera control has became inactive.");
                            CallbackToFutureAdapter.Completer callback = control.listener;
                            if (callback != null) {
                                callback.setException(error);
                                control.listener = null;
                                break;
                            }
                        }
                    }
                    break;
                }
            }
        }
    }
