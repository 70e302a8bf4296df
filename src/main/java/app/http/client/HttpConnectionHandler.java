/*
 * Wraps an HttpURLConnection so callers can turn a non-2xx response into a readable message and
 * disconnect it through try-with-resources. getErrorMessage checks the status class, and for
 * anything outside 2xx builds a message from the URL, the status code and the error body that
 * readErrorStream reads; close disconnects.
 */
package app.http.client;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public final class HttpConnectionHandler implements Closeable {
    public final HttpURLConnection connection;

    public HttpConnectionHandler(HttpURLConnection httpURLConnection) {
        this.connection = httpURLConnection;
    }

    /**
     * Joins the error body line by line, each followed by '\n', so a non-empty result ends with a
     * newline. The reader is closed both at end of stream and on any throwable, and close failures
     * are ignored so the text or the first throwable is what the caller sees.
     */
    public static String readErrorStream(HttpURLConnection httpURLConnection) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getErrorStream()));
        StringBuilder sb = new StringBuilder();
        while (true) {
            try {
                String readLine = bufferedReader.readLine();
                if (readLine != null) {
                    sb.append(readLine);
                    sb.append('\n');
                } else {
                    try {
                        bufferedReader.close();
                        return sb.toString();
                    } catch (Exception ignored) {
                        return sb.toString();
                    }
                }
            } catch (Throwable th) {
                try {
                    bufferedReader.close();
                    throw th;
                } catch (Exception ignored2) {
                    throw th;
                }
            }
        }
    }

    public final String getErrorMessage() {
        boolean isSuccessful = false;
        HttpURLConnection httpURLConnection = this.connection;
        try {
            // Integer division groups status codes by hundreds: 204 / 100 == 2 counts as success,
            // while 404 / 100 == 4 and 302 / 100 == 3 do not.
            if (httpURLConnection.getResponseCode() / 100 == 2) {
                isSuccessful = true;
            }
        } catch (IOException ignored) {
        } catch (NullPointerException e) {
            com.airbnb.lottie.utils.Logger.warning("get error failed ", e);
            return e.getMessage();
        }
        // An IOException above leaves isSuccessful false, so this path calls getResponseCode
        // again; a second failure comes back as its exception message.
        try {
            if (!isSuccessful) {
                return "Unable to fetch " + httpURLConnection.getURL() + ". Failed with " + httpURLConnection.getResponseCode() + '\n' + readErrorStream(httpURLConnection);
            }
            // Null means the response was 2xx and there is no error to report.
            return null;
        } catch (IOException | NullPointerException e) {
            String str = "get error failed ";
            com.airbnb.lottie.utils.Logger.warning(str, e);
            return e.getMessage();
        }
    }

    @Override
    public final void close() {
        this.connection.disconnect();
    }
}
