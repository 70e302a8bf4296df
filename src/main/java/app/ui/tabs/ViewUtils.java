/*
 * Static helpers: one returns the JobScheduler scoped to the androidx.work job namespace, and the
 * others set fixed line heights on text views, 24 for body-style views and 28 for headings.
 */
package app.ui.tabs;

import android.app.job.JobScheduler;

import app.text.BodyText;
import app.ui3.CaptionText;
import app.ui3.HeadingText;
import app.ui3.SearchEditText;
import app.ui4.PasteAwareEditText;

public abstract class ViewUtils {
    public static JobScheduler forWorkNamespace(JobScheduler jobScheduler) {
        // JobScheduler.forNamespace exists only from API level 34, so callers must run on such a
        // device.
        return jobScheduler.forNamespace("androidx.work.systemjobscheduler");
    }

    public static void applyBodyLineHeight(BodyText bodyText) {
        bodyText.setLineHeight(2, 24.0f);
    }

    public static void applyBodyLineHeight(SearchEditText searchEditText) {
        searchEditText.setLineHeight(2, 24.0f);
    }

    public static void applyHeadingLineHeight(HeadingText headingText) {
        headingText.setLineHeight(2, 28.0f);
    }

    public static void applyBodyLineHeight(CaptionText captionText) {
        captionText.setLineHeight(2, 24.0f);
    }

    public static void applyBodyLineHeight(PasteAwareEditText pasteAwareEditText) {
        pasteAwareEditText.setLineHeight(2, 24.0f);
    }
}
