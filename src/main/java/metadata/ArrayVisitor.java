package metadata;

/** Receives the elements of an array argument of an annotation. */
public interface ArrayVisitor {
}
