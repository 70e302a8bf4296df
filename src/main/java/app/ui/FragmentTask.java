/*
 * Acts as a no-argument callback for the link-domain screen, with the kind chosen at construction
 * selecting the action. Kind 0 goes back, and kinds 2 and 4 dismiss the top navigation. Kind 1 and
 * any unlisted kind re-enable the action button tree. Kind 3 builds and returns the address editor
 * view instead of Unit.
 */
package app.ui;

import app.domains.LinkDomainScreen;
import android.view.View;

import app.core.ViewExtensionsKt;
import app.nav.NavigationActivity;
import app.nav.DismissAnimation;
import app.nav.NavigationController;
import app.session.AnimationCallback;
import app.ui4.EditorView;
import app.ui4.StubListener;

import kotlin.Unit;

import java.lang.ref.WeakReference;

import localization.Strings;
import kotlin.jvm.functions.Function0;

public final class FragmentTask implements Function0 {

    public final int kind;
    public final LinkDomainScreen fragment;

    public FragmentTask(LinkDomainScreen fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                NavigationController navigationController = this.fragment.navigationController;
                // Without a navigation controller, the back action is silently skipped.
                if (navigationController != null) {
                    navigationController.goBack();
                }
                return Unit.INSTANCE;
            }
            case 1:

                ViewExtensionsKt.enableRecursively(this.fragment.actionButton);

                return Unit.INSTANCE;
            case 2: {
                NavigationActivity navigationActivity = this.fragment.getNavigationActivity();
                if (navigationActivity != null) {
                    // Dismisses the top navigation with the default animation, passing an
                    // AnimationCallback of kind 3; nothing happens when no activity is attached.
                    navigationActivity.dismissTopNavigation(DismissAnimation.DEFAULT, true, (Function0) new AnimationCallback(3));
                }
                return Unit.INSTANCE;
            }

            case 3:
                // The editor holds the screen through a WeakReference and uses a kind-0
                // FragmentCallback, which hides the keyboard when invoked.
                EditorView editorView = new EditorView(new WeakReference<>(this.fragment), new StubListener(2), new FragmentCallback(this.fragment, 0));
                // Gives each newly built editor a unique view id.
                editorView.setId(View.generateViewId());
                editorView.setShowCloseOnTextEditing(true);
                Object strings = Strings.INSTANCE;
                editorView.setHint(Strings.localize("Enter Address"));

                return editorView;

            case 4: {
                NavigationActivity navigationActivity = this.fragment.getNavigationActivity();
                if (navigationActivity != null) {
                    navigationActivity.dismissTopNavigation(DismissAnimation.DEFAULT, true, (Function0) new AnimationCallback(3));
                }
                return Unit.INSTANCE;
            }

            default:
                // Same as kind 1, so any kind outside 0 to 4 re-enables the action button.
                ViewExtensionsKt.enableRecursively(this.fragment.actionButton);
                return Unit.INSTANCE;
        }
    }
}
