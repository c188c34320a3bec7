/*
 * Fetches one add-on asynchronously with Retrofit's enqueue and reports one of three outcomes to
 * the callback. A successful HTTP status with a non-null body leads to onSuccess. An error status,
 * a null body, or a failure that is not a network I/O error leads to onUnexpectedError.
 */
package api;

import java.io.EOFException;
import java.io.IOException;

import app.menu.product.AddOn;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddOnRequestHelper {
    public final AddOnService api;

    public AddOnRequestHelper(AddOnService addOnService) {
        api = addOnService;
    }

    public void requestAddOn(String addOnId, final AddOnCallback callback) {
        // The id string is passed as the request URL itself, so Retrofit resolves it against the
        // base URL as a path or uses it as a full URL.
        api.fetchAddOn(addOnId).enqueue(new Callback<AddOn>() {
            @Override
            public void onResponse(Call<AddOn> call, Response<AddOn> response) {
                if (response.isSuccessful() && response.body() != null) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onUnexpectedError();
                }
            }

            @Override
            public void onFailure(Call<AddOn> call, Throwable t) {
                // An EOFException is an IOException but is reported as unexpected, not as a
                // network error.
                if (t instanceof IOException && !(t instanceof EOFException)) {
                    callback.onNetworkError();
                } else {
                    callback.onUnexpectedError();
                }
            }
        });
    }

    public interface AddOnCallback {

        void onNetworkError();

        void onSuccess(AddOn addOn);

        void onUnexpectedError();
    }
}
