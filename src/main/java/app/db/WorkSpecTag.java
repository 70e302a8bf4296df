package app.db;

/**
 * Pairs a tag with the id of the work spec it labels. Both values are checked for null before they
 * are stored.
 */
public final class WorkSpecTag {

    public final String tag;

    public final String workSpecId;

    public WorkSpecTag(String tag, String workSpecId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tag, "tag");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(workSpecId, "workSpecId");
        this.tag = tag;
        this.workSpecId = workSpecId;
    }
}
