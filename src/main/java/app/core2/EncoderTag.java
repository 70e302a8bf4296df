/*
 * Member-less marker annotation; with default CLASS retention, runtime reflection cannot see it.
 */
package app.core2;

public @interface EncoderTag {
}
