/*
 * Holds a content URI together with a flag for whether descendants also trigger. Equality and
 * hashing use both fields, so the same URI with a different flag counts as a distinct trigger.
 */
package worker

import android.net.Uri

class ContentUriTrigger(
    val uri: Uri,
    val triggerForDescendants: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as ContentUriTrigger
        if (uri != other.uri) return false
        return triggerForDescendants == other.triggerForDescendants
    }

    override fun hashCode(): Int {
        // Multiplying the URI hash by 31 before adding the flag's hash keeps the two fields from
        // cancelling each other.
        return uri.hashCode() * 31 + triggerForDescendants.hashCode()
    }
}
