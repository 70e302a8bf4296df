/*
 * Singleton whose fail throws ArgEncoder.failure of its first argument, ignoring the second; class
 * loading passes 1, 2, 3 to ProtoFields.describe.
 */
package app.core;

import contract.Invokable;
import text.ArgEncoder;

public final class ClassChainFailStubD implements Invokable {
  public static final ClassChainFailStubD INSTANCE = new ClassChainFailStubD();

  static {
    app.core2.ProtoFields.describe(1, 2, 3);
  }

  @Override
  public final void fail(Object arg0, Object arg1) {
    throw ArgEncoder.failure(arg0);
  }
}
