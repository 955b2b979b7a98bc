// Stand-in for Fast Android Networking's StringRequestListener (not served), on OkHttp.
package app.network;

import app.errors.ErrorResponse;

public interface ResponseCallback {
    void onSuccess(String response);
    void onError(ErrorResponse error);
}
