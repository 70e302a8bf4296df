/*
 * Singleton whose fail throws ArgEncoder.failure of its first argument, ignoring the second; class
 * loading passes 1, 2, 3, 4, 5 to ProtoFields.describe.
 */
package app.core;

import contract.Invokable;
import text.ArgEncoder;

public final class ClassChainFailStubE implements Invokable {
  public static final ClassChainFailStubE INSTANCE = new ClassChainFailStubE();

  static {
    app.core2.ProtoFields.describe(1, 2, 3, 4, 5);
  }

  @Override
  public final void fail(Object arg0, Object arg1) {
    throw ArgEncoder.failure(arg0);
  }
}
