/*
 * Static access point that sends acquire and release to one shared counter named GLOBAL.
 */
package app.resource;

public class ResourceRegistry {
    public static ResourceCounter globalCounter = new ResourceCounter("GLOBAL");

    public static void release() {
        globalCounter.release();
    }

    public static void acquire() {
        globalCounter.acquire();
    }
}
