package selmeza;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.DensityUtils;
import app.nav.BaseScreenController;
import app.selmeza.NetworkItemMenu;
import app.torrerel.air.walletcore.moshi.MNetworkRpcConfigItem;
import kotlin.Lazy;
import kotlin.LazyKt;
import localization.Strings;

/**
 * The RPC settings of one chain: whether the chain's own RPC is used, with the chain's menu.
 * The chain's settings screen is app.selmeza.RpcChainScreen (its callers point there); this class
 * is left for ClickHandler kind 4, which reads networkMenu.
 */
public class SelmeZaScreen extends BaseScreenController {
    public final MNetworkRpcConfigItem item;
    /** The stored state of the switch; the switch is set back to it when a change fails. */
    public boolean rpcEnabled;
    public NetworkItemMenu networkMenu;
    public final SwitchCompat rpcSwitch;
    public final Lazy contentLazy;

    public SelmeZaScreen(Context context, MNetworkRpcConfigItem item) {
        super(context);
        this.item = item;
        this.rpcSwitch = new SwitchCompat(context);
        this.rpcSwitch.setText(Strings.get("Custom RPC"));
        this.contentLazy = LazyKt.lazy(() -> {
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            int padding = DensityUtils.dpToPx(16);
            content.setPadding(padding, padding, padding, padding);
            AppCompatTextView title = new AppCompatTextView(context);
            title.setText(item.getTitle());
            content.addView(title);
            content.addView(rpcSwitch);
            return content;
        });
        getContainer().addView((View) contentLazy.getValue(), new ConstraintLayout.LayoutParams(-1, -2));
        refresh();
    }

    @Override
    public String getScreenName() {
        return "RpcChainSettings";
    }

    public final SwitchCompat getSwitch() {
        return rpcSwitch;
    }

    /** Shows the stored state. */
    public final void refresh() {
        rpcSwitch.setChecked(rpcEnabled);
    }
}
