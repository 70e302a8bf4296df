/*
 * Base type of the link request variants, each of which must answer getAccountAddress.
 */
package deeplink;

public abstract class Request {
    public abstract String getAccountAddress();
}
