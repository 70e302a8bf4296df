/*
 * Swaps a menu item's accessory view for its title label with two parallel 250 ms animations using
 * the standard interpolator.
 */
package app.nav;

import android.view.View;
import android.widget.FrameLayout;

import interpolation.Interpolators;
import app.ui3.BaseView;
import util.IndexedRunnable;

public final class TitleAnimationRunnable implements Runnable {
    public final ActionMenuItem host;
    public final View weatherView;
    public final float portal;

    public TitleAnimationRunnable(FrameLayout weatherView, ActionMenuItem host, float portal) {
        this.weatherView = weatherView;
        this.host = host;
        this.portal = portal;
    }

    @Override
    public final void run() {
        ActionMenuItem host = this.host;
        // The accessory view is read from the host at run time; when it is null, only the title
        // animates in.
        BaseView hWeatherView = host.accessoryView;
        if (hWeatherView != null) {
            ActionMenuItem.prepareForAnimation(host, hWeatherView);
            // Resetting scale, alpha and translation first makes the shrink-and-fade start from a
            // fully visible, untransformed view, even if an earlier animation stopped midway.
            hWeatherView.setScaleX(1.0f);
            hWeatherView.setScaleY(1.0f);
            hWeatherView.setAlpha(1.0f);
            hWeatherView.setTranslationY(0.0f);
            hWeatherView.animate().alpha(0.0f).scaleX(0.3f).scaleY(0.3f).translationY(portal).setDuration(250L).setInterpolator(Interpolators.standard).withEndAction(new IndexedRunnable(1, host, hWeatherView)).start();
        }
        ActionMenuItem.prepareForAnimation(host, host.getTitleLabel());
        host.getTitleLabel().animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).translationY(0.0f).setDuration(250L).setInterpolator(Interpolators.standard).start();
    }
}
