/*
 * Shows a one-line settings cell with the app version, plus an API host mark when environment
 * variables provide one. Taps go to a ClickHandler and long presses to a LongPressAction.
 * versionLazy holds a TapCounter that runs the presenter's version action. The constructor also
 * requests environment variables over the web bridge, and the result refreshes the label through
 * ActionRunnable kind 1.
 */
package app.ui.info;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.ViewGroup;

import app.torrerel.air.walletcore.moshi.MEnvironmentVariables;

import com.tonorganizationae.wallet.R;

import app.core.DensityUtils;
import app.core.MapUtilsKt;

import app.nav.NavigationActivity;

import app.ui.settings.SettingsPresenter;

import app.ui3.BaseView;
import app.ui3.CellView;
import app.ui3.ThemeAware;

import app.ui.wallet.ConfigLambda;

import app.wallet.ApiBridge;
import app.wallet.CollectWebView;
import app.wallet.RpcCall;

import app.actions.ClickHandler;
import app.nft.detail.LongPressAction;

import app.taps.TapCounter;
import kotlin.Lazy;
import kotlin.LazyKt;

import layout.ConstraintParams;
import app.collections.ListUtils;

import app.mnemonic.check.LambdaDispatcher;

import callbacks.ResultCallback;

import localization.Strings;

import activity.EnvironmentHolder;

import theme.ColorRole;
import theme.ThemeColors;

import java.util.ArrayList;

public final class VersionView extends CellView implements ThemeAware {


    public final SettingsPresenter presenter;
    public final BaseView versionLabel;
    public final Lazy versionLazy;

    public VersionView(NavigationActivity activity, SettingsPresenter presenter) {
        super(activity);
        this.presenter = presenter;
        // The TapCounter is created only on first read of versionLazy, and its action is kind 0,
        // which calls presenter.onVersionAction.
        versionLazy = LazyKt.lazy(
            () -> new TapCounter(new ActionRunnable(this,0))
        );
        Context context = getContext();
        BaseView baseView = new BaseView(context);

        baseView.setFont(14f, null);

        baseView.setGravity(Gravity.CENTER_VERTICAL);
        baseView.setPadding(
            DensityUtils.dpToPxInt(8), 0, DensityUtils.dpToPxInt(8), 0
        );
        baseView.setText(getVersionText());
        baseView.setOnClickListener(new ClickHandler(9, this));
        baseView.setOnLongClickListener(new LongPressAction(2, this));
        versionLabel = baseView;
        int scaledHeight = DensityUtils.dpToPxInt(40);
        setLayoutParams(new ViewGroup.LayoutParams(-1, scaledHeight));
        int i = DensityUtils.dpToPxInt(40);
        addView(versionLabel, new ConstraintParams(-2, i));
        setConstraints(new ConfigLambda(13, this));
        ActionRunnable callback = new ActionRunnable(this, 1);
        // Joining an empty list with "[" and "]" yields "[]", which is sent as the RPC arguments.
        String args = kotlin.collections.CollectionsKt.joinToString(new ArrayList<>(), ",", "[", "]", -1, "...", null);
        LambdaDispatcher dispatcher = new LambdaDispatcher(9, callback);
        ResultCallback adapter = new ResultCallback(4, dispatcher);
        CollectWebView channel = ApiBridge.channel;
        // Without a bridge channel no request is made, and the label keeps the text set during
        // construction.
        if (channel != null) {
            channel.call("getEnvironmentVariables", args,
                new RpcCall(adapter, "getEnvironmentVariables", channel, args, MEnvironmentVariables.class));
        }
        applyTheme();
    }

    public final String getVersionText() {
        String str = "";
        try {
            String str2 = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
            if (str2 == null) {
                str2 = "";
            }
            // Builds a format from the locale-name resource followed by " v%1$@". For version
            // "1.2" and mark "M", the argument is "1.2 M" before normalize.
            String ad = getContext().getString(R.string.app_locale_name_key) + " v%1$@";
            MEnvironmentVariables variables = EnvironmentHolder.environment;
            String ed;
            // If the environment has not been loaded yet, no mark is appended.
            if (variables != null) {
                ed = variables.getApiHostMark();
            } else {
                ed = null;
            }
            str = Strings.format(ad, MapUtilsKt.normalize(ed != null && ed.length() != 0 ? str2 + " " + ed : str2));
        } catch (PackageManager.NameNotFoundException unused) {
            // The version text stays empty when the package info is unavailable.
        }
        return str;
    }

    @Override
    public final void applyTheme() {
        int secondaryColor = ThemeColors.color(ColorRole.SecondaryText);
        versionLabel.setTextColor(secondaryColor);
    }
}
