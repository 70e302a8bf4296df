package metadata;

import constants.ClassLiteralValue;
import names.ClassId;
import names.PasscodeFragment;

/** Receives the arguments of one annotation read from a class file. */
public interface AnnotationVisitor {
    void visit(PasscodeFragment name, Object value);

    void visitClassLiteral(PasscodeFragment name, ClassLiteralValue value);

    void visitEnum(PasscodeFragment name, ClassId enumClassId, PasscodeFragment enumEntryName);

    AnnotationVisitor visitAnnotation(ClassId classId, PasscodeFragment name);

    ArrayVisitor visitArray(PasscodeFragment name);

    void visitEnd();
}
