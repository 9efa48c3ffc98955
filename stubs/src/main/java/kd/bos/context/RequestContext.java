// Stand-in for the host platform's request context: the current user, kept per thread.
package kd.bos.context;

public class RequestContext {
    private static final ThreadLocal<RequestContext> CURRENT = ThreadLocal.withInitial(RequestContext::new);

    private String userId;

    public static RequestContext get() {
        return CURRENT.get();
    }

    /**
     * Only the user id goes into the copy here, where the platform's copy carries the whole
     * context.
     */
    public static RequestContext copyAndSet(RequestContext context) {
        RequestContext copy = new RequestContext();
        copy.userId = context.userId;
        CURRENT.set(copy);
        return copy;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getCurrUserId() {
        return userId == null ? 0L : Long.parseLong(userId);
    }
}
