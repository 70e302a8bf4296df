package app.selmeza;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.core.DensityUtils;
import app.passcode.PasscodeConfirmScreen;
import app.torrerel.air.walletcore.moshi.MNetworkRpcFieldConfig;
import app.ui3.ConstraintAnchorTarget;
import app.ui4.ClickHandler;
import app.walletconnect.pay.PasscodeCallback;
import localization.Strings;
import ui.Label;

/**
 * One RPC field of RpcChainScreen: its label, the endpoint URL, a status line for test replies
 * and the button that resets the field to its default endpoint.
 */
public final class RpcFieldRow {
    public final RpcChainScreen screen;
    public final MNetworkRpcFieldConfig item;
    public final LinearLayout view;
    public final EditText urlInput;
    /** The field's API key; hidden when the field takes none, disabled while it is locked. */
    public final EditText apiKeyInput;
    public final Label statusLabel;
    /** The reset button; it spins while the reset call runs. */
    public final ConstraintAnchorTarget button;
    /** The same button: RpcResultHandler stops its spinner when the reset reply comes. */
    public final ConstraintAnchorTarget loader;

    public RpcFieldRow(RpcChainScreen screen, MNetworkRpcFieldConfig item) {
        this.screen = screen;
        this.item = item;
        Context context = screen.context;
        this.view = new LinearLayout(context);
        this.view.setOrientation(LinearLayout.VERTICAL);
        this.view.setPadding(0, DensityUtils.dp(8), 0, DensityUtils.dp(8));
        Label title = new Label(context);
        title.setText(item.getLabel());
        title.setTextColor(theme.ThemeColors.color(theme.ColorRole.SecondaryText));
        this.view.addView(title);
        this.urlInput = new EditText(context);
        this.urlInput.setSingleLine(true);
        this.urlInput.setText(item.getUrl());
        this.urlInput.setTextColor(theme.ThemeColors.color(theme.ColorRole.PrimaryText));
        this.view.addView(this.urlInput);
        this.apiKeyInput = new EditText(context);
        this.apiKeyInput.setSingleLine(true);
        this.apiKeyInput.setHint(Strings.get("API Key"));
        this.apiKeyInput.setText(item.getApiKey());
        this.apiKeyInput.setTextColor(theme.ThemeColors.color(theme.ColorRole.PrimaryText));
        this.apiKeyInput.setHintTextColor(theme.ThemeColors.color(theme.ColorRole.SecondaryText));
        // A locked key is shown once the wallet's passcode unlocks it: a tap asks for the passcode, which
        // PasscodeCallback kind 5 hands to unlockRpcApiKey (RpcUnlockHandler shows the key).
        if (Boolean.TRUE.equals(item.isApiKeyLocked())) {
            this.apiKeyInput.setFocusable(false);
            this.apiKeyInput.setOnClickListener(view -> screen.pushController(new PasscodeConfirmScreen(context, null,
                    new PasscodeCallback(screen.navigationController, screen, this, urlInput.isEnabled(), 5), false, null, 56)));
        }
        this.apiKeyInput.setVisibility(Boolean.TRUE.equals(item.getHasApiKey()) ? View.VISIBLE : View.GONE);
        this.view.addView(this.apiKeyInput);
        this.statusLabel = new Label(context);
        this.statusLabel.setVisibility(View.GONE);
        this.view.addView(this.statusLabel);
        this.button = new ConstraintAnchorTarget(context);
        this.button.setText(Strings.get("Reset to Default"));
        this.loader = this.button;
        // A field already on its default endpoint has nothing to reset.
        this.button.setVisibility(item.isDefault() ? View.GONE : View.VISIBLE);
        this.button.setOnClickListener(new ClickHandler(screen, this, 5));
        this.view.addView(this.button);
    }

    /** Shows a test reply's text in the given color under the field. */
    public final void showMessage(int color, String text) {
        statusLabel.setTextColor(color);
        statusLabel.setText(text);
        statusLabel.setVisibility(View.VISIBLE);
    }

    /** Shows the API key the passcode unlocked and lets it be edited when editable. */
    public final void unlockApiKey(String apiKey, boolean editable) {
        apiKeyInput.setText(apiKey);
        apiKeyInput.setVisibility(View.VISIBLE);
        apiKeyInput.setEnabled(editable);
        apiKeyInput.setFocusableInTouchMode(editable);
        apiKeyInput.setOnClickListener(null);
    }

    /** Lets the endpoint be edited and reset, or not. */
    public final void setEditable(boolean editable) {
        urlInput.setEnabled(editable);
        button.setEnabled(editable);
    }
}
