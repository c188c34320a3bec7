// Stands in for the app's backend: tenant and location settings, app layouts, modules,
// localization and add-on manifests, the version check, documents, locations with tag groups,
// menus and time slots.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static backend.Store.arr;
import static backend.Store.bool;
import static backend.Store.obj;
import static backend.Store.str;

final class ContentRoutes {
    private final Store store;

    ContentRoutes(Store store) {
        this.store = store;
    }

    void register(BackendServer server) {
        server.route("GET", "locations/common/settings", r -> store.settings.getAsJsonObject("common"));
        server.route("GET", "locations/{id}/settings", this::locationSettings);
        server.route("GET", "applayouts/active", r -> screen(str(store.layouts, "active")));
        server.route("GET", "applayouts", r -> layouts().getAsJsonArray("screens"));
        server.route("GET", "applayouts/{id}", r -> screen(r.param("id")));
        server.route("GET", "appmodules/{id}", r -> {
            JsonElement module = store.layouts.getAsJsonObject("modules").get(r.param("id"));
            if (module == null) throw new Fail(404, "E-CNT-0001", "No such module");
            return module;
        });
        server.route("GET", "apps/localization", r -> store.localization);
        server.route("GET", "addons/{id}", r -> {
            JsonElement addOn = store.layouts.getAsJsonObject("addons").get(r.param("id"));
            if (addOn == null) throw new Fail(404, "E-CNT-0003", "No such add-on");
            return addOn;
        });
        server.route("GET", "android/{app}.json", r -> {
            if (store.versions == null) throw new Fail(404, "E-VER-0001", "No version information");
            return store.versions;
        });
        server.route("GET", "tenants/{tenant}/app_media/{name}", r -> store.text("docs/" + r.param("name")));
        server.route("GET", "locations", this::locations);
        server.route("GET", "locations/taggroups", r -> Store.items(arr(store.locations, "tagGroups")));
        server.route("GET", "locations/{id}", r -> location(r.param("id")));
        server.route("GET", "menu", this::menu);
        server.route("GET", "timeslots", this::timeSlots);
    }

    private JsonObject location(String id) {
        JsonObject location = store.location(id);
        if (location == null) throw new Fail(404, "E-LOC-0001", "No such location");
        return location;
    }

    /** The app layouts, unless a test has taken them down. */
    private JsonObject layouts() {
        if (store.layoutsDown) throw new Fail(503, "E-CNT-0503", "Layouts are unavailable");
        return store.layouts;
    }

    private JsonObject screen(String id) {
        for (JsonElement screen : layouts().getAsJsonArray("screens")) {
            if (screen.getAsJsonObject().get("id").getAsString().equals(id)) return screen.getAsJsonObject();
        }
        throw new Fail(404, "E-CNT-0002", "No such layout");
    }

    /** The tenant settings with the location's own values laid over them. */
    private Object locationSettings(Request r) {
        location(r.param("id"));
        JsonObject merged = store.settings.getAsJsonObject("common").deepCopy();
        JsonObject own = store.settings.has("locations") ? store.settings.getAsJsonObject("locations").getAsJsonObject(r.param("id")) : null;
        if (own != null) own.entrySet().forEach(e -> merged.add(e.getKey(), e.getValue()));
        return merged;
    }

    /**
     * Filters: favourites, searchText/keyword (title, address, description), itemTypes (services
     * offered, any of them), tagGroups ("group/tag" terms and "group/(a|b)" alternatives, all
     * terms), latitude/longitude with radius in km (gives each location its distance in km),
     * includeHidden; paged by startKey (an index) and limit.
     */
    private Object locations(Request r) {
        List<String> favourites = null;
        if ("true".equals(r.query.get("favourites"))) {
            favourites = new ArrayList<>();
            for (JsonElement id : arr(store.caller(r).profile, "favouriteLocations")) favourites.add(id.getAsString());
        }
        String text = r.query.get("searchText");
        String keyword = r.query.get("keyword");
        String types = r.query.get("itemTypes");
        String tags = r.query.get("tagGroups");
        Double lat = r.query.containsKey("latitude") ? Double.valueOf(r.query.get("latitude")) : null;
        Double lng = r.query.containsKey("longitude") ? Double.valueOf(r.query.get("longitude")) : null;
        Double radius = r.query.containsKey("radius") ? Double.valueOf(r.query.get("radius")) : null;
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : arr(store.locations, "locations")) {
            JsonObject location = e.getAsJsonObject().deepCopy();
            if (favourites != null && !favourites.contains(str(location, "_id"))) continue;
            if (bool(location, "hidden") && !"true".equals(r.query.get("includeHidden"))) continue;
            if (text != null && !matchesText(location, text.toLowerCase(Locale.ROOT))) continue;
            if (keyword != null && !matchesText(location, keyword.toLowerCase(Locale.ROOT))) continue;
            if (types != null && Arrays.stream(types.split(",")).noneMatch(t -> bool(location.getAsJsonObject("services"), t))) continue;
            if (tags != null && !matchesTags(location, tags)) continue;
            if (lat != null && lng != null) {
                JsonArray geo = arr(location, "geo");
                double km = distanceKm(lat, lng, geo.get(1).getAsDouble(), geo.get(0).getAsDouble());
                if (radius != null && km > radius) continue;
                location.addProperty("distance", Store.round(km));
            }
            found.add(location);
        }
        if (lat != null && lng != null) found.sort(Comparator.comparingDouble(l -> l.get("distance").getAsDouble()));
        int start = r.query.containsKey("startKey") ? Integer.parseInt(r.query.get("startKey")) : 0;
        int limit = r.query.containsKey("limit") ? Integer.parseInt(r.query.get("limit")) : found.size();
        int end = Math.min(found.size(), start + limit);
        JsonObject page = Store.items(found.subList(Math.min(start, end), end));
        page.add("page", obj("limit", limit, "count", end - Math.min(start, end), "startKey", r.query.get("startKey"),
                "nextKey", end < found.size() ? String.valueOf(end) : null));
        return page;
    }

    private static boolean matchesText(JsonObject location, String text) {
        String address = location.has("address") ? str(location.getAsJsonObject("address"), "fullAddress") : null;
        for (String field : new String[]{str(location, "title"), address, str(location, "description")}) {
            if (field != null && field.toLowerCase(Locale.ROOT).contains(text)) return true;
        }
        return false;
    }

    /** Every term must hold: "g/t" needs that tag, "g/(a|b)" one of the alternatives. */
    private static boolean matchesTags(JsonObject location, String query) {
        List<String> own = new ArrayList<>();
        arr(location, "tags").forEach(t -> own.add(t.getAsString()));
        for (String term : query.split(",(?![^(]*\\))")) {
            int slash = term.indexOf('/');
            String group = term.substring(0, slash);
            String tag = term.substring(slash + 1);
            List<String> options = tag.startsWith("(") ? Arrays.asList(tag.substring(1, tag.length() - 1).split("\\|")) : List.of(tag);
            if (options.stream().noneMatch(o -> own.contains(group + "/" + o))) return false;
        }
        return true;
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private Object menu(Request r) {
        String locationId = r.query.get("locationId");
        if (locationId != null) location(locationId);
        JsonElement menu = locationId != null && store.menus.has(locationId) ? store.menus.get(locationId) : store.menus.get("default");
        return menu;
    }

    /**
     * Slots of the location's slot length across the opening hours of the day asked for (today
     * when none) and of the days after it, up to SLOT_DAYS days; a slot is available when it starts
     * after now plus the pre-order ready period.
     */
    private Object timeSlots(Request r) {
        JsonObject location = location(r.query.get("locationId"));
        String dateText = r.query.get("date");
        ZoneId zone = ZoneId.systemDefault();
        LocalDate first = dateText == null || dateText.length() < 10 ? LocalDate.now(zone) : LocalDate.parse(dateText.substring(0, 10));
        JsonArray slots = new JsonArray();
        for (LocalDate day = first; day.isBefore(first.plusDays(SLOT_DAYS)); day = day.plusDays(1)) {
            addSlots(slots, location, day, zone);
        }
        return obj("items", slots);
    }

    /** How many days, from the day asked for, the time slots cover. */
    static final int SLOT_DAYS = 3;

    private void addSlots(JsonArray slots, JsonObject location, LocalDate day, ZoneId zone) {
        LocalTime[] hours = openingHours(location, day.getDayOfWeek());
        if (hours != null) {
            JsonObject preOrder = store.settings.getAsJsonObject("common").getAsJsonObject("preOrder");
            int ready = (int) Store.num(preOrder, "readyPeriodStart", 15);
            int length = (int) Store.num(store.settings, "timeSlotMinutes", 15);
            LocalDateTime earliest = LocalDateTime.now(zone).plusMinutes(ready);
            LocalDateTime close = hours[1].equals(LocalTime.MIDNIGHT) || hours[1].isBefore(hours[0]) ? day.plusDays(1).atTime(hours[1]) : day.atTime(hours[1]);
            for (LocalDateTime start = day.atTime(hours[0]); !start.plusMinutes(length).isAfter(close); start = start.plusMinutes(length)) {
                slots.add(obj("start", Store.format(Date.from(start.atZone(zone).toInstant())),
                        "end", Store.format(Date.from(start.plusMinutes(length).atZone(zone).toInstant())),
                        "available", start.isAfter(earliest)));
            }
        }
    }

    /** Opening and closing time of "HH:mm - HH:mm" for that day, or null when closed. */
    static LocalTime[] openingHours(JsonObject location, DayOfWeek day) {
        String text = str(location.getAsJsonObject("openingHours"), day.name().toLowerCase(Locale.ROOT));
        if (text == null || !text.matches("\\s*\\d{1,2}:\\d{2}\\s*-\\s*\\d{1,2}:\\d{2}\\s*")) return null;
        String[] parts = text.split("-");
        return new LocalTime[]{time(parts[0]), time(parts[1])};
    }

    private static LocalTime time(String text) {
        String[] hm = text.trim().split(":");
        int hour = Integer.parseInt(hm[0]);
        return hour == 24 ? LocalTime.MIDNIGHT : LocalTime.of(hour, Integer.parseInt(hm[1]));
    }
}
