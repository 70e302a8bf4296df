/*
 * Immutable pair of flags, isValid and isLoading, with value equality, a hash and a readable text
 * form.
 */
package app.ui.layout;

import text.ArgEncoder;

public final class Status2 {
  public final boolean isLoading;

  public Status2(boolean isValid, boolean isLoading) {
    this.isValid = isValid;
    this.isLoading = isLoading;
  }

  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj instanceof Status2) {
      Status2 status2 = (Status2) obj;
      if (this.isValid == status2.isValid && this.isLoading == status2.isLoading) {
        return true;
      }
    }
    return false;
  }

  public final int hashCode() {
    // The 1231/1237 constants match Boolean.hashCode. For example, (true, false) gives 1231*31 +
    // 1237 = 39398.
    int result = this.isValid ? 1231 : 1237;
    return (result * 31) + (this.isLoading ? 1231 : 1237);
  }

  public final String toString() {
    StringBuilder sb = new StringBuilder("Status(isValid=");
    sb.append(this.isValid);
    sb.append(", isLoading=");
    return ArgEncoder.appendClosing(sb, this.isLoading, ')');
  }

  /**
   * Declared after the methods but set in the constructor like isLoading; equals and hashCode read
   * both flags.
   */
  public final boolean isValid;
}
