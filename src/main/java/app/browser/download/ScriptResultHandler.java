/*
 * Receives string results from WebView script evaluation and applies them by kind. Kind 0 turns a
 * theme color result into the fragment's theme color, kind 1 records the visited site in the
 * shared history, and other kinds finish a storage save. Script results arrive as JSON text, so
 * strings come quoted and a JavaScript null arrives as the text null.
 */
package app.browser.download;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.ValueCallback;

import app.torrerel.air.walletcore.models.MExploreHistory;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import activity.VisitedSiteHistory;

import dialog.ConstraintSetApplier;

import app.tasks.DispatchRunnable;

import app.article.web.KeyValueStorage;

public final class ScriptResultHandler implements ValueCallback {
    public final int kind;
    /**
     * Cast per kind: a BrowserFragment for kinds 0 and 1, and a KeyValueStorage otherwise.
     */
    public final Object target;

    public ScriptResultHandler(int i, Object o) {
        kind = i;
        target = o;
    }

    @Override
    public final void onReceiveValue(Object value) {
        int kind = this.kind;
        Integer color = null;
        switch (kind) {
            case 0:
                {
                    BrowserFragment browser = (BrowserFragment) this.target;
                    String raw = (String) value;
                    String parsed;
                    if (raw != null) {
                        // Surrounding quotes are stripped, so the result "#1a2b3c" with quotes
                        // becomes #1a2b3c, which parseColor accepts.
                        parsed = StringsKt.trim(raw, new char[]{'"'});
                    } else {
                        parsed = null;
                    }
                    if (parsed != null) {
                        // Empty text and the text null give no color. A value parseColor rejects,
                        // such as the three-digit #abc, also leaves color null, so
                        // applyThemeColor(null) is called.
                        if (parsed.length() <= 0 || parsed.equals("null")) {
                            parsed = null;
                        }
                        if (parsed != null) {
                            try {
                                color = Color.parseColor(parsed);
                            } catch (IllegalArgumentException e) {}
                        }
                    }
                    browser.applyThemeColor(color);
                    return;
                }
            case 1:
                {
                    BrowserFragment browser = (BrowserFragment) this.target;
                    String raw = (String) value;
                    String parsed;
                    // Same parsing as kind 0, and the result becomes the first field of the
                    // visited site.
                    if (raw == null || (parsed = StringsKt.trim(raw, new char[]{'"'})) == null || parsed.length() <= 0 || parsed.equals("null")) {
                        parsed = null;
                    }
                    // Nothing is recorded when history is disabled or the script gave no value.
                    if (!browser.historyDisabled && parsed != null) {
                        // Moves the site to the front of the history and keeps at most ten entries
                        VisitedSiteHistory siteHistory = VisitedSiteHistory.INSTANCE;
                        MExploreHistory.VisitedSite site = new MExploreHistory.VisitedSite(parsed, browser.title, browser.config.url,
                                System.currentTimeMillis());
                        // Each step rereads the shared history and is skipped when the history or
                        // its list is null.
                        MExploreHistory history = VisitedSiteHistory.history;
                        if (history != null) {
                            List visited = history.getVisitedSites();
                            if (visited != null) {
                                // Entries matched by a predicate built from the new site are
                                // removed before the site is inserted at index 0.
                                CollectionsKt.removeAll(visited, new ConstraintSetApplier(17, site));
                            }
                        }
                        MExploreHistory historyToAdd = VisitedSiteHistory.history;
                        if (historyToAdd != null) {
                            List visited = historyToAdd.getVisitedSites();
                            if (visited != null) {
                                visited.add(0, site);
                            }
                        }
                        MExploreHistory historyToTrim = VisitedSiteHistory.history;
                        if (historyToTrim != null) {
                            List visited = historyToTrim.getVisitedSites();
                            if (visited != null) {
                                // For example, ten entries plus the new one make eleven, so the
                                // last entry is dropped once.
                                while (visited.size() > 10) {
                                    visited.remove(CollectionsKt.getLastIndex(visited));
                                }
                            }
                        }
                        // save runs once for each recorded visit.
                        VisitedSiteHistory.save(VisitedSiteHistory.store, VisitedSiteHistory.history);
                    }
                    return;
                }
            default:
                {
                    KeyValueStorage storage = (KeyValueStorage) this.target;
                    String s = (String) value;
                    try {
                        // Only the exact text true counts as success. The saving flag is then
                        // cleared, the time is recorded and a follow-up task is posted on the main
                        // thread after three seconds.
                        if ("true".equals(s)) {
                            Log.d("CapacitorGlobalStorageProvider", "PERSISTED");
                            storage.saving = false;
                            storage.lastSaveTime = System.currentTimeMillis();
                            new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(4, storage), 3000L);
                        } else {
                            // Any other result rolls the storage back before the flag is cleared
                            // and the dispatch runs.
                            storage.rollback();
                            storage.saving = false;
                            storage.dispatch(2);
                        }
                    } catch (Exception e) {
                        // The flag is cleared on every path, including exceptions, so saving does
                        // not stay set.
                        storage.saving = false;
                    }
                    return;
                }
        }
    }
}
