// Stand-in for Fast Android Networking's ANError (not served), on OkHttp.
package app.errors;

public class ErrorResponse {
    public final String errorBody;
    public final int errorCode;

    public ErrorResponse(String errorBody, int errorCode) {
        this.errorBody = errorBody;
        this.errorCode = errorCode;
    }
}
