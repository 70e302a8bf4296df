/*
 * A callback pair that receives either a failure's throwable or a success value.
 */
package async;

public interface FutureCallback {

  void onFailure(Throwable throwable);

  void onSuccess(Object obj);
}
