/*
 * Turns a Kotlin metadata property into a MemberSignature by way of its JVM property-signature
 * extension. With the first flag set it builds a field signature from the proto and type table;
 * otherwise, with the second flag set and a synthetic method present, it builds a method signature
 * from that method's resolved name and descriptor. Every other path returns null.
 */
package app.core;

import checks.NullChecks;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf.JvmMethodSignature;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf.JvmPropertySignature;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.GeneratedExtension;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.load.kotlin.MemberSignature;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmMemberSignature;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmProtoBufUtil;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.ProtoBufUtilKt;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable;

/** Utility methods to compute signatures for properties. */
public abstract class PropertySignatures {

  /**
   * Returns the JVM signature string of the given property, or {@code null} if it doesn't have one.
   */
  public static final MemberSignature createPropertySignature(
      ProtoBuf.Property proto,
      NameResolver nameResolver,
      TypeTable typeTable,
      boolean useTypeTableForSynthesizedSignature,
      boolean useTypeTableForAccessorSignature,
      boolean strict) {
    NullChecks.checkParameter(proto, "proto");
    NullChecks.checkParameter(nameResolver, "nameResolver");

    GeneratedExtension<ProtoBuf.Property, JvmPropertySignature> propertySignature = JvmProtoBuf.propertySignature;
    NullChecks.checkExpression(propertySignature, "propertySignature");
    JvmPropertySignature signature = ProtoBufUtilKt.getExtensionOrNull(proto, propertySignature);

    // A property without the extension returns null before either flag is consulted.
    if (signature == null) return null;
    // When this flag is set the accessor branch is skipped entirely, so a null field signature
    // falls through to return null even if a synthetic method exists.
    if (useTypeTableForSynthesizedSignature) {
      ExtensionRegistryLite kind = JvmProtoBufUtil.INSTANCE.getEXTENSION_REGISTRY();
      JvmMemberSignature.Field synthesized =
          JvmProtoBufUtil.INSTANCE.getJvmFieldSignature(proto, nameResolver, typeTable, strict);
      if (synthesized != null) return MemberSignature.Companion.fromJvmMemberSignature(synthesized);
    } else if (useTypeTableForAccessorSignature && signature.hasSyntheticMethod()) {
      JvmMethodSignature syntheticMethod = signature.getSyntheticMethod();
      NullChecks.checkExpression(syntheticMethod, "signature.syntheticMethod");
      // Name and descriptor are string-table indices, turned into text through nameResolver.
      return MemberSignature.Companion.fromMethodNameAndDesc(
          nameResolver.getString(syntheticMethod.getName()), nameResolver.getString(syntheticMethod.getDesc()));
    }

    return null;
  }

  /** Bit 8 of {@code flags} clears the first flag, bit 0x10 the second; {@code strict} is always set. */
  public static MemberSignature createPropertySignatureWithDefaults(
      ProtoBuf.Property proto,
      NameResolver nameResolver,
      TypeTable typeTable,
      int flags) {
    // For example, flags 0 gives true, true; flags 8 gives false, true; flags 0x18 gives false,
    // false, which returns null for any property.
    return createPropertySignature(proto, nameResolver,
        typeTable, (flags & 8) == 0, (flags & 0x10) == 0, true);
  }
}
