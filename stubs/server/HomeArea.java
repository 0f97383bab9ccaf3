// Part of the server stand-in (see StubServer): the home page's endpoints (home configuration, user
// list, voice square, personal rooms).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class HomeArea {
    static final int PAGE_SIZE = 10;

    private HomeArea() {
    }

    static void register(Map<String, StubServer.Handler> routes) {
        // the home pages in the order shown, for a room type
        routes.put("new2009/get_deploy_list", q -> q.db.getAsJsonObject("deploy").get(q.need("type")));
        // users other than the asking one from offset; the answer's offset is where the next page starts
        routes.put("home/homepage", q -> {
            List<JsonElement> users = values(q.db.getAsJsonObject("users"));
            users.remove(q.db.getAsJsonObject("users").get(q.param("user_id")));
            int from = Math.min(Integer.parseInt(q.need("offset")), users.size());
            List<JsonElement> page = users.subList(from, Math.min(from + PAGE_SIZE, users.size()));
            Map<String, Object> data = new HashMap<>();
            data.put("users", page);
            data.put("offset", from + page.size());
            return data;
        });
        // pages count from 1
        routes.put("home/voice_list", q -> list(q.db.getAsJsonArray("voices"), q.need("page")));
        routes.put("new2009/personal_room_list", q -> list(values(q.db.getAsJsonObject("rooms")), q.need("page")));
    }

    private static List<JsonElement> values(JsonObject o) {
        List<JsonElement> values = new ArrayList<>();
        o.entrySet().forEach(e -> values.add(e.getValue()));
        return values;
    }

    /** {"list": page number page (from 1) of items}. */
    private static Map<String, Object> list(Iterable<JsonElement> items, String page) {
        List<JsonElement> all = new ArrayList<>();
        items.forEach(all::add);
        int from = Math.min(Math.max(Integer.parseInt(page) - 1, 0) * PAGE_SIZE, all.size());
        Map<String, Object> data = new HashMap<>();
        data.put("list", all.subList(from, Math.min(from + PAGE_SIZE, all.size())));
        return data;
    }
}
