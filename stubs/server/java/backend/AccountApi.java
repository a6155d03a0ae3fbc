/*
 * Part of the stand-in for the app's backend server (see BackendServer): sign-in by OTP, the access token
 * and the user's profile. Every profile photo is the plain placeholder image stubs/server/data/photo.png.
 */
package backend;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

class AccountApi {

    static void register(final BackendServer server) throws IOException {
        final Store store = server.store;
        final byte[] photo = Files.readAllBytes(Paths.get(BackendServer.DATA + "photo.png"));
        server.route("GET", "/photos/{name}", request -> new BackendServer.Raw("image/png", photo));

        // An OTP is sent to any number; "registered" tells whether a profile exists for it.
        server.route("POST", "/registerPost", request -> {
            String number = text(request.json(), "username");
            store.sendOtp(number);
            JsonObject answer = new JsonObject();
            answer.addProperty("status_code", 200);
            answer.addProperty("username", number);
            answer.addProperty("registered", store.profileOf(number) != null);
            return answer;
        });

        server.route("POST", "/otpLogin", request -> {
            JsonObject body = request.json();
            String number = text(body, "username");
            String token = store.login(number, text(body, "password"));
            JsonObject answer = new JsonObject();
            if (token == null) {
                answer.addProperty("statuscode", 203);
                answer.addProperty("message", "Wrong OTP");
                return answer;
            }
            answer.addProperty("statuscode", 200);
            answer.addProperty("token", token);
            JsonObject data = new JsonObject();
            data.addProperty("username", number);
            answer.add("data", data);
            return answer;
        });

        // Asked for before sign-in, when the app holds no token yet: the new OTP replaces the old one.
        server.route("POST", "/otpRegenerateLogin", request -> {
            store.sendOtp(text(request.json(), "username"));
            JsonObject answer = new JsonObject();
            answer.addProperty("statuscode", 200);
            return answer;
        });

        server.route("GET", "/userData/{username}", request -> {
            request.user();
            JsonObject profile = store.profileOf(request.param("username"));
            JsonObject answer = new JsonObject();
            answer.addProperty("statuscode", profile == null ? 203 : 200);
            answer.add("data", profile == null ? new JsonObject() : profile);
            return answer;
        });

        server.route("POST", "/userProfile", request -> {
            String number = request.user();
            JsonObject profile = request.json();
            for (String field : new String[]{"firstname", "lastname", "email"}) {
                if (text(profile, field).isEmpty()) {
                    throw new BackendServer.Refused(400, field + " is required");
                }
            }
            store.saveProfile(number, profile);
            JsonObject answer = new JsonObject();
            answer.addProperty("statuscode", 200);
            answer.add("data", profile);
            return answer;
        });
    }

    /** A string member of a body, "" when absent. */
    static String text(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString().trim() : "";
    }
}
