// Stands in for the app's backend: an error answer, with the RestError body the app reads
// ({message, errorCode, code}).
package backend;

import com.google.gson.JsonObject;

final class Fail extends RuntimeException {
    final int status;
    final String errorCode;
    String legacy;
    JsonObject data;

    Fail(int status, String errorCode, String message) {
        super(message);
        this.status = status;
        this.errorCode = errorCode;
        legacy = switch (status) {
            case 400 -> "BadRequest";
            case 401 -> "Unauthorized";
            case 402 -> "PaymentRequired";
            case 403 -> "Forbidden";
            case 404 -> "NotFound";
            case 409 -> "Conflict";
            case 422 -> "UnprocessableEntity";
            default -> "InternalError";
        };
    }

    /** Sets the word the body's "code" carries (the app reads e.g. "InvalidCredentials"). */
    Fail legacy(String code) {
        legacy = code;
        return this;
    }

    /** A failure whose body is this JSON (e.g. the order that a 409 on claims carries). */
    static Fail withBody(int status, String code, String message, JsonObject body) {
        Fail fail = new Fail(status, code, message);
        fail.data = body;
        return fail;
    }

    JsonObject body() {
        JsonObject body = data != null ? data.deepCopy() : new JsonObject();
        body.addProperty("message", getMessage());
        body.addProperty("errorCode", errorCode);
        body.addProperty("code", legacy);
        return body;
    }
}
