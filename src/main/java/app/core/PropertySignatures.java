package app.core;

import checks.NullChecks;
import app.meta.jvm.JvmExtensions;
import app.meta.jvm.JvmMethodSig;
import app.meta.jvm.JvmPropertySig;
import app.meta.names.NameTable;
import app.meta.proto.PropertyProto;
import app.meta.protobuf.ExtensionField;
import app.meta.protobuf.ExtensionSet;
import app.meta.signatures.MemberSignature;
import app.meta.util.FieldSignature;
import app.meta.util.JvmSignatureUtil;
import app.render.pipeline.AdapterCallbacks;

/** Utility methods to compute signatures for properties. */
public abstract class PropertySignatures {

  /**
   * Returns the JVM signature string of the given property, or {@code null} if it doesn't have one.
   */
  public static final MemberSignature createPropertySignature(
      PropertyProto proto,
      NameTable nameResolver,
      AdapterCallbacks typeTable,
      boolean useTypeTableForSynthesizedSignature,
      boolean useTypeTableForAccessorSignature,
      boolean strict) {
    NullChecks.checkParameter(proto, "proto");
    NullChecks.checkParameter(nameResolver, "nameResolver");

    ExtensionField propertySignature = JvmExtensions.propertySignature;
    NullChecks.checkExpression(propertySignature, "propertySignature");
    JvmPropertySig signature = (JvmPropertySig) ExtensionLookup.getOrNull(proto, propertySignature);

    // Without the property signature extension there is no signature, whatever the flags say.
    if (signature == null) return null;
    // The synthesized path takes precedence; when it yields null the method returns null and never
    // tries the accessor branch.
    if (useTypeTableForSynthesizedSignature) {
      ExtensionSet kind = JvmSignatureUtil.registry;
      FieldSignature synthesized =
          JvmSignatureUtil.fieldSignature(proto, nameResolver, typeTable, strict);
      if (synthesized != null) return SignatureConverter.fromField(synthesized);
    } else if (useTypeTableForAccessorSignature && (signature.bitField & 2) == 2) {
      JvmMethodSig syntheticMethod = signature.syntheticMethod;
      NullChecks.checkExpression(syntheticMethod, "signature.syntheticMethod");
      // The name is followed directly by the descriptor, e.g. "foo" and "()V" give "foo()V".
      return new MemberSignature(
          nameResolver.getString(syntheticMethod.nameIndex).concat(nameResolver.getString(syntheticMethod.descIndex)));
    }

    return null;
  }

  /** Bit 8 of {@code flags} clears the first flag, bit 0x10 the second; {@code strict} is always set. */
  public static MemberSignature createPropertySignatureWithDefaults(
      PropertyProto proto,
      NameTable nameResolver,
      AdapterCallbacks typeTable,
      int flags) {
    // E.g. flags 8 turns off the synthesized path but keeps the accessor path; flags 0x18 turns
    // off both, so the result is always null.
    return createPropertySignature(proto, nameResolver,
        typeTable, (flags & 8) == 0, (flags & 0x10) == 0, true);
  }
}
