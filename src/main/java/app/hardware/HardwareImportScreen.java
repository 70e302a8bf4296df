package app.hardware;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;

import app.core.DensityUtils;
import app.device.connection.ConnectionState;
import app.device.connection.DeviceConnectionManager;
import app.device.connection.DoneState;
import app.device.connection.ErrorState;
import app.device.connection.TransportType;
import app.nav.BaseScreenController;
import app.ui.item.ActionClickListener;
import app.ui3.BaseView;
import app.ui3.ConstraintAligner;
import app.ui3.ConstraintAnchorTarget;
import app.ui3.ThemedConstraintLayout;
import app.wallet.ui2.FontWeight;
import gallalia.LedgerWalletsActionKt;
import gallalia.LedgerWalletsController;
import kotlin.Unit;
import localization.Strings;
import theme.ColorRole;

/**
 * Imports accounts from a Ledger on config's network: a short text and a Connect button whose tap
 * offers the transport, Bluetooth or USB (ActionClickListener kind 12). callerHeader, when given,
 * is the header of the screen that opened this one, shown on top. flags is its callers' default
 * mask (12).
 */
public class HardwareImportScreen extends BaseScreenController {
    public final HardwareConfig config;
    public final View callerHeader;
    public final int flags;
    public final ThemedConstraintLayout contentView;
    public final BaseView messageLabel;
    public final ConstraintAnchorTarget connectButton;

    public HardwareImportScreen(Context context, HardwareConfig config, View callerHeader, int flags) {
        super(context);
        this.config = config;
        this.callerHeader = callerHeader;
        this.flags = flags;
        contentView = new ThemedConstraintLayout(context);
        contentView.setId(View.generateViewId());
        messageLabel = new BaseView(context);
        messageLabel.setId(View.generateViewId());
        messageLabel.setTextStyle(16.0F, FontWeight.Regular);
        connectButton = new ConstraintAnchorTarget(context);
        connectButton.setId(View.generateViewId());
        connectButton.setOnClickListener(new ActionClickListener(12, this));
        contentView.addView(messageLabel, new ViewGroup.LayoutParams(0, -2));
        contentView.addView(connectButton, new ViewGroup.LayoutParams(0, DensityUtils.dp(50)));
    }

    @Override
    public String getScreenName() {
        return "HardwareImport";
    }

    @Override
    public View getHeaderView() {
        return callerHeader;
    }

    public final ThemedConstraintLayout getContentView() {
        return contentView;
    }

    @Override
    public void setupViews() {
        super.setupViews();
        setTitle(Strings.localize("Add Ledger Wallet"));
        messageLabel.setText(Strings.localize("Connect your Ledger, unlock it and open the TON app."));
        connectButton.setText(Strings.localize("Connect"));
        if (callerHeader != null) {
            // The caller keeps its header: it may still sit in a Ledger's screen opened before.
            if (callerHeader.getParent() instanceof ViewGroup) {
                ((ViewGroup) callerHeader.getParent()).removeView(callerHeader);
            }
            contentView.addView(callerHeader, new ViewGroup.LayoutParams(0, -2));
        }
        contentView.setConstraints(block -> {
            ConstraintAligner aligner = (ConstraintAligner) block;
            aligner.alignStartAndEnd(messageLabel, 20.0F);
            if (callerHeader != null) {
                aligner.alignStartAndEnd(callerHeader, 0.0F);
                aligner.toTop(callerHeader, 0.0F);
                aligner.topToBottom(messageLabel, callerHeader, 20.0F);
            } else {
                aligner.toTop(messageLabel, 20.0F);
            }
            aligner.alignStartAndEnd(connectButton, 20.0F);
            aligner.topToBottom(connectButton, messageLabel, 24.0F);
            return Unit.INSTANCE;
        });
        getContainer().addView(contentView, new ViewGroup.LayoutParams(-1, -1));
        onUpdate();
    }

    /** Its own background in the current theme: the screen under it doesn't show through. */
    @Override
    public void onUpdate() {
        getContainer().setBackgroundColor(theme.ThemeColors.color(ColorRole.Background));
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        messageLabel.setTextColor(ColorRole.PrimaryText);
    }

    /** Connects to the Ledger over transport; the button shows progress until that is done or fails. */
    public final void connect(TransportType transport) {
        connectButton.setLoading(true);
        DeviceConnectionManager.connect(transport, state -> {
            onConnectionState((ConnectionState) state);
            return Unit.INSTANCE;
        });
    }

    /**
     * A new state of the connection: once it is done or failed the progress stops. Connected, the
     * Ledger's wallets are listed to pick from, as the SDK reads them from the device; a failure is
     * told in the text.
     */
    public void onConnectionState(ConnectionState state) {
        if (state instanceof DoneState) {
            connectButton.setLoading(false);
            LedgerWalletsController wallets = new LedgerWalletsController(context, config.network, Collections.emptyList());
            pushController(wallets);
            LedgerWalletsActionKt.loadLedgerWallets(wallets);
        } else if (state instanceof ErrorState) {
            connectButton.setLoading(false);
            CharSequence message = ((ErrorState) state).shortMessage;
            messageLabel.setText(message != null ? message : Strings.localize("Error"));
        }
    }
}
