/*
 * A ResourceReleaser that also returns an object by integer index.
 */
package app.torrerel.platform;

public interface IndexedSource extends com.facebook.common.references.ResourceReleaser {
    Object get(int index);
}
