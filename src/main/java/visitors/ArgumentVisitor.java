package visitors;

import metadata.AnnotationVisitor;
import metadata.ArrayVisitor;

/** Visits the elements of one array argument for the annotation visitor that asked for it. */
public final class ArgumentVisitor implements ArrayVisitor {
    public final AnnotationVisitor owner;
    public final int kind;

    public ArgumentVisitor(AnnotationVisitor owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
