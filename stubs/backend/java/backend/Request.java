// Stands in for the app's backend: one HTTP request as the route handlers read it.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Request {
    final String method;
    final Map<String, String> params = new HashMap<>();
    final Map<String, String> query = new HashMap<>();
    /** The fields of an application/x-www-form-urlencoded body. */
    final Map<String, String> form = new HashMap<>();
    final Map<String, List<String>> headers;
    final JsonElement body;

    Request(HttpExchange exchange) throws IOException {
        method = exchange.getRequestMethod();
        headers = exchange.getRequestHeaders();
        decode(exchange.getRequestURI().getRawQuery(), query);
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        boolean formBody = String.valueOf(header("Content-Type")).startsWith("application/x-www-form-urlencoded");
        if (formBody) decode(text, form);
        body = text.isBlank() || formBody ? JsonNull.INSTANCE : JsonParser.parseString(text);
    }

    /** The name=value pairs of a query string or form body, URL-decoded. */
    private static void decode(String raw, Map<String, String> into) {
        if (raw == null) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    String param(String name) {
        return params.get(name);
    }

    /** The body as an object; an empty or non-object body reads as {}. */
    JsonObject json() {
        return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
    }

    String header(String name) {
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) return e.getValue().get(0);
        }
        return null;
    }

    /** user:password of an {@code Authorization: Basic} header, or null. */
    String[] basic() {
        String auth = header("Authorization");
        if (auth == null || !auth.regionMatches(true, 0, "Basic ", 0, 6)) return null;
        String decoded = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
        int colon = decoded.indexOf(':');
        return colon < 0 ? new String[]{decoded, ""} : new String[]{decoded.substring(0, colon), decoded.substring(colon + 1)};
    }

    /** Every header value, without a "Token"/"Bearer" scheme word: where a session token may be. */
    Iterable<String> tokenCandidates() {
        List<String> out = new java.util.ArrayList<>();
        for (List<String> values : headers.values()) {
            for (String v : values) {
                String t = v.trim();
                int space = t.indexOf(' ');
                if (space > 0 && (t.regionMatches(true, 0, "Token", 0, 5) || t.regionMatches(true, 0, "Bearer", 0, 6))) {
                    t = t.substring(space + 1).trim();
                }
                out.add(t);
            }
        }
        return out;
    }
}
