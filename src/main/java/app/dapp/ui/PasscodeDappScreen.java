package app.dapp.ui;

import android.content.Context;

import app.nav.BaseScreenController;
import app.nav.NavigationController;
import app.passcode.DefaultHeader;
import app.passcode.ui.PasscodeDelegate;
import app.passcode.ui.PasscodeView;
import app.animation2.WalletRemovalCallback;
import app.ui.wallet.ConfigLambda;
import app.ui3.ConstraintAligner;
import kotlin.Unit;
import layout.ConstraintParams;
import localization.Strings;
import theme.ColorRole;
import theme.ThemeColors;

/**
 * The passcode step of a transfer: what is sent ([summary]) over the passcode view, which checks the
 * passcode; an accepted one goes (ConfigLambda kind 10) to passcodeAction, which submits the transfer.
 * Without an action the passcode is dropped.
 */
public class PasscodeDappScreen extends BaseScreenController implements PasscodeDelegate {

    public ViewLayoutAction passcodeAction;
    /** The transfer as the user confirms it (amount, recipient, fee); null for none. */
    public final String summary;
    private PasscodeView passcodeView;

    public PasscodeDappScreen(Context context, ViewLayoutAction passcodeAction) {
        this(context, passcodeAction, null);
    }

    public PasscodeDappScreen(Context context, ViewLayoutAction passcodeAction, String summary) {
        super(context);
        this.passcodeAction = passcodeAction;
        this.summary = summary;
    }

    @Override
    public String getScreenName() {
        return "PasscodeDapp";
    }

    @Override
    public void setupViews() {
        super.setupViews();
        // Mask 868: no navbar title, no motion background, no biometrics first, not the unlock screen.
        DefaultHeader header = new DefaultHeader(Strings.localize("Confirm Sending"), summary, null, null, false, 868);
        passcodeView = new PasscodeView(getContext(), header, this, WalletRemovalCallback.PASSCODE_LENGTH);
        getContainer().addView(passcodeView, new ConstraintParams(-1, 0));
        // Its own background, as the passcode confirmation (PasscodeConfirmScreen) has without a tab bar.
        getContainer().setBackgroundColor(ThemeColors.color(ColorRole.SecondaryBackground));
        getContainer().setConstraints(aligner -> {
            ConstraintAligner.alignAllEdges(aligner, passcodeView);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onPasscodeVerified(String passcode) {
        new ConfigLambda(10, this).invoke(passcode);
    }

    @Override
    public void applyTheme() {
    }

    @Override
    public void perform() {
        NavigationController window = getWindow();
        if (window != null) {
            window.pop(true, null);
        }
    }
}
