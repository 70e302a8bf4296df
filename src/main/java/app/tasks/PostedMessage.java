/*
 * Runnable that passes one message string to HostActivity.handleMessage for its host when run;
 * kind 0 and every other kind make the same call.
 */
package app.tasks;

public final class PostedMessage implements Runnable {
  public final int kind;
  public final HostActivity host;
  public final String data;

  public PostedMessage(HostActivity host, String data, int kind) {
    this.kind = kind;
    this.host = host;
    this.data = data;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        HostActivity.handleMessage(host, data);
        return;
      default:
        HostActivity.handleMessage(host, data);
    }
  }
}
