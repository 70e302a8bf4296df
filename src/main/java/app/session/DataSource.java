/*
 * Names the two values, GENERAL and FALLBACK, kept in ContinuationWrapper.dataSource.
 */
package app.session;

public enum DataSource {
  GENERAL,
  FALLBACK,
}
