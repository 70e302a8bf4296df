package app.core;

import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.os.LocaleList;
import android.view.View;

import java.util.Locale;

import app.collect.ListBuilder;
import app.i18n.Languages;
import app.insets.InsetsAnimationInfo;
import app.insets.InsetsDispatcher;
import app.locale.LocaleListWrapper;
import app.locale.PlatformLocaleList;
import app.menu.CascadingPopup;
import app.menu.MenuHost;
import app.menu.MenuItemEntry;
import app.menu.PopupInfo;
import app.popup.PopupCallback;
import app.requests.RequestState;
import app.shared.InsetBounds;
import app.shared.TagFormatter;
import app.core2.Checks;
import com.facebook.imagepipeline.producers.z_2;

/** Runnable whose work is selected by {@code kind}. */
public final class DispatchRunnable implements Runnable {
  public final int kind;
  public final Object first;
  public final Object second;
  public final Object third;
  public final Object fourth;

  public DispatchRunnable(Object first, Object second, Object third, Object fourth, int kind) {
    this.kind = kind;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
  }

  /**
   * kind 0 builds and dispatches a request, kind 1 closes a popup and acts on a menu item, and any
   * other kind starts an insets animation.
   */
  @Override
  public final void run() {
    // index is used only by the locale loop in case 0.
    int index = 0;
    switch (kind) {
      case 0:
        {
          RequestDefaults defaults = (RequestDefaults) first;
          z_2 producerContext = (z_2) second;
          RequestContext context = (RequestContext) third;
          String requestId = (String) fourth;
          RequestState state = (RequestState) producerContext.X;
          state.context = context;
          RequestConfig previous = (RequestConfig) state.config;
          String language;
          // A missing or empty previous language falls back to "NA".
          if (previous != null && (language = previous.language) != null && !language.isEmpty()) {
            Checks.validate(language);
          } else {
            language = "NA";
          }
          RequestConfigBuilder builder = new RequestConfigBuilder();
          builder.appName = defaults.appName;
          builder.appVersion = defaults.appVersion;
          FrozenList locales;
          // The system locale tags are computed once and shared.
          synchronized (RequestDefaults.class) {
            locales = RequestDefaults.cachedLocales;
            if (locales == null) {
              LocaleList systemLocales = Resources.getSystem().getConfiguration().getLocales();
              LocaleListWrapper wrapper = new LocaleListWrapper(new PlatformLocaleList(systemLocales));
              ListBuilder tags = new ListBuilder();
              for (; index < wrapper.size(); index++) {
                Locale locale = wrapper.get(index);
                TagFormatter formatter = Languages.formatter;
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
          // An explicit region override wins over the resolved region source.
          builder.region = defaults.regionOverride.isPresent()
              ? (String) defaults.regionOverride.get()
              : defaults.regionSource.resolve();
          builder.limit = 10;
          builder.attempt = defaults.attempt;
          // The builder itself, not a built config, is stored on the producer context before
          // dispatch.
          producerContext.Y = builder;
          defaults.dispatcher.dispatch(producerContext);
          return;
        }
      case 1:
        {
          CascadingPopup popup = (CascadingPopup) ((PopupCallback) fourth).owner;
          MenuItemEntry item = (MenuItemEntry) second;
          PopupInfo info = (PopupInfo) first;
          if (info != null) {
            // suppressClose is true only around this close and is reset straight afterwards.
            popup.suppressClose = true;
            info.menu.close(false);
            popup.suppressClose = false;
          }
          // Only enabled items that have a submenu are performed, with flag 4.
          if (item.isEnabled() && item.hasSubMenu()) {
            ((MenuHost) third).performItemAction(item, null, 4);
          }
          return;
        }
      default:
        // Start listeners are dispatched before the animator starts.
        InsetsDispatcher.dispatchOnStart((View) first, (InsetsAnimationInfo) second, (InsetBounds) third);
        ((ValueAnimator) fourth).start();
        return;
    }
  }

  /**
   * Equals the general constructor with kind 1: info goes in first, item in second, host in third
   * and callback in fourth.
   */
  public DispatchRunnable(PopupCallback callback, PopupInfo info, MenuItemEntry item, MenuHost host) {
    kind = 1;
    fourth = callback;
    first = info;
    second = item;
    third = host;
  }
}
