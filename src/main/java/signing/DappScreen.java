/*
 * Builds a read-only screen: a padded vertical LinearLayout inside a ScrollView holds the one view
 * that payloadView picks by the payload's runtime subtype. EIP-712 data gets its own tree view;
 * every other kind becomes a selectable text Label.
 */
package signing;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.DensityUtils;
import app.nav.BaseScreenController;
import app.nav.NavigationActivity;
import app.torrerel.air.walletcore.moshi.MSignDataPayload;
import app.torrerel.air.walletcore.moshi.MSignDataPayload$SignDataPayloadBinary;
import app.torrerel.air.walletcore.moshi.MSignDataPayload$SignDataPayloadCell;
import app.torrerel.air.walletcore.moshi.MSignDataPayload$SignDataPayloadEip712;
import app.torrerel.air.walletcore.moshi.MSignDataPayload$SignDataPayloadText;
import app.ui.signing.Eip712TreeView;
import localization.Strings;
import ui.Label;

/**
 * Shows the data a WalletConnect Pay payment asks to sign, read-only: the text as it is, binary
 * data and cells as their encoded form, EIP-712 typed data as a tree.
 */
public final class DappScreen extends BaseScreenController {
    public final MSignDataPayload payload;

    /**
     * The navigator is both the controller's host and the Context of every view built here.
     */
    public DappScreen(NavigationActivity navigator, MSignDataPayload payload) {
        super(navigator);
        this.payload = payload;
        this.title = Strings.get("Data to Sign");
        LinearLayout content = new LinearLayout(navigator);
        content.setOrientation(LinearLayout.VERTICAL);
        // The 16dp padding is converted to pixels once and then applied to all four sides.
        int padding = DensityUtils.dp(16);
        content.setPadding(padding, padding, padding, padding);
        content.addView(payloadView(navigator, payload));
        ScrollView scrollView = new ScrollView(navigator);
        scrollView.addView(content);
        getContainer().addView(scrollView, new ConstraintLayout.LayoutParams(-1, -1));
    }

    /**
     * EIP-712 is checked first and returns its own view; the remaining branches only choose the
     * string that a single shared Label shows.
     */
    private static View payloadView(NavigationActivity context, MSignDataPayload payload) {
        if (payload instanceof MSignDataPayload$SignDataPayloadEip712) {
            MSignDataPayload$SignDataPayloadEip712 typed = (MSignDataPayload$SignDataPayloadEip712) payload;
            return new Eip712TreeView(context, typed.getMessage(), typed.getPrimaryType(), typed.getTypes());
        }
        String text;
        if (payload instanceof MSignDataPayload$SignDataPayloadText) {
            text = ((MSignDataPayload$SignDataPayloadText) payload).getText();
        } else if (payload instanceof MSignDataPayload$SignDataPayloadBinary) {
            text = ((MSignDataPayload$SignDataPayloadBinary) payload).getBytes();
        } else if (payload instanceof MSignDataPayload$SignDataPayloadCell) {
            MSignDataPayload$SignDataPayloadCell cell = (MSignDataPayload$SignDataPayloadCell) payload;
            // The schema goes on the first line and the cell's encoded form on the next, as in
            // "schema\ncell".
            text = cell.getSchema() + "\n" + cell.getCell();
        } else {
            // Any other subtype falls back to its toString form; a null payload fails every
            // instanceof check and shows as "null".
            text = String.valueOf(payload);
        }
        Label label = new Label(context);
        label.setText(text);
        // Selectable text lets the user copy the data before signing.
        label.setTextIsSelectable(true);
        return label;
    }

    @Override
    public String getScreenName() {
        // This is a fixed name, the same for every payload kind.
        return "SignData";
    }
}
