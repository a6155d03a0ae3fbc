/*
 * Part of the stand-in for the app's backend server (see BackendServer): videos, categories, watched flags, video credits, the prime video, shared links, thumbnails and the player analytics.
 * The catalogue is seeded from stubs/server/data/videos.json; every thumbnail is the plain placeholder
 * image stubs/server/data/thumbnail.png. The media files themselves are not served: the player stand-in
 * does not fetch them.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.AccountApi.text;

public class VideoApi {

    private final JsonArray categories;
    private final Map<String, JsonObject> videos = new LinkedHashMap<>();
    private final JsonObject prime;
    /** Per user: the videos watched, and the videos already credited. */
    private final Map<String, Set<String>> watched = new LinkedHashMap<>();
    private final Map<String, Set<String>> credited = new LinkedHashMap<>();
    private final List<String> analytics = new ArrayList<>();

    private VideoApi(String serverUrl) throws IOException {
        JsonObject seed = Store.readSeed("videos.json").getAsJsonObject();
        categories = seed.getAsJsonArray("categories");
        prime = seed.getAsJsonObject("prime");
        for (JsonElement element : seed.getAsJsonArray("videos")) {
            JsonObject video = element.getAsJsonObject();
            for (String key : new String[]{"thumbnailUrl", "categoryUrl"}) {
                if (text(video, key).startsWith("/")) {
                    video.addProperty(key, serverUrl + text(video, key));
                }
            }
            videos.put(text(video, "_id"), video);
        }
    }

    /** The analytics posts the server has received, "key=value" as decoded, oldest first. */
    public synchronized List<String> analytics() {
        return new ArrayList<>(analytics);
    }

    static void register(final BackendServer server) throws IOException {
        final VideoApi state = new VideoApi(BackendServer.serverUrl());
        server.videos = state;
        final Store store = server.store;
        final byte[] thumbnail = Files.readAllBytes(Paths.get(BackendServer.DATA + "thumbnail.png"));

        server.route("POST", "/videoRecommended", request -> {
            String user = request.user();
            store.keepClientId(user, text(request.json(), "clientid"));
            JsonObject data = new JsonObject();
            data.add("videolist", state.listing(user, null));
            JsonObject answer = new JsonObject();
            answer.addProperty("statuscode", 200);
            answer.add("data", data);
            return answer;
        });

        server.route("GET", "/listCategories", request -> {
            request.user();
            JsonObject answer = new JsonObject();
            answer.addProperty("statuscode", 200);
            answer.add("data", state.categories);
            return answer;
        });

        server.route("GET", "/getCategoryVideos", request -> {
            JsonArray list = state.listing(request.user(), request.query("category"));
            JsonObject answer = new JsonObject();
            answer.addProperty("statuscode", list.size() == 0 ? 203 : 200);
            answer.add("data", list);
            return answer;
        });

        server.route("PUT", "/videoWatched", request -> {
            String user = request.user();
            String videoId = state.video(text(request.json(), "videoid")).get("_id").getAsString();
            synchronized (state) {
                setOf(state.watched, user).add(videoId);
            }
            JsonObject data = new JsonObject();
            data.addProperty("_id", videoId);
            JsonObject answer = new JsonObject();
            answer.addProperty("statuscode", 200);
            answer.add("data", data);
            return answer;
        });

        // The amount credited is the catalogue's, whatever the app sends; a video pays a user once.
        server.route("POST", "/walletTransaction", request -> {
            String user = request.user();
            JsonObject video = state.video(text(request.json(), "videoid"));
            synchronized (state) {
                if (!setOf(state.credited, user).add(text(video, "_id"))) {
                    throw new BackendServer.Refused(409, "Video " + text(video, "_id") + " is already credited");
                }
            }
            store.credit(user, Double.parseDouble(text(video, "amount")), true, "videocredit",
                    "Watched " + text(video, "title"), text(video, "brand"));
            return WalletApi.balancesAnswer(store, user);
        });

        server.route("GET", "/primeVideo", request -> {
            request.user();
            JsonObject data = new JsonObject();
            data.addProperty("_id", text(state.prime, "_id"));
            data.addProperty("title", text(state.prime, "title"));
            data.addProperty("videoUrl", text(state.prime, "file"));
            JsonObject answer = new JsonObject();
            answer.addProperty("statuscode", 200);
            answer.add("data", data);
            return answer;
        });

        // The path is "<videoid>/<user>", the shared address's path and who opened it: answers the
        // playable file of that video.
        server.route("GET", "/share/{path}", request -> {
            JsonObject video = state.video(request.param("path").split("/")[0]);
            JsonObject answer = new JsonObject();
            answer.addProperty("link", text(video, "file"));
            return answer;
        });

        server.route("GET", "/thumbnails/{name}", request -> new BackendServer.Raw("image/png", thumbnail));

        // The player's events, form-encoded "key=value".
        server.route("POST", "/analytics", request -> {
            String event = URLDecoder.decode(request.body, "UTF-8");
            System.out.println("backend: analytics " + event);
            synchronized (state) {
                state.analytics.add(event);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("statuscode", 200);
            return answer;
        });
    }

    private JsonObject video(String id) {
        JsonObject video = videos.get(id);
        if (video == null) {
            throw new BackendServer.Refused(404, "No video " + id);
        }
        return video;
    }

    /** The videos of a category (all when null), each with the user's watched flag. */
    private synchronized JsonArray listing(String user, String category) {
        JsonArray list = new JsonArray();
        for (JsonObject video : videos.values()) {
            if (category == null || category.equalsIgnoreCase(text(video, "category"))) {
                JsonObject item = video.deepCopy();
                item.remove("file");
                item.addProperty("watched", setOf(watched, user).contains(text(video, "_id")));
                list.add(item);
            }
        }
        return list;
    }

    private static Set<String> setOf(Map<String, Set<String>> map, String user) {
        Set<String> set = map.get(user);
        if (set == null) {
            set = new HashSet<>();
            map.put(user, set);
        }
        return set;
    }
}
