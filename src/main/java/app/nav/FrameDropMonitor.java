/*
 * Tracks whether a frame-rate session is active and, when reportSummary is called, ends it,
 * pulling a text summary from an optional provider.
 */
package app.nav;

import logging.LogCategory;
import logging.Logger2;
import perf.PerformanceReporter;

public final class FrameDropMonitor {
    public boolean running;

    public SummaryProvider sessionSummary;

    public final LogCategory metricType = LogCategory.FPS_PERFORMANCE;

    public PerformanceReporter reporter;

    public FrameDropMonitor(NavigationActivity host) {
    }

    public final void reportSummary() {
        // Calls while no session is running do nothing, so repeated reports after the first are
        // ignored.
        if (!this.running) {
            return;
        }

        String summary = "Session ended";
        if (sessionSummary != null) {
            summary = (String) sessionSummary.get();
        }

        if (0.0f > 0.0f) {
            Logger2.info(this.metricType, "Session summary: " + 0.0f + "% frame drop rate, " + summary);

            if (this.reporter != null) {
                if (0.0f > 2.0f) {
                    Logger2.warn(LogCategory.FPS_PERFORMANCE, "onPerformanceSummary: Poor performance dropRate=" + 0.0f + '%');
                }
            }
        }

        // Clearing the flag ends the session; a later report needs running set to true again.
        running = false;
    }
}
