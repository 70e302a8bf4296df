/*
 * Lists three HTTP request methods, each paired with its verb string.
 */
package app.http;

public enum HttpMethod {
    GET("GET"),
    POST("POST"),
    PUT("PUT");

    public final String method;

    HttpMethod(String method) {
        this.method = method;
    }

}
