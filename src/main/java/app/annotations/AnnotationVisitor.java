/*
 * Declares callbacks that receive one annotation's arguments, keyed by argument name: plain
 * values, arrays, enum entries and nested annotations, each of which gets a further visitor.
 */
package app.annotations;

import app.names.Info;
import app.names.SourceInfo;
import app.values.DisplayEntriesBuilder;

/** Receives the arguments of one annotation, by argument name. */
public interface AnnotationVisitor {
    AnnotationValue getValue(Info name);

    void setValue(Info name, Object value);

    void setArray(Info name, DisplayEntriesBuilder entries);

    void setEnum(Info name, SourceInfo enumClass, Info entryName);

    AnnotationVisitor visitAnnotation(SourceInfo annotationClass, Info name);
}
