package app.api;

/**
 * The one setting behind the base URLs of the backend (ApiClient), the Graph API (GraphApiHolder)
 * and the Instagram API (app.instagram.api.ApiClient). Without the system property
 * "planner.backend" each client keeps its given URL; with it (for example
 * "http://127.0.0.1:8080/"), all three go to that server: the backend at its root, the other two
 * under their own path ("graph/", "instagram/"). The Unsplash picker stand-in follows it too ("unsplash/").
 */
public final class BaseUrl {
    public static final String PROPERTY = "planner.backend";

    public static String of(String path, String given) {
        String server = System.getProperty(PROPERTY);
        return server == null ? given : server + path;
    }
}
