/*
 * Answers the app's HTTP calls from maps held in memory, with all dispatch done under one lock on
 * the server. Nothing reaches the real Google, Facebook, Instagram, Twitter or Unsplash services,
 * and all data are lost when the process ends.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

/**
 * Replacement for the servers the app talks to, in memory, on 127.0.0.1: the app's backend (the
 * services in app.api) at the root, the Graph API (app.account.InstagramGraphService) under
 * /graph/ and the Instagram API (app.instagram.api.InstagramService) under /instagram/. Point the
 * app at it with the system property planner.backend = {@link #baseUrl()} (see app.api.BaseUrl).
 * Every answer comes from what earlier requests stored. The Graph side holds the pages each
 * Facebook user manages, each linked to an Instagram business account: one made when the user is
 * first seen, more as the user creates them (POST me/accounts); the media of an Instagram account
 * are the posts the app marked POSTED for it.
 * Plain HTTP/1.1 on a socket, one request per connection: the Graph requests carry '{' and '}' in
 * their query, which the JDK's own HTTP server refuses.
 * It also serves the Instagram web site's post pages of those media at their permalinks (under
 * /dalnera.com/) and the Unsplash API under /unsplash/: the photos of the folder that the system
 * property planner.photos names.
 */
public final class ReplacementServer {
    private static final long TOKEN_LIFETIME_MS = 60L * 24 * 60 * 60 * 1000;

    private final Gson gson = new Gson();
    private final Map<String, JsonObject> usersByEmail = new HashMap<>();
    private final Map<String, JsonObject> usersById = new HashMap<>();
    /** user id -> account key (type:id) -> account as the app reads it. */
    private final Map<String, Map<String, JsonObject>> accounts = new HashMap<>();
    /** user id -> post id -> post. */
    private final Map<String, Map<String, JsonObject>> posts = new HashMap<>();
    private final Map<String, Map<String, JsonObject>> tags = new HashMap<>();
    private final Map<String, JsonElement> preferences = new HashMap<>();
    private final Map<String, String> deviceIds = new HashMap<>();
    /** alias -> user id. */
    private final Map<String, String> aliases = new HashMap<>();
    /** Twitter request token -> {secret, user id}. */
    private final Map<String, String[]> twitterRequests = new HashMap<>();
    /** upload key -> signature the upload URL carries; upload key -> {content type, bytes}. */
    private final Map<String, String> uploadSignatures = new HashMap<>();
    private final Map<String, Object[]> uploads = new HashMap<>();
    /** Instagram access token -> Instagram user id. */
    private final Map<String, String> igTokens = new HashMap<>();
    /** Instagram user id -> profile. */
    private final Map<String, JsonObject> igUsers = new HashMap<>();
    /** Facebook user (of a Facebook sign-in stand-in token) -> the pages they manage. */
    private final Map<String, List<JsonObject>> fbPages = new HashMap<>();

    private final ServerSocket socket;
    private final ExecutorService workers = Executors.newCachedThreadPool();

    public ReplacementServer(int port) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
    }

    private static ReplacementServer local;

    /**
     * One server for this class loader, started on first call, with planner.backend pointed at it.
     * The app's clients read that setting once, so every test and start that shares their class
     * loader must share this server too.
     */
    public static synchronized ReplacementServer local() throws IOException {
        if (local == null) {
            local = new ReplacementServer(0);
            local.start();
            System.setProperty(app.api.BaseUrl.PROPERTY, local.baseUrl());
        }
        return local;
    }

    public static void main(String[] args) throws IOException {
        ReplacementServer server = new ReplacementServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.start();
        System.out.println("Replacement server at " + server.baseUrl());
    }

    public void start() {
        workers.execute(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket connection = socket.accept();
                    workers.execute(() -> serve(connection));
                } catch (IOException closed) {
                    return;
                }
            }
        });
    }

    public void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
            // already closed
        }
        workers.shutdownNow();
    }

    /** The value for the system property planner.backend. */
    public String baseUrl() {
        return "http://127.0.0.1:" + socket.getLocalPort() + "/";
    }

    /** One HTTP request: method, path without the leading '/', raw query, headers (lower case), body. */
    private static final class Request {
        String method;
        String path;
        String query;
        final Map<String, String> headers = new HashMap<>();
        byte[] body;

        String header(String name) {
            return headers.get(name.toLowerCase());
        }
    }

    private void serve(Socket connection) {
        try (Socket c = connection) {
            InputStream in = c.getInputStream();
            Request req = new Request();
            String[] line = readLine(in).split(" ");
            req.method = line[0];
            String target = line[1];
            int mark = target.indexOf('?');
            req.path = URLDecoder.decode((mark < 0 ? target : target.substring(0, mark)).replace("+", "%2B"), StandardCharsets.UTF_8).substring(1);
            req.query = mark < 0 ? null : target.substring(mark + 1);
            for (String h = readLine(in); !h.isEmpty(); h = readLine(in)) {
                int colon = h.indexOf(':');
                req.headers.put(h.substring(0, colon).trim().toLowerCase(), h.substring(colon + 1).trim());
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if ("chunked".equalsIgnoreCase(req.header("Transfer-Encoding"))) {
                for (int size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16); size > 0; size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) {
                    body.write(in.readNBytes(size));
                    readLine(in);
                }
                while (!readLine(in).isEmpty()) {
                    // trailers
                }
            } else if (req.header("Content-Length") != null) {
                body.write(in.readNBytes(Integer.parseInt(req.header("Content-Length"))));
            }
            req.body = body.toByteArray();
            handle(req, c.getOutputStream());
        } catch (IOException | RuntimeException e) {
            // the client went away or sent no valid request
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != '\n'; b = in.read()) {
            if (b < 0) throw new IOException("connection closed");
            if (b != '\r') line.write(b);
        }
        return line.toString(StandardCharsets.UTF_8);
    }

    private static final class Reply extends Exception {
        final int code;
        final String body;

        Reply(int code, String body) {
            super(body);
            this.code = code;
            this.body = body;
        }
    }

    private void handle(Request ex, OutputStream out) throws IOException {
        int code = 200;
        String body;
        String type = "application/json";
        byte[] raw = null;
        try {
            synchronized (this) {
                String path = ex.path;
                Map<String, String> q = query(ex.query);
                if (path.startsWith("graph/")) {
                    body = graph(ex.method, path.substring(6), q);
                } else if (path.startsWith("instagram/")) {
                    body = instagram(path.substring(10), q);
                } else if (path.startsWith("upload/")) {
                    body = upload(ex, path.substring(7), q);
                } else if (path.startsWith("media/")) {
                    Object[] file = uploads.get(path.substring(6));
                    if (file == null) throw new Reply(404, "{\"error\":\"not found\"}");
                    type = (String) file[0];
                    raw = (byte[]) file[1];
                    body = null;
                } else if (path.startsWith("unsplash/") || path.startsWith("dalnera.com/")) {
                    Object[] file = path.startsWith("unsplash/") ? unsplash(path.substring(9), q) : postPage(path.substring(12));
                    type = (String) file[0];
                    raw = (byte[]) file[1];
                    body = null;
                } else {
                    body = backend(ex, path, q);
                }
            }
        } catch (Reply r) {
            code = r.code;
            body = r.body;
        } catch (RuntimeException e) {
            code = 400;
            body = "{\"error\":" + gson.toJson(String.valueOf(e.getMessage())) + "}";
        }
        if (raw == null) {
            raw = body.getBytes(StandardCharsets.UTF_8);
            if (!body.startsWith("{") && !body.startsWith("[")) type = "text/plain";
        }
        String head = "HTTP/1.1 " + code + (code == 200 ? " OK" : " Error") + "\r\nContent-Type: " + type
                + "\r\nContent-Length: " + raw.length + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.UTF_8));
        out.write(raw);
        out.flush();
    }

    private String backend(Request ex, String path, Map<String, String> q) throws IOException, Reply {
        if (path.equals("login")) {
            return login(ex.header("token"));
        }
        // Every other backend path needs the headers ApiClient adds for a signed-in user
        String uid = ex.header("user_id");
        JsonObject user = uid == null ? null : usersById.get(uid);
        if (user == null || !user.get("accessToken").getAsString().equals(ex.header("access_token"))) {
            throw new Reply(401, "{\"error\":\"unauthorized\"}");
        }
        String method = ex.method;
        JsonObject in = method.equals("GET") ? null : readJson(ex);
        Map<String, JsonObject> userAccounts = accounts.computeIfAbsent(uid, k -> new LinkedHashMap<>());
        Map<String, JsonObject> userPosts = posts.computeIfAbsent(uid, k -> new LinkedHashMap<>());
        switch (path) {
            case "addaccount":
                return gson.toJson(addAccount(uid, q.get("accountType"), q.get("authType"), in, userAccounts));
            case "getallaccounts": {
                JsonArray list = new JsonArray();
                for (Map.Entry<String, JsonObject> e : userAccounts.entrySet()) {
                    if (e.getKey().startsWith(q.get("accountType") + ":")) list.add(e.getValue());
                }
                JsonObject out = new JsonObject();
                out.add("accounts", list);
                return gson.toJson(out);
            }
            case "refreshaccount":
                return gson.toJson(refreshAccount(q.get("accountType"), q.get("accountId"), in, userAccounts));
            case "removeaccount":
                userAccounts.remove(q.get("accountType") + ":" + q.get("accountId"));
                return "{}";
            case "isAccountTokenActive":
                return userAccounts.containsKey(q.get("accountType") + ":" + q.get("accountId")) ? "Token Valid" : "Token Invalid";
            case "getTwitterOauthInfo": {
                String token = "twreq-" + UUID.randomUUID();
                String secret = UUID.randomUUID().toString();
                twitterRequests.put(token, new String[]{secret, uid});
                JsonObject out = new JsonObject();
                out.addProperty("oauth_token", token);
                out.addProperty("oauth_token_secret", secret);
                return gson.toJson(out);
            }
            case "getAllPosts": {
                JsonArray list = new JsonArray();
                for (JsonObject post : userPosts.values()) {
                    if (str(post, "account_id").equals(q.get("accountId")) && !"DELETED".equals(str(post, "post_state"))) list.add(post);
                }
                return gson.toJson(list);
            }
            case "schedulePost": {
                if (str(in, "account_id").isEmpty()) throw new Reply(400, "{\"error\":\"account_id missing\"}");
                in.addProperty("post_id", UUID.randomUUID().toString());
                in.addProperty("created_at", System.currentTimeMillis() / 1000);
                in.addProperty("post_state", "SCHEDULED");
                userPosts.put(in.get("post_id").getAsString(), in);
                return gson.toJson(in);
            }
            case "updatePost": {
                JsonObject post = userPosts.get(str(in, "post_id"));
                if (post == null) throw new Reply(404, "{\"error\":\"no such post\"}");
                for (Map.Entry<String, JsonElement> e : in.entrySet()) {
                    if (!e.getKey().equals("created_at")) post.add(e.getKey(), e.getValue());
                }
                return gson.toJson(post);
            }
            case "remapPosts": {
                JsonObject from = in.getAsJsonObject("from");
                JsonObject to = in.getAsJsonObject("to");
                for (JsonObject post : userPosts.values()) {
                    if (str(post, "account_id").equals(str(from, "accountId")) && str(post, "account_type").equals(str(from, "accountType"))) {
                        post.addProperty("account_id", str(to, "accountId"));
                        post.addProperty("account_type", str(to, "accountType"));
                    }
                }
                return "{}";
            }
            case "tags": {
                Map<String, JsonObject> groups = tags.computeIfAbsent(uid, k -> new LinkedHashMap<>());
                if (method.equals("GET")) {
                    JsonArray list = new JsonArray();
                    groups.values().forEach(list::add);
                    JsonObject out = new JsonObject();
                    out.add("tagGroups", list);
                    return gson.toJson(out);
                }
                if (method.equals("DELETE")) {
                    if (groups.remove(str(in, "tag_id")) == null) throw new Reply(404, "{\"error\":\"no such tag group\"}");
                    return "{}";
                }
                // A group without an id is new; one with an id replaces the stored group
                if (str(in, "tag_id").isEmpty()) in.addProperty("tag_id", UUID.randomUUID().toString());
                else if (!groups.containsKey(str(in, "tag_id"))) throw new Reply(404, "{\"error\":\"no such tag group\"}");
                groups.put(str(in, "tag_id"), in);
                return gson.toJson(in);
            }
            case "userPreferences":
                if (method.equals("POST")) {
                    preferences.put(uid, in);
                    return "{}";
                }
                return preferences.containsKey(uid) ? gson.toJson(preferences.get(uid)) : "{\"favTimeSlots\":[],\"scheduledPostsCount\":{\"countMap\":{}}}";
            case "updateDeviceId":
                deviceIds.put(uid, q.get("deviceId"));
                return "{}";
            case "getUploadURL": {
                String name = UUID.randomUUID() + "-" + q.get("fileName");
                String key = uid + "/" + name;
                String keyInUrl = uid + "/" + URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20");
                String signature = UUID.randomUUID().toString();
                uploadSignatures.put(key, signature + " " + q.get("contentType"));
                JsonObject out = new JsonObject();
                out.add("putMedia", url(baseUrl() + "upload/" + keyInUrl + "?signature=" + signature));
                out.add("getMedia", url(baseUrl() + "media/" + keyInUrl));
                return gson.toJson(out);
            }
            case "biosite/getAlias": {
                // No alias yet: an empty answer, and the app starts the onboarding
                JsonObject out = new JsonObject();
                if (!str(user, "alias").isEmpty()) out.addProperty("alias", str(user, "alias"));
                return gson.toJson(out);
            }
            case "biosite/createAlias": {
                String alias = q.get("alias");
                String owner = alias == null ? null : aliases.get(alias.toLowerCase());
                if (alias == null || alias.trim().isEmpty() || (owner != null && !owner.equals(uid))) {
                    throw new Reply(400, "{\"error\":\"alias taken\"}");
                }
                aliases.remove(str(user, "alias").toLowerCase());
                aliases.put(alias.toLowerCase(), uid);
                user.addProperty("alias", alias);
                JsonObject out = new JsonObject();
                out.addProperty("alias", alias);
                return gson.toJson(out);
            }
            default:
                throw new Reply(404, "{\"error\":\"no such path\"}");
        }
    }

    /** The Google sign-in stand-in hands out "stub-google:" + email as its token. */
    private String login(String token) throws Reply {
        if (token == null || !token.startsWith("stub-google:") || token.length() == 12) {
            throw new Reply(401, "{\"error\":\"invalid google token\"}");
        }
        String email = token.substring(12);
        JsonObject user = usersByEmail.get(email);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("accessToken", UUID.randomUUID().toString());
            user.addProperty("uniqueId", UUID.randomUUID().toString());
            user.addProperty("name", email.contains("@") ? email.substring(0, email.indexOf('@')) : email);
            user.addProperty("email", email);
            user.addProperty("alias", "");
            usersByEmail.put(email, user);
            usersById.put(user.get("uniqueId").getAsString(), user);
        }
        JsonObject out = user.deepCopy();
        out.remove("alias");
        return gson.toJson(out);
    }

    private JsonObject addAccount(String uid, String type, String authType, JsonObject in, Map<String, JsonObject> userAccounts) throws Reply {
        JsonObject account = new JsonObject();
        if ("instagram".equals(type)) {
            // default: an authorization code from the Instagram login page; legacy: a token the
            // app already held
            String grant = "legacy".equals(authType) ? str(in, "auth_token") : str(in, "auth_code");
            if (grant.isEmpty()) throw new Reply(400, "{\"error\":\"auth missing\"}");
            String igId = "179" + Integer.toUnsignedString(grant.hashCode());
            String token = "legacy".equals(authType) ? grant : "IG" + UUID.randomUUID();
            igTokens.put(token, igId);
            JsonObject profile = igUser(igId);
            account.addProperty("instagram_id", igId);
            account.addProperty("username", str(profile, "username"));
            account.addProperty("account_type", "PERSONAL");
            account.addProperty("auth_token", token);
            account.addProperty("token_expires_in", System.currentTimeMillis() + TOKEN_LIFETIME_MS);
            userAccounts.put("instagram:" + igId, account);
        } else if ("facebook".equals(type)) {
            String token = str(in, "access_token");
            JsonObject page = page(token, str(in, "page_id"));
            if (!str(page, "ig_id").equals(str(in, "instagram_id"))) throw new Reply(400, "{\"error\":\"page not linked to this instagram account\"}");
            JsonObject profile = igUser(str(in, "instagram_id"));
            account.addProperty("username", str(profile, "username"));
            account.addProperty("name", str(profile, "name"));
            account.addProperty("instagram_id", str(in, "instagram_id"));
            account.addProperty("access_token", token);
            account.addProperty("page_id", str(in, "page_id"));
            account.addProperty("facebook_id", str(in, "facebook_id"));
            userAccounts.put("facebook:" + str(in, "instagram_id"), account);
        } else if ("twitter".equals(type)) {
            String[] request = twitterRequests.get(str(in, "oauth_token"));
            if (request == null || !request[0].equals(str(in, "oauth_token_secret")) || !request[1].equals(uid) || str(in, "oauth_verifier").isEmpty()) {
                throw new Reply(401, "{\"error\":\"invalid oauth token\"}");
            }
            twitterRequests.remove(str(in, "oauth_token"));
            String twitterId = Integer.toUnsignedString(str(in, "oauth_verifier").hashCode());
            account.addProperty("name", "Twitter " + twitterId);
            account.addProperty("twitter_id", twitterId);
            account.addProperty("username", "tw" + twitterId);
            account.addProperty("oauth_token", "tw-" + UUID.randomUUID());
            account.addProperty("oauth_token_secret", UUID.randomUUID().toString());
            userAccounts.put("twitter:" + twitterId, account);
        } else {
            throw new Reply(400, "{\"error\":\"unknown account type\"}");
        }
        return account;
    }

    private JsonObject refreshAccount(String type, String id, JsonObject in, Map<String, JsonObject> userAccounts) throws Reply {
        JsonObject account = userAccounts.get(type + ":" + id);
        if (account == null) throw new Reply(404, "{\"error\":\"no such account\"}");
        if ("instagram".equals(type)) {
            igTokens.remove(str(account, "auth_token"));
            String token = "IG" + UUID.randomUUID();
            igTokens.put(token, id);
            account.addProperty("auth_token", token);
            account.addProperty("token_expires_in", System.currentTimeMillis() + TOKEN_LIFETIME_MS);
        } else if ("facebook".equals(type)) {
            page(str(in, "access_token"), str(in, "page_id"));
            account.addProperty("access_token", str(in, "access_token"));
            account.addProperty("page_id", str(in, "page_id"));
        }
        return account;
    }

    private String upload(Request ex, String key, Map<String, String> q) throws IOException, Reply {
        String expected = uploadSignatures.get(key);
        if (expected == null || !expected.startsWith(q.get("signature") + " ")) {
            throw new Reply(403, "{\"error\":\"bad signature\"}");
        }
        // Served later with the content type given when the URL was asked for
        uploads.put(key, new Object[]{expected.substring(expected.indexOf(' ') + 1), ex.body});
        return "{}";
    }

    /** Graph API: pages of a Facebook user (a new one on POST), a page's Instagram business account, its profile and media. */
    private String graph(String method, String path, Map<String, String> q) throws Reply {
        // The token is read only from the query string; the real Graph API also takes it from an
        // Authorization header.
        String token = q.get("access_token");
        if (token == null || token.isEmpty()) throw graphError("An active access token must be used");
        List<JsonObject> pages = pages(token);
        String[] parts = path.split("/");
        if (parts.length == 3 && parts[1].equals("me") && parts[2].equals("accounts") && method.equals("POST")) {
            String name = q.get("name");
            if (name == null || name.isEmpty()) throw graphError("The parameter name is required");
            JsonObject out = new JsonObject();
            out.addProperty("id", str(addPage(pages, fbUser(token), name), "id"));
            return gson.toJson(out);
        }
        if (parts.length == 3 && parts[1].equals("me") && parts[2].equals("accounts")) {
            JsonArray data = new JsonArray();
            for (JsonObject page : pages) {
                JsonObject p = page.deepCopy();
                p.remove("ig_id");
                data.add(p);
            }
            JsonObject out = new JsonObject();
            out.add("data", data);
            return gson.toJson(out);
        }
        for (JsonObject page : pages) {
            if (parts.length == 2 && parts[1].equals(str(page, "id"))) {
                JsonObject ig = new JsonObject();
                ig.addProperty("id", str(page, "ig_id"));
                JsonObject out = new JsonObject();
                out.add("instagram_business_account", ig);
                out.addProperty("id", str(page, "id"));
                return gson.toJson(out);
            }
            if (parts.length >= 2 && parts[1].equals(str(page, "ig_id"))) {
                if (parts.length == 2) {
                    JsonObject profile = igUser(parts[1]).deepCopy();
                    profile.addProperty("ig_id", parts[1]);
                    profile.addProperty("media_count", postedMedia(parts[1]).size());
                    return gson.toJson(profile);
                }
                if (parts.length == 3 && parts[2].equals("media")) {
                    return gson.toJson(mediaList(parts[1], true));
                }
            }
        }
        throw graphError("Unsupported get request: " + path);
    }

    /** Instagram API: the media of the token's user and the children of one media item. */
    private String instagram(String path, Map<String, String> q) throws Reply {
        String igId = igTokens.get(q.get("access_token"));
        if (igId == null) throw graphError("Invalid OAuth access token");
        String[] parts = path.split("/");
        if (parts.length == 2 && parts[0].equals("me") && parts[1].equals("media")) {
            // The fields parameter is ignored and every field is returned. The real Graph and
            // Instagram APIs return only the fields asked for, and only the id when none are
            // named.
            JsonObject out = mediaList(igId, false);
            // All media come in one page with an empty paging object, whereas the real API splits
            // long lists into pages with cursors and next links.
            out.add("paging", new JsonObject());
            return gson.toJson(out);
        }
        if (parts.length == 2 && parts[1].equals("children")) {
            for (JsonElement element : mediaList(igId, false).getAsJsonArray("data")) {
                JsonObject media = element.getAsJsonObject();
                if (str(media, "id").equals(parts[0])) {
                    JsonObject out = new JsonObject();
                    out.add("data", media.has("children") ? media.getAsJsonObject("children").getAsJsonArray("data") : new JsonArray());
                    return gson.toJson(out);
                }
            }
        }
        throw graphError("Unsupported get request: " + path);
    }

    private Reply graphError(String message) {
        // Every error here carries code 100, including a missing or invalid token; the real Graph
        // API reports an invalid or expired access token with code 190.
        return new Reply(400, "{\"error\":{\"message\":" + gson.toJson(message) + ",\"type\":\"OAuthException\",\"code\":100}}");
    }

    /** The Facebook sign-in stand-in hands out "stub-facebook:" + the account name as its token. */
    private String fbUser(String token) throws Reply {
        if (!token.startsWith("stub-facebook:") || token.length() == 14) throw graphError("Invalid OAuth access token");
        return token.substring(14);
    }

    /** The pages the token's Facebook user manages; the first is made when the user is first seen. */
    private List<JsonObject> pages(String token) throws Reply {
        String user = fbUser(token);
        List<JsonObject> list = fbPages.get(user);
        if (list == null) {
            fbPages.put(user, list = new ArrayList<>());
            addPage(list, user, "Page " + Integer.toUnsignedString(user.hashCode()));
        }
        return list;
    }

    /** A new page of the user's, linked to a new Instagram business account. */
    private static JsonObject addPage(List<JsonObject> pages, String user, String name) {
        String n = Integer.toUnsignedString(user.hashCode()) + pages.size();
        JsonObject page = new JsonObject();
        page.addProperty("name", name);
        page.addProperty("id", "10" + n);
        JsonArray tasks = new JsonArray();
        tasks.add("CREATE_CONTENT");
        page.add("tasks", tasks);
        page.addProperty("ig_id", "178" + n);
        pages.add(page);
        return page;
    }

    private JsonObject page(String token, String pageId) throws Reply {
        if (token.isEmpty()) throw new Reply(400, "{\"error\":\"access_token missing\"}");
        for (JsonObject page : pages(token)) {
            if (str(page, "id").equals(pageId)) return page;
        }
        throw new Reply(400, "{\"error\":\"page not managed by this token\"}");
    }

    private JsonObject igUser(String igId) {
        return igUsers.computeIfAbsent(igId, id -> {
            JsonObject user = new JsonObject();
            user.addProperty("id", id);
            user.addProperty("username", "ig" + id);
            user.addProperty("name", "Instagram " + id);
            user.addProperty("biography", "");
            user.addProperty("website", "");
            // Each profile gets zero counts and an empty biography and website, whatever the
            // account.
            user.addProperty("followers_count", 0);
            user.addProperty("follows_count", 0);
            return user;
        });
    }

    /** Posts of any user for this Instagram account that the app marked POSTED, newest first. */
    private List<JsonObject> postedMedia(String igId) {
        List<JsonObject> list = new ArrayList<>();
        for (Map<String, JsonObject> userPosts : posts.values()) {
            for (JsonObject post : userPosts.values()) {
                if (str(post, "account_id").equals(igId) && "POSTED".equals(str(post, "post_state"))) list.add(0, post);
            }
        }
        return list;
    }

    private JsonObject mediaList(String igId, boolean graph) {
        JsonArray data = new JsonArray();
        for (JsonObject post : postedMedia(igId)) {
            JsonArray items = post.has("media") && post.get("media").isJsonArray() ? post.getAsJsonArray("media") : new JsonArray();
            JsonObject media = mediaItem(str(post, "post_id"), items.size() > 0 ? items.get(0).getAsJsonObject() : new JsonObject(), post, igId, graph);
            if (items.size() > 1) {
                media.addProperty("media_type", "CAROUSEL_ALBUM");
                JsonArray children = new JsonArray();
                for (int i = 0; i < items.size(); i++) {
                    JsonObject child = mediaItem(str(post, "post_id") + "_" + i, items.get(i).getAsJsonObject(), post, igId, graph);
                    child.remove("caption");
                    children.add(child);
                }
                JsonObject wrap = new JsonObject();
                wrap.add("data", children);
                media.add("children", wrap);
            }
            data.add(media);
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        return out;
    }

    private JsonObject mediaItem(String id, JsonObject item, JsonObject post, String igId, boolean graph) {
        JsonObject media = new JsonObject();
        media.addProperty("id", id);
        media.addProperty("media_type", "video".equals(str(item, "media_type")) ? "VIDEO" : "IMAGE");
        media.addProperty("media_url", str(item, "url"));
        if (item.has("thumbnail_url")) media.addProperty("thumbnail_url", str(item, "thumbnail_url"));
        media.addProperty("caption", str(post, "caption"));
        media.addProperty("timestamp", java.time.Instant.ofEpochSecond(post.has("scheduled_time") ? post.get("scheduled_time").getAsLong() : 0).toString().replace("Z", "+0000"));
        media.addProperty("username", str(igUser(igId), "username"));
        media.addProperty("permalink", permalink(id, post));
        if (graph) {
            media.addProperty("ig_id", id);
            // Comment and like counts are always 0 here.
            media.addProperty("comments_count", 0);
            media.addProperty("like_count", 0);
        }
        return media;
    }

    // Instagram web site: the post page a copied link opens (ScrapeRunnable fetches it, RepostParser reads its
    // window._sharedData), for each media item above, under dalnera.com/ on this server.

    /** The link Instagram's "Copy link" gives: reel/ for a post of one video, else p/, then the media id. */
    private String permalink(String id, JsonObject post) {
        JsonArray items = post.has("media") && post.get("media").isJsonArray() ? post.getAsJsonArray("media") : new JsonArray();
        boolean reel = items.size() == 1 && "video".equals(str(items.get(0).getAsJsonObject(), "media_type"));
        return baseUrl() + "dalnera.com/" + (reel ? "reel/" : "p/") + id + "/";
    }

    /** The page at p/, reel/ or tv/ + the id of a media item this server holds: its owner, caption, images, video and children. */
    private Object[] postPage(String path) throws Reply {
        String[] parts = path.split("/");
        for (Map<String, JsonObject> userPosts : posts.values()) {
            for (JsonObject post : userPosts.values()) {
                if (parts.length != 2 || !parts[0].matches("p|reel|tv") || !str(post, "post_id").equals(parts[1])) continue;
                String igId = str(post, "account_id");
                for (JsonElement element : mediaList(igId, false).getAsJsonArray("data")) {
                    JsonObject media = element.getAsJsonObject();
                    if (!str(media, "id").equals(parts[1])) continue;
                    JsonObject node = pageNode(media);
                    node.addProperty("shortcode", parts[1]);
                    JsonObject owner = new JsonObject();
                    owner.addProperty("id", igId);
                    owner.addProperty("username", str(igUser(igId), "username"));
                    owner.addProperty("full_name", str(igUser(igId), "name"));
                    owner.addProperty("profile_pic_url", "");
                    node.add("owner", owner);
                    JsonArray captions = new JsonArray();
                    if (!str(media, "caption").isEmpty()) captions.add(obj("text", new JsonPrimitive(str(media, "caption"))));
                    node.add("edge_media_to_caption", edges(captions));
                    if (media.has("children")) {
                        JsonArray children = new JsonArray();
                        for (JsonElement child : media.getAsJsonObject("children").getAsJsonArray("data")) {
                            children.add(pageNode(child.getAsJsonObject()));
                        }
                        node.add("edge_sidecar_to_children", edges(children));
                    }
                    JsonArray page = new JsonArray();
                    page.add(obj("graphql", obj("shortcode_media", node)));
                    String html = "<html><head><script type=\"text/javascript\">window._sharedData = "
                            + gson.toJson(obj("entry_data", obj("PostPage", page))) + ";</script></head></html>";
                    return new Object[]{"text/html", html.getBytes(StandardCharsets.UTF_8)};
                }
            }
        }
        throw new Reply(404, "{\"error\":\"no such post\"}");
    }

    /** One media node of a post page: its image (a video's cover) with the size of the image held, and the video. */
    private JsonObject pageNode(JsonObject media) {
        boolean video = "VIDEO".equals(str(media, "media_type"));
        String display = video && media.has("thumbnail_url") ? str(media, "thumbnail_url") : str(media, "media_url");
        JsonObject node = new JsonObject();
        node.addProperty("id", str(media, "id"));
        node.addProperty("is_video", video);
        node.addProperty("display_url", display);
        if (video) node.addProperty("video_url", str(media, "media_url"));
        Object[] file = display.startsWith(baseUrl() + "media/")
                ? uploads.get(URLDecoder.decode(display.substring(baseUrl().length() + 6).replace("+", "%2B"), StandardCharsets.UTF_8)) : null;
        BufferedImage image = null;
        try {
            image = file == null ? null : ImageIO.read(new ByteArrayInputStream((byte[]) file[1]));
        } catch (IOException unreadable) {
            // not an image: no size
        }
        JsonObject dimensions = new JsonObject();
        dimensions.addProperty("width", image == null ? 0 : image.getWidth());
        dimensions.addProperty("height", image == null ? 0 : image.getHeight());
        node.add("dimensions", dimensions);
        return node;
    }

    /** {"edges": [{"node": n}, ...]}. */
    private static JsonObject edges(JsonArray nodes) {
        JsonArray edges = new JsonArray();
        for (JsonElement n : nodes) edges.add(obj("node", n));
        return obj("edges", edges);
    }

    private static JsonObject obj(String key, JsonElement value) {
        JsonObject out = new JsonObject();
        out.add(key, value);
        return out;
    }

    // Unsplash API (the free-photos picker): the photos of the folder the system property planner.photos names, one
    // sub-folder per photographer (its name the user name) holding image files.

    public static final String PHOTOS = "planner.photos";

    /** photos?per_page=n lists the photos as the Unsplash API does; photos/<user>/<file> serves one. */
    private Object[] unsplash(String path, Map<String, String> q) throws IOException, Reply {
        // No access key is checked; the real Unsplash API refuses requests that carry no
        // Client-ID.
        if (System.getProperty(PHOTOS) == null) throw new Reply(404, "{\"errors\":[\"no photos folder (planner.photos)\"]}");
        Path root = Paths.get(System.getProperty(PHOTOS)).toAbsolutePath().normalize();
        if (path.equals("photos")) {
            List<Path> files;
            try (Stream<Path> walk = Files.walk(root, 2)) {
                // Photos are sorted by path, and per_page has no upper bound and no page
                // parameter; the real Unsplash API caps per_page at 30 and pages through results.
                files = walk.filter(f -> f.getNameCount() == root.getNameCount() + 2 && imageType(f) != null).sorted()
                        .limit(Integer.parseInt(q.getOrDefault("per_page", "10"))).collect(Collectors.toList());
            }
            JsonArray list = new JsonArray();
            for (Path file : files) {
                String user = file.getParent().getFileName().toString();
                String name = file.getFileName().toString();
                String url = baseUrl() + "unsplash/photos/" + URLEncoder.encode(user, StandardCharsets.UTF_8).replace("+", "%20")
                        + "/" + URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20");
                JsonObject photo = new JsonObject();
                photo.addProperty("id", user + "-" + name);
                photo.addProperty("description", name.substring(0, name.lastIndexOf('.')));
                JsonObject urls = new JsonObject();
                // Each size name gets the same full-size file, whereas Unsplash serves a
                // differently sized image for each.
                for (String size : new String[]{"small", "regular", "full"}) urls.addProperty(size, url);
                photo.add("urls", urls);
                photo.add("user", obj("username", new JsonPrimitive(user)));
                list.add(photo);
            }
            return new Object[]{"application/json", gson.toJson(list).getBytes(StandardCharsets.UTF_8)};
        }
        Path file = root.resolve(path.substring(path.indexOf('/') + 1)).normalize();
        if (!path.startsWith("photos/") || !file.startsWith(root) || !Files.isRegularFile(file) || imageType(file) == null) {
            throw new Reply(404, "{\"errors\":[\"not found\"]}");
        }
        return new Object[]{imageType(file), Files.readAllBytes(file)};
    }

    private static String imageType(Path file) {
        String type = URLConnection.guessContentTypeFromName(file.getFileName().toString());
        return type != null && type.startsWith("image/") ? type : null;
    }

    private static JsonObject url(String url) {
        JsonObject out = new JsonObject();
        out.addProperty("url", url);
        out.addProperty("expiresIn", "3600");
        return out;
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static JsonObject readJson(Request ex) {
        String text = new String(ex.body, StandardCharsets.UTF_8);
        return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }
}
