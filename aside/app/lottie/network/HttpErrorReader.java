/*
 * Wraps an HTTP connection to turn a failed response into a readable message, and disconnects the
 * connection on close.
 */
package app.lottie.network;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import logging.Logger;

public final class HttpErrorReader implements Closeable {
    public final HttpURLConnection connection;

    public HttpErrorReader(HttpURLConnection connection) {
        this.connection = connection;
    }

    @Override
    public final void close() {
        this.connection.disconnect();
    }

    public final String readErrorMessage() {
        HttpURLConnection connection = this.connection;
        try {
            // Any 2xx code means no error and gives null; if the code cannot be read here, the
            // message is still built below.
            if (connection.getResponseCode() / 100 == 2) {
                return null;
            }
        } catch (IOException ignored) {
        }
        try {
            StringBuilder errorMessage = new StringBuilder("Unable to fetch ").append(connection.getURL()).append(". Failed with ").append(connection.getResponseCode()).append('\n');
            // Without an error body the message holds only the URL and status code.
            if (connection.getErrorStream() == null) {
                return errorMessage.toString();
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getErrorStream()));
            StringBuilder body = new StringBuilder();
            try {
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    body.append(line).append('\n');
                }
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
                return errorMessage.append(body.toString()).toString();
            } catch (Throwable e) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
                throw e;
            }
        } catch (IOException e) {
            // Any IOException, including a second failed status read, yields its own message in
            // place of the error text, after a warning is logged.
            Logger.warning("get error failed ", e);
            return e.getMessage();
        }
    }
}
