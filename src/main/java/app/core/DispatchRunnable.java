/*
 * Runs one of three jobs chosen by kind and reads its four untyped fields as that job's arguments.
 * Kind 0 fills a request config builder from the defaults, the previous config's language and the
 * cached system locales, stores it on the request event and dispatches the event. Kind 1 closes a
 * cascading menu popup and then opens the selected item's submenu. Any other kind starts a window
 * insets animation after dispatching its start callback.
 */
package app.core;

import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.os.LocaleList;
import android.view.View;

import java.util.Locale;

import androidx.appcompat.view.menu.CascadingMenuInternals;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.core.os.LocaleListCompat;
import androidx.core.view.InsetsAnimationInternals;
import androidx.core.view.WindowInsetsAnimationCompat;
import app.requests.RequestState;
import app.core2.Checks;
import com.google.common.collect.ImmutableList;

/** Runnable whose work is selected by {@code kind}. */
public final class DispatchRunnable implements Runnable {
  public final int kind;
  public final Object first;
  public final Object second;
  public final Object third;
  public final Object fourth;

  /**
   * The casts in run must match kind: a field of the wrong type throws ClassCastException when the
   * job runs, not here.
   */
  public DispatchRunnable(Object first, Object second, Object third, Object fourth, int kind) {
    this.kind = kind;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
  }

  @Override
  public final void run() {
    int index = 0;
    switch (kind) {
      case 0:
        {
          RequestDefaults defaults = (RequestDefaults) first;
          RequestEvent producerContext = (RequestEvent) second;
          RequestContext context = (RequestContext) third;
          String requestId = (String) fourth;
          RequestState state = producerContext.state;
          state.context = context;
          RequestConfig previous = (RequestConfig) state.config;
          String language;
          // The previous language is kept only when it is non-null and non-empty; otherwise,
          // including when there is no previous config, the language becomes "NA".
          if (previous != null && (language = previous.language) != null && !language.isEmpty()) {
            Checks.validate(language);
          } else {
            language = "NA";
          }
          RequestConfigBuilder builder = new RequestConfigBuilder();
          builder.appName = defaults.appName;
          builder.appVersion = defaults.appVersion;
          ImmutableList<String> locales;
          // The system locale tags are computed once and shared.
          synchronized (RequestDefaults.class) {
            locales = RequestDefaults.cachedLocales;
            if (locales == null) {
              LocaleList systemLocales = Resources.getSystem().getConfiguration().getLocales();
              LocaleListCompat wrapper = LocaleListCompat.wrap(systemLocales);
              ImmutableList.Builder<String> tags = ImmutableList.builder();
              // index starts at 0 from its declaration and is used only by this loop, which visits
              // the locales in the list's own order.
              for (; index < wrapper.size(); index++) {
                Locale locale = wrapper.get(index);
                tags.add(locale.toLanguageTag());
              }
              locales = tags.build();
              RequestDefaults.cachedLocales = locales;
            }
          }
          builder.locales = locales;
          builder.sandbox = Boolean.TRUE;
          builder.language = language;
          builder.requestId = requestId;
          // An explicit region override wins; the region source is consulted only when the
          // override is absent.
          builder.region = defaults.regionOverride.isPresent()
              ? (String) defaults.regionOverride.get()
              : defaults.regionSource.resolve();
          builder.limit = 10;
          builder.attempt = defaults.attempt;
          // The builder itself, not a built RequestConfig, is stored on the event before the
          // dispatcher receives it.
          producerContext.config = builder;
          defaults.dispatcher.dispatch(producerContext);
          return;
        }
      case 1:
        {
          MenuItemImpl item = (MenuItemImpl) second;
          Object info = first;
          if (info != null) {
            // The popup skips its close animation only around this close.
            CascadingMenuInternals.closeImmediately(fourth, info);
          }
          // The item action runs only for an enabled item with a submenu, whether or not the popup
          // was closed above.
          if (item.isEnabled() && item.hasSubMenu()) {
            ((MenuBuilder) third).performItemAction(item, null, 4);
          }
          return;
        }
      default:
        // Any kind other than 0 or 1 lands here; the animator starts only after the start dispatch
        // returns.
        InsetsAnimationInternals.dispatchOnStart((View) first, (WindowInsetsAnimationCompat) second, (WindowInsetsAnimationCompat.BoundsCompat) third);
        ((ValueAnimator) fourth).start();
        return;
    }
  }

  /**
   * Equals the general constructor with kind 1: info goes in first, item in second, host in third
   * and the popup (a CascadingMenuPopup) in fourth.
   */
  public DispatchRunnable(Object popup, Object info, MenuItemImpl item, MenuBuilder host) {
    kind = 1;
    fourth = popup;
    first = info;
    second = item;
    third = host;
  }
}
