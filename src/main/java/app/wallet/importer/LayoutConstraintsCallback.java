/*
 * One callback class does five jobs on the import screen, chosen by kind. Kinds 0, 1 and any other
 * value set constraints on a ConstraintAligner argument. They pin the header and loading button
 * against the system-bar and keyboard insets, chain the header, labels, action button and toggle,
 * or stretch the scroll view to all edges. Kind 2 takes a selected segment index and switches
 * between 12 and 24 word fields. Kind 3 takes pasted text, puts it in the focused field and moves
 * focus on. Each call returns UnitValue.
 */
package app.wallet.importer;

import android.view.View;
import android.widget.TextView;

import app.core.DensityUtils;
import app.nav.NavigationController;
import app.ui.notice.NoticeView;
import app.ui3.AnimationView;
import app.ui3.BaseView;
import app.ui3.ConstraintAligner;
import app.ui3.ConstraintAnchorTarget;
import app.ui3.ConstraintEntry;
import app.ui3.DomainInputView;
import app.ui3.InputField;
import app.ui3.ThemedConstraintLayout;
import checks.NullChecks;
import functions.ActionCallback;
import androidx.core.graphics.Insets;
import kotlin.Lazy;
import lang.UnitValue;
import java.lang.ref.Reference;

public final class LayoutConstraintsCallback implements ActionCallback {

    /**
     * The kind fixes the type invoke casts its argument to: a ConstraintAligner for kinds 0 and 1
     * and the default, an Integer for kind 2, and a String for kind 3.
     */
    public final int kind;
    public final ImportWalletScreen screen;

    public LayoutConstraintsCallback(ImportWalletScreen screen, int kind) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.kind) {
            case 0: {
                ConstraintAligner receiver = (ConstraintAligner)argument;
                NullChecks.checkNotNullParameter(receiver, "$this$setConstraints");
                ImportWalletScreen screen = this.screen;
                AnimationView headerView = (AnimationView)screen.headerView.getValue();
                // The header's top offset is this margin plus the top system-bar inset. The inset
                // is 0 when there is no navigation controller or no insets yet; for example, a
                // margin of 128 and an inset of 50 give 178.
                int topMargin = DensityUtils.dp(64);
                NavigationController window = screen.navigationController;
                Insets systemBars;
                int topInset;
                if (window != null && (systemBars = window.getSystemBars()) != null) {
                    topInset = systemBars.top;
                } else {
                    topInset = 0;
                }
                receiver.alignTopWithMargin(headerView, topMargin + topInset);
                ConstraintAnchorTarget loadingButton = screen.getLoadingButton();
                int bottomMargin = DensityUtils.dp(48);
                NavigationController bottomWindow = screen.navigationController;
                Insets bottomBars;
                int bottomInset;
                if (bottomWindow != null && (bottomBars = bottomWindow.getSystemBars()) != null) {
                    bottomInset = bottomBars.bottom;
                } else {
                    bottomInset = 0;
                }
                NavigationController imeWindow = screen.navigationController;
                // keep the button above both the navigation bar and the keyboard
                receiver.alignToBottom(loadingButton, Math.max(bottomInset, imeWindow != null ? imeWindow.getImeInsetBottom() : 0) + bottomMargin);
                break;
            }
            case 1: {
                ImportWalletScreen screen = this.screen;
                Lazy actionButton = screen.actionButton;
                Lazy subtitleLabel = screen.subtitleLabel;
                Lazy titleLabel = screen.titleLabel;
                ConstraintAligner receiver = (ConstraintAligner)argument;
                NullChecks.checkNotNullParameter(receiver, "$this$setConstraints");
                // This builds a vertical chain: the title sits 24 below the header, the subtitle
                // 20 below the title, the action button 1 below the subtitle, and the toggle 22
                // below the button. The values given to alignStartAndEnd are the side margins: 0,
                // 20, 48, 0 and 0.
                Lazy headerView = screen.headerView;
                AnimationView header = (AnimationView)headerView.getValue();
                int topMargin = DensityUtils.dp(64);
                NavigationController window = screen.navigationController;
                Insets systemBars;
                int topInset;
                if (window != null && (systemBars = window.getSystemBars()) != null) {
                    topInset = systemBars.top;
                } else {
                    topInset = 0;
                }
                receiver.alignTopWithMargin(header, topMargin + topInset);
                receiver.alignStartAndEnd((AnimationView)headerView.getValue(), 0.0f);
                receiver.connectTopToBottom((BaseView)titleLabel.getValue(), (AnimationView)headerView.getValue(), 24.0f);
                receiver.alignStartAndEnd((BaseView)titleLabel.getValue(), 20.0f);
                receiver.connectTopToBottom((BaseView)subtitleLabel.getValue(), (BaseView)titleLabel.getValue(), 20.0f);
                receiver.alignStartAndEnd((BaseView)subtitleLabel.getValue(), 48.0f);
                receiver.connectTopToBottom((BaseView)actionButton.getValue(), (BaseView)subtitleLabel.getValue(), 1.0f);
                receiver.alignStartAndEnd((BaseView)actionButton.getValue(), 0.0f);
                receiver.connectTopToBottom(screen.getToggle(), (BaseView)actionButton.getValue(), 22.0f);
                receiver.alignStartAndEnd(screen.getToggle(), 0.0f);
                break;
            }
            case 2: {
                int n;
                // Segment 0 means 12 words and any other index means 24. For example, picking
                // index 1 on a 12-word screen sets wordCount to 24 and lays out the fields again.
                if (((Integer)argument).intValue() == 0) {
                    n = 12;
                } else {
                    n = 24;
                }
                ImportWalletScreen screen = this.screen;
                // Picking the count that is already set skips the relayout.
                if (screen.wordCount != n) {
                    screen.wordCount = n;
                    screen.layoutWordFields((ThemedConstraintLayout)screen.wordContainer.getValue());
                    return UnitValue.INSTANCE;
                }
                break;
            }
            case 3: {
                String pasted = (String)argument;
                NullChecks.checkNotNullParameter(pasted, "it");
                ImportWalletScreen screen = this.screen;
                DomainInputView focused = screen.focusedField;
                if (focused != null) {
                    TextView inputField = focused.getTextField();
                    if (inputField != null) {
                        // The pasted text replaces whatever the focused field held; if no field is
                        // focused, the text is dropped.
                        inputField.setText(pasted);
                    }
                }
                DomainInputView current = screen.focusedField;
                InputField currentInput;
                Reference nextFocusView;
                View nextField;
                // The next target is the field's weak nextFocusView reference, if it is set and
                // still alive. Otherwise a downward focus search starts from the focused field;
                // 130 is View.FOCUS_DOWN.
                if (current == null || (currentInput = current.getTextField()) == null
                        || (nextFocusView = currentInput.getNextFocusView()) == null
                        || (nextField = (InputField) nextFocusView.get()) == null) {
                    View focusedView = screen.focusedField;
                    if (focusedView != null) {
                        nextField = focusedView.focusSearch(130);
                    } else {
                        nextField = null;
                    }
                }
                if (nextField != null) {
                    nextField.requestFocus();
                } else {
                    View focusedField = screen.focusedField;
                    if (focusedField != null) {
                        focusedField.clearFocus();
                    }
                    ((NoticeView)screen.scrollHelper.getValue()).show(null);
                }
                return UnitValue.INSTANCE;
            }
            default: {
                ConstraintAligner receiver = (ConstraintAligner)argument;
                NullChecks.checkNotNullParameter(receiver, "$this$setConstraints");
                // The scroll view is stretched to every edge of the parent.
                ConstraintAligner.alignAllEdges(receiver, (ConstraintEntry)this.screen.scrollView.getValue());
                break;
            }
        }
        return UnitValue.INSTANCE;
    }
}
