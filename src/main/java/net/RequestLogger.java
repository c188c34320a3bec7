package net;

/**
 * Holds the tag that names this client on every request (the User-Agent that LogInterceptor sends).
 */
public class RequestLogger {

    private volatile String tag;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
