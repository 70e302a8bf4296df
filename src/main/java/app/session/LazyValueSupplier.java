/*
 * Supplies a value from a ProcessDetailsHolder on demand: id 0 returns the name of the holder's
 * current process, and any other id asks ProcessUtils for the current process using the holder's
 * context.
 */
package app.session;

import kotlin.jvm.functions.Function0;

public final class LazyValueSupplier implements Function0 {
  public final ProcessDetailsHolder holder;
  public final int id;

  public LazyValueSupplier(ProcessDetailsHolder holder, int n) {
    this.id = n;
    this.holder = holder;
  }

  @Override
  public Object invoke() {
    switch(this.id) {
      case 0: 
        // Calls getValue on currentProcess and casts the result to RunningProcess before reading
        // its name.
        return ((RunningProcess)this.holder.currentProcess.getValue()).name;
      default: 
        return ProcessUtils.getCurrentProcess(this.holder.context);
    }
  }
}
