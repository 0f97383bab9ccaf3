// Part of the server stand-in (see StubServer): the meet tab's endpoints of UserService (match,
// slide cards, card actions) and the home feed of DressService.getHomepage.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class UserArea {
    static final int SLIDE_PAGE_SIZE = 4;
    static final int HOMEPAGE_SIZE = 20;
    private static final Random RANDOM = new Random();

    private UserArea() {
    }

    static void register(Map<String, StubServer.Handler> routes) {
        // gender: the caller's own; the match is someone else of another gender
        routes.put("user2009/match_user", q -> {
            String gender = q.need("gender");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject u : users(q)) {
                if (!u.get("gender").getAsString().equals(gender) && !id(u).equals(q.header("uid"))) found.add(u);
            }
            if (found.isEmpty()) throw new StubServer.Fail(404, "no match");
            JsonObject u = found.get(RANDOM.nextInt(found.size()));
            JsonObject m = new JsonObject();
            for (String f : new String[]{"user_id", "nickname", "face"}) m.add(f, u.get(f));
            m.add("age", card(q, id(u)).get("age"));
            return m;
        });
        // the cards of users of the asked gender; pages count from 1
        routes.put("user2009/slide_list", q -> {
            String gender = q.need("gender");
            int page = Integer.parseInt(q.need("page"));
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject u : users(q)) {
                if (u.get("gender").getAsString().equals(gender)) all.add(u);
            }
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * SLIDE_PAGE_SIZE; i >= 0 && i < Math.min(page * SLIDE_PAGE_SIZE, all.size()); i++) {
                JsonObject c = card(q, id(all.get(i))).deepCopy();
                for (String f : new String[]{"user_id", "nickname", "face", "gender"}) c.add(f, all.get(i).get(f));
                c.add("tone", c.remove("age"));
                c.addProperty("pos", i);
                list.add(c);
            }
            JsonObject data = new JsonObject();
            data.addProperty("page", page);
            data.addProperty("last_page", (all.size() + SLIDE_PAGE_SIZE - 1) / SLIDE_PAGE_SIZE);
            data.add("list", list);
            return data;
        });
        routes.put("user2009/user_action", q -> {
            String to = q.need("user_id");
            if (!q.db.getAsJsonObject("users").has(to)) throw new StubServer.Fail(404, "no such user");
            if (!q.db.has("user_actions")) q.db.add("user_actions", new JsonArray());
            JsonObject a = new JsonObject();
            a.addProperty("from", q.header("uid"));
            a.addProperty("to", to);
            q.db.getAsJsonArray("user_actions").add(a);
            return new JsonObject();
        });
        routes.put("new2009/homepage", q -> {
            List<JsonObject> all = users(q);
            int from = Math.min(Math.max(Integer.parseInt(q.need("offset")), 0), all.size());
            JsonObject data = new JsonObject();
            JsonArray page = new JsonArray();
            for (JsonObject u : all.subList(from, Math.min(from + HOMEPAGE_SIZE, all.size()))) {
                JsonObject user = u.deepCopy();
                user.add("signature", card(q, id(u)).get("signature"));
                page.add(user);
            }
            data.add("users", page);
            return data;
        });
    }

    private static List<JsonObject> users(StubServer.Req q) {
        List<JsonObject> all = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : q.db.getAsJsonObject("users").entrySet()) all.add(e.getValue().getAsJsonObject());
        return all;
    }

    private static String id(JsonObject user) {
        return user.get("user_id").getAsString();
    }

    /** The user's card details (age, signature, voice clip, room), empty when the seed has none. */
    private static JsonObject card(StubServer.Req q, String userId) {
        JsonObject c = q.db.getAsJsonObject("cards").getAsJsonObject(userId);
        return c == null ? new JsonObject() : c;
    }
}
