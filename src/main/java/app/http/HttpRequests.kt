/*
 * Sends one HTTP request with up to ten attempts and returns the response body as a single string,
 * or null once every attempt has thrown. Each attempt opens a new connection and reads either the
 * success stream or the error stream, depending on the status code. A completed read returns at
 * once. Caught exceptions lead to a pause that grows with each failure before the next try.
 */
package app.http

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

object HttpRequests {

   @Throws(InterruptedException::class)
   fun sendRequest(urlString: String, method: HttpMethod): String? {
      val retryCount = 10
      var attempt = 0
      // Only caught exceptions advance the attempt count, so a non-2xx response is returned as a
      // body rather than retried.
      while (attempt < retryCount) {
         var connection: HttpURLConnection? = null
         var result: String? = null

         try {
            val url = URL(urlString)
            connection = url.openConnection() as HttpURLConnection
            connection.requestMethod = method.method
            connection.setDoInput(true)
            connection.setConnectTimeout(10000)
            connection.readTimeout = 10000
            connection.setRequestProperty("Accept", "application/json")


            if ((method != HttpMethod.POST) && (method != HttpMethod.PUT)) {

            }

            val statusCode = connection.responseCode

            // Statuses 200 to 299 read the normal stream; any other status reads the error stream,
            // so a server's error body is returned as the result too.
            val reader = if (statusCode in 200..299) {
               BufferedReader(InputStreamReader(connection.inputStream))
            } else {
               BufferedReader(InputStreamReader(connection.errorStream ?: "".byteInputStream()))
            }


            reader.use {
               val response = StringBuilder()
               // forEachLine drops line separators, so a multi-line body comes back joined without
               // newlines.
               reader.forEachLine { line -> response.append(line) }
               result = response.toString()
               connection.disconnect()
               return result
            }
         } catch (e: Exception) {
            e.printStackTrace()
            attempt++
            try {
               // After the first failure the wait is 100 ms, then 200 ms, up to 900 ms after the
               // ninth; no wait follows the tenth, and the loop ends with null. An
               // InterruptedException from the sleep escapes as declared, after finally
               // disconnects.
               if (attempt < retryCount) {
                  // wait a little longer after each failed attempt
                  Thread.sleep((100L * attempt))
               }
            } finally {
               connection?.disconnect()
            }
         } catch (th: Throwable) {
            connection?.disconnect()
            throw th
         }
      }
      return null
   }
}
