package app.request;

import functional.Producer;

/**
 * Tags an order call with its request id. The id is made once, on first use, so a retried call
 * sends the same one.
 */
public class RequestIdProvider {

    private final Producer<String> producer;
    private String requestId;

    public RequestIdProvider(Producer<String> producer) {
        this.producer = producer;
    }

    public synchronized String getRequestId() {
        if (requestId == null) {
            requestId = producer.run();
        }
        return requestId;
    }
}
