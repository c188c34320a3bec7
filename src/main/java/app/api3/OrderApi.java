/*
 * Retrofit endpoints for the order lifecycle: pricing a basket, opening tabs and creating orders,
 * adding items, joining or leaving, paying, checking out, claiming items, updating and reading
 * orders, and reading operations. Many writes return an OperationResult, and getOperation reads
 * one back by its id. Several methods attach a SupplierMap as a request tag. The tag is stored on
 * the OkHttp request under that type for interceptors or listeners to read, and it is never
 * serialized or sent to the server.
 */
package app.api3;

import com.dorvono.peppersdk.model.common.ItemsListResponse;
import com.dorvono.peppersdk.model.common.OperationResult;
import com.dorvono.peppersdk.model.order.ClaimItemsRequest;
import com.dorvono.peppersdk.model.order.CreateOrderOC2Request;
import com.dorvono.peppersdk.model.order.GetOrderCheckoutInfo;
import com.dorvono.peppersdk.model.order.JoinOrderRequest;
import com.dorvono.peppersdk.model.order.OpenTabRequest;
import com.dorvono.peppersdk.model.order.OrderCalculationRequest;
import com.dorvono.peppersdk.model.order.OrderV4;
import com.dorvono.peppersdk.model.order.OrderV4Item;
import com.dorvono.peppersdk.model.order.PayForOrderRequest;
import com.dorvono.peppersdk.model.order.UpdateOrderRequest;
import com.dorvono.peppersdk.model.order.WorldpayDeviceDataCollectionInfo;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Tag;

import collection.SupplierMap;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface OrderApi {

    /**
     * Tenant and location travel as query parameters while the basket goes in the JSON body. A
     * null id drops its parameter.
     */
    @POST("baskets")
    Single<OrderV4> calculateBasket(@Query("tenantId") String tenantId,
                                    @Query("locationId") String locationId,
                                    @Body OrderCalculationRequest request);

    /**
     * openTab and createOrder both post to orders. Only createOrder carries a tag, and the two
     * differ in body type.
     */
    @POST("orders")
    Single<OperationResult> openTab(@Body OpenTabRequest request);

    /**
     * Retrofit stores the tag on the request under its declared class. Passing null leaves no tag
     * of that type.
     */
    @POST("orders/{orderId}/items")
    Single<OperationResult> addOrderItems(@Path("orderId") String orderId,
                                          @Tag SupplierMap tag,
                                          @Body List<OrderV4Item> orderV4Items);


    @POST("orders")
    Single<OperationResult> createOrder(@Tag SupplierMap tag,
                                        @Body CreateOrderOC2Request request);

    @POST("orders/users")
    Single<OperationResult> joinOrder(@Tag SupplierMap tag, @Body JoinOrderRequest payForOrderRequest);

    @DELETE("orders/{orderId}/users")
    Single<OperationResult> removeOrderUser(@Path("orderId") String orderId);

    /**
     * payForOrder and updateOrder share PUT orders/{orderId}. payForOrder also attaches the tag
     * and sends a different body type.
     */
    @PUT("orders/{orderId}")
    Single<OperationResult> payForOrder(@Tag SupplierMap tag,
                                        @Path("orderId") String orderId,
                                        @Body PayForOrderRequest payForOrderRequest);

    @GET("operations/{operationId}")
    Single<OperationResult> getOperation(@Path("operationId") String operationId);

    /**
     * The fixed sort=-id pair stays in the URL and Retrofit appends the annotated queries after
     * it. For example, isOpen=true and limit=10 with null scenario and locationId give
     * orders?sort=-id&isOpen=true&limit=10.
     */
    @GET("orders?sort=-id")
    Single<ItemsListResponse<OrderV4>> getOpenOrders(@Query("isOpen") Boolean isOpen,
                                                     @Query("scenario") String scenario,
                                                     @Query("locationId") String locationId,
                                                     @Query("limit") Integer limit);

    @POST("orders/{orderId}/checkout")
    Single<OrderV4> checkoutOrder(@Path("orderId") String orderId, @Body GetOrderCheckoutInfo getOrderCheckoutInfo);

    @PUT("orders/{orderId}/users/claims")
    Single<OrderV4> claimOrderItems(@Path("orderId") String orderId, @Body ClaimItemsRequest claimItemsRequest);

    @GET("orders/{orderId}")
    Single<OrderV4> getOrder(@Path("orderId") String orderId);

    @PUT("orders/{orderId}")
    Single<OperationResult> updateOrder(@Path("orderId") String orderId, @Body UpdateOrderRequest updateOrderRequest);

    /**
     * Has no parameters, so Retrofit posts an empty body and parses device-data collection info
     * from the response.
     */
    @POST("Worldpay/devicedata")
    Single<WorldpayDeviceDataCollectionInfo> getWorldpayDeviceData();

}
