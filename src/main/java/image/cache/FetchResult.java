/*
 * Outcome of a frame lookup; FrameCache.getFrame returns NEAREST or MISSING.
 */
package image.cache;

public enum FetchResult {
    SUCCESS,
    NEAREST,
    MISSING
}
