/*
 * Reference counter that notifies an Espresso idle callback when the count returns to zero.
 * acquire increments the count and release decrements it. A release that takes the count below
 * zero throws.
 */
package app.resource;

import java.util.concurrent.atomic.AtomicInteger;

import androidx.test.espresso.IdlingResource.ResourceCallback;

public final class ResourceCounter {

                public final AtomicInteger refCount = new AtomicInteger(0);
    public volatile ResourceCallback listener;
    public final String resourceName;

    public ResourceCounter(String resourceName) {
        if (resourceName == null) {
            throw new IllegalArgumentException("resourceName cannot be null");
        }
        this.resourceName = resourceName;
    }

    public void release() {
                final int newCount = refCount.decrementAndGet();

                if (newCount == 0 && listener != null) {
            listener.onTransitionToIdle();
        }

                // Checked after the zero notification; for example, a release at 0 leaves the
                // count at -1 and then throws.
                if (newCount < 0) {
            throw new IllegalArgumentException("Counter has been corrupted!");
        }
    }

    public void acquire() {
        refCount.getAndIncrement();
    }


}
