package app.rx;

import com.dorvono.peppersdk.model.error.RestError;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

import app.api2.ApiClient;
import io.reactivex.Completable;
import io.reactivex.CompletableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import retrofit2.HttpException;

/**
 * What every PepperApi call goes through: the call runs on the io scheduler, its result comes back
 * on the main thread, and an HTTP error answer becomes a RestError with the status code and what
 * the error body says.
 */
public final class RxTransformers {

    private RxTransformers() {
    }

    public static <T> SingleTransformer<T, T> single() {
        return upstream -> upstream
                .onErrorResumeNext(throwable -> Single.error(toRestError(throwable)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static CompletableTransformer completable() {
        return upstream -> upstream
                .onErrorResumeNext(throwable -> Completable.error(toRestError(throwable)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * For calls that answer a whole Response: an error status arrives as a value, not as an error.
     */
    public static <T> SingleTransformer<T, T> result() {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * An HttpException becomes a RestError: "message" (or "errorMessage"), "errorCode", "code" and
     * "errorData" come from a JSON error body; without one the HTTP message stands. Anything else
     * is returned as it is.
     */
    @SuppressWarnings("unchecked")
    public static Throwable toRestError(Throwable throwable) {
        if (!(throwable instanceof HttpException)) {
            return throwable;
        }
        HttpException exception = (HttpException) throwable;
        String message = exception.message();
        String errorCode = null;
        String legacyErrorCode = null;
        Map<String, Object> errorData = null;
        try {
            ResponseBody body = exception.response() != null ? exception.response().errorBody() : null;
            JsonElement json = body != null ? JsonParser.parseString(body.string()) : null;
            if (json != null && json.isJsonObject()) {
                JsonObject object = json.getAsJsonObject();
                String bodyMessage = string(object, "message");
                if (bodyMessage == null) bodyMessage = string(object, "errorMessage");
                if (bodyMessage != null) message = bodyMessage;
                errorCode = string(object, "errorCode");
                legacyErrorCode = string(object, "code");
                if (object.has("errorData") && object.get("errorData").isJsonObject()) {
                    errorData = ApiClient.getGson().fromJson(object.get("errorData"), Map.class);
                }
            }
        } catch (Exception ignored) {
            // An unreadable body leaves the HTTP message.
        }
        RestError error = new RestError(exception.code(), message, errorCode, legacyErrorCode, errorData);
        error.initCause(exception);
        return error;
    }

    private static String string(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element != null && element.isJsonPrimitive() ? element.getAsString() : null;
    }
}
