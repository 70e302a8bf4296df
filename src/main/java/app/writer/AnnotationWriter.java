package app.writer;

import java.util.HashMap;

import app.annotations.AnnotationVisitor;
import app.callbacks.Callback;

/** Collects the arguments of one annotation into {@code arguments}, by name. */
public abstract class AnnotationWriter implements AnnotationVisitor, Callback {
    public final HashMap<Object, Object> arguments = new HashMap<>();
}
