/*
 * Holds one index-chosen callback for ImportWalletView. Indexes 0 and 3 stack the animation,
 * title, note and input field top to bottom inside container2, and index 3 adds the continue
 * button below them. Index 2 places the scroll view and button in the outer container, and the
 * default case docks container2 to its bottom. Index 1 takes a string and hides the keyboard.
 * ImportWalletView.updateKeyboardLayout pairs 0 with 2 and 3 with 4, and ImportViewFactory gives
 * index 1 to the input editor.
 */
package app.wallet.importview;

import app.core.ViewExtensionsKt;
import app.ui3.AnimationView;
import app.ui3.BaseView;
import app.ui3.ConstraintAligner;
import app.ui3.ConstraintAnchorTarget;
import app.ui3.ThemedConstraintLayout;
import kotlin.Unit;
import functions.ActionCallback;
import kotlin.jvm.internal.Intrinsics;

import android.widget.ScrollView;

public final class ImportViewConstraints implements ActionCallback {
    /**
     * Picks the branch in invoke; any value other than 0 to 3, such as the 4 that
     * updateKeyboardLayout passes, runs the default case.
     */
    public final int index;
    public final ImportWalletView owner;

    public ImportViewConstraints(ImportWalletView owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    /**
     * Each branch returns Unit. The argument is a ConstraintAligner in every case except 1, where
     * it is the String the editor reports.
     */
    @Override
    public final Object invoke(Object obj) {
        Unit result = Unit.INSTANCE;
        ImportWalletView owner = this.owner;
        switch (this.index) {
            // Narrow arrangement for container2 inside the scroll view: the animation sits 86 from
            // the top, and the chain ends at the input field's bottom, so the wrapped height stops
            // there with no button inside.
            case 0: {
                ConstraintAligner constraints = (ConstraintAligner) obj;
                // Throws at once on a null aligner, before any constraint is touched.
                Intrinsics.checkNotNullParameter(constraints, "$this$setConstraints");
                AnimationView animationView = owner.animationView;
                constraints.alignStartAndEnd(animationView, 0.0f);
                BaseView titleText = owner.titleText;
                constraints.alignStartAndEnd(titleText, 32.0f);
                BaseView noteText = owner.noteText;
                constraints.alignStartAndEnd(noteText, 32.0f);
                constraints.alignStartAndEnd(owner.getInputField(), 10.0f);
                constraints.alignTop(animationView, 86.0f);
                constraints.connectTopToBottom(titleText, animationView, 24.0f);
                constraints.connectTopToBottom(noteText, titleText, 20.0f);
                constraints.connectTopToBottom(owner.getInputField(), noteText, 32.0f);
                constraints.alignBottom(owner.getInputField(), 0.0f);
                return result;
            }
            // Only checks that the text is non-null; whatever the editor reports, the keyboard on
            // the outer container is hidden.
            case 1: {
                Intrinsics.checkNotNullParameter((String) obj, "it");
                ViewExtensionsKt.hideKeyboard(owner.getContainer());
                return result;
            }
            // Outer layout for the narrow arrangement: the scroll view fills the container on all
            // four sides. Constraints kept under container2's id are cleared first, because
            // container2 now sits inside the scroll view rather than in this container.
            case 2: {
                ConstraintAligner constraints = (ConstraintAligner) obj;
                Intrinsics.checkNotNullParameter(constraints, "$this$setConstraints");
                constraints.clear(owner.container2.getId());
                ScrollView scrollView = owner.getScrollView();
                constraints.alignTop(scrollView, 0.0f);
                constraints.alignStartAndEnd(scrollView, 0.0f);
                constraints.alignBottom(scrollView, 0.0f);
                // Only the button's side margins of 20 are set here.
                constraints.alignStartAndEnd(owner.continueButton, 20.0f);
                return result;
            }
            // Wide arrangement: the button is a child of container2 and is chained 48 below the
            // input field and 16 above the bottom. The animation's top margin shrinks from 86 to
            // 22.
            case 3: {
                ConstraintAligner constraints = (ConstraintAligner) obj;
                Intrinsics.checkNotNullParameter(constraints, "$this$setConstraints");
                AnimationView animationView = owner.animationView;
                constraints.alignStartAndEnd(animationView, 0.0f);
                BaseView titleText = owner.titleText;
                constraints.alignStartAndEnd(titleText, 32.0f);
                BaseView noteText = owner.noteText;
                constraints.alignStartAndEnd(noteText, 32.0f);
                constraints.alignStartAndEnd(owner.getInputField(), 10.0f);
                ConstraintAnchorTarget continueButton = owner.continueButton;
                constraints.alignStartAndEnd(continueButton, 20.0f);
                constraints.alignTop(animationView, 22.0f);
                constraints.connectTopToBottom(titleText, animationView, 24.0f);
                constraints.connectTopToBottom(noteText, titleText, 20.0f);
                constraints.connectTopToBottom(owner.getInputField(), noteText, 32.0f);
                constraints.connectTopToBottom(continueButton, owner.getInputField(), 48.0f);
                constraints.alignBottom(continueButton, 16.0f);
                return result;
            }
            // Index 4 and any other index: container2 is pinned to the bottom and both sides with
            // no top constraint, so it rests at the bottom at its wrapped height.
            default: {
                ConstraintAligner constraints = (ConstraintAligner) obj;
                Intrinsics.checkNotNullParameter(constraints, "$this$setConstraints");
                ThemedConstraintLayout container = owner.container2;
                constraints.alignBottom(container, 0.0f);
                constraints.alignStartAndEnd(container, 0.0f);
                return result;
            }
        }
    }
}
