package app.annotations;

/** A value read from an annotation argument. */
public interface AnnotationValue {
}
