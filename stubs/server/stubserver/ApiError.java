/*
 * Stand-in backend (the app's real server can't be had): an error answered with an HTTP status
 * and a JSON body {"Code":..,"Message":..}, as the app's CustomObserver and GenericsCallback read it.
 */
package stubserver;

public class ApiError extends RuntimeException {
    public final int status;
    public final int code;

    public ApiError(int status, String message) {
        this(status, status, message);
    }

    public ApiError(int status, int code, String message) {
        super(message);
        this.status = status;
        this.code = code;
    }

    public static ApiError notFound() {
        return new ApiError(404, "找不到该内容");
    }

    public static ApiError bad(String message) {
        return new ApiError(400, message);
    }
}
