package panel;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tonorganizationae.wallet.R;

import account.AccountIds;
import app.assets.list.AssetRowView;
import app.core.DensityUtils;
import labels.AccountLabelState;
import localization.Strings;

/**
 * The home screen's top layout: it holds the status row with the account label, the buttons that
 * lock the app and hide or show the balances, and takes the arrangement of the current screen mode.
 */
public class HomeLayout extends FrameLayout {
    public final AssetRowView updateStatusView;
    public final ImageView lockButton;
    public final ImageView eyeButton;
    public ScreenMode screenMode = ScreenMode.Default;

    public HomeLayout(Context context) {
        super(context);
        updateStatusView = new AssetRowView(context);
        int height = DensityUtils.dp(44);
        addView(updateStatusView, new LayoutParams(LayoutParams.WRAP_CONTENT, height, Gravity.CENTER));
        updateStatusView.textLabel.setGravity(Gravity.CENTER);
        ((LayoutParams) updateStatusView.textLabel.getLayoutParams()).gravity = Gravity.CENTER;
        LinearLayout buttons = new LinearLayout(context);
        lockButton = addButton(buttons, R.drawable.ic_wallet_lock, Strings.localize("Lock"));
        eyeButton = addButton(buttons, R.drawable.ic_header_eye, null);
        addView(buttons, new LayoutParams(LayoutParams.WRAP_CONTENT, height, Gravity.END));
        updateEyeButton();
    }

    private ImageView addButton(LinearLayout buttons, int icon, String description) {
        ImageView button = new ImageView(getContext());
        button.setImageResource(icon);
        button.setScaleType(ImageView.ScaleType.CENTER);
        button.setContentDescription(description);
        buttons.addView(button, new LinearLayout.LayoutParams(DensityUtils.dp(44), DensityUtils.dp(44)));
        return button;
    }

    /** The eye shows what a tap does: hide the balances, or show them again. */
    public final void updateEyeButton() {
        eyeButton.setImageResource(AccountIds.hideBalances ? R.drawable.ic_header_eye_hidden : R.drawable.ic_header_eye);
        eyeButton.setContentDescription(Strings.localize(AccountIds.hideBalances ? "Show Balances" : "Hide Balances"));
    }

    public final AssetRowView getUpdateStatusView() {
        return updateStatusView;
    }

    /** Takes the screen mode and, when one is given, shows the label state in the status row. */
    public final void applyState(ScreenMode mode, AccountLabelState state, boolean animated) {
        screenMode = mode;
        if (state != null) {
            updateStatusView.setContent(state);
        }
    }
}
