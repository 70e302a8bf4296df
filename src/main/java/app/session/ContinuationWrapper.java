/*
 * Keeps the state of a suspended SessionRepository.load call between suspension and resumption,
 * holding its saved data source and session key along with the resume result.
 */
package app.session;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationWrapper extends ContinuationImpl {
  public DataSource dataSource;
  public String sessionKey;
  public Object result;
  public int labelBits;
  public final SessionRepository owner;

  public ContinuationWrapper(SessionRepository sessionRepository, Continuation completion) {
    super(completion);
    this.owner = sessionRepository;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Sets the top bit of labelBits before re-entering load with null arguments, so load must take
    // its progress and values from this object.
    this.labelBits |= 0x80000000;
    return SessionRepository.load(this.owner, null, null, this);
  }
}
