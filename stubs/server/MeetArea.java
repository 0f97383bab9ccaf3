// Part of the server stand-in (see StubServer): the meet tab's endpoints of UserService (match,
// slide cards, card actions), answered from the users.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class MeetArea {
    static final int PAGE_SIZE = 4;
    private static final Random RANDOM = new Random();

    private MeetArea() {
    }

    static void register(Map<String, StubServer.Handler> routes) {
        // gender: the caller's own; the match is someone else of another gender
        routes.put("user2009/match_user", q -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject u : users(q)) {
                if (!u.get("gender").getAsString().equals(q.need("gender")) && !id(u).equals(q.header("uid"))) found.add(u);
            }
            if (found.isEmpty()) throw new StubServer.Fail(404, "no match");
            return copy(found.get(RANDOM.nextInt(found.size())), "user_id", "nickname", "face", "age");
        });
        // the cards of the users of the asked gender; pages count from 1
        routes.put("user2009/slide_list", q -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject u : users(q)) {
                if (u.get("gender").getAsString().equals(q.need("gender"))) all.add(u);
            }
            int page = Integer.parseInt(q.need("page"));
            JsonArray list = new JsonArray();
            for (int i = Math.max(page - 1, 0) * PAGE_SIZE; i < Math.min(page * PAGE_SIZE, all.size()); i++) {
                JsonObject card = copy(all.get(i), "user_id", "nickname", "face", "gender", "signature", "audio_url", "room_id");
                card.add("tone", all.get(i).get("age"));
                card.addProperty("pos", i);
                list.add(card);
            }
            JsonObject data = new JsonObject();
            data.addProperty("page", page);
            data.addProperty("last_page", (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            data.add("list", list);
            return data;
        });
        // recorded as {from, to}
        routes.put("user2009/user_action", q -> {
            JsonObject action = new JsonObject();
            action.addProperty("from", q.header("uid"));
            action.addProperty("to", id(UserArea.user(q, q.need("user_id"))));
            if (!q.db.has("user_actions")) q.db.add("user_actions", new JsonArray());
            q.db.getAsJsonArray("user_actions").add(action);
            return new JsonObject();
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

    private static JsonObject copy(JsonObject user, String... fields) {
        JsonObject out = new JsonObject();
        for (String f : fields) {
            if (user.has(f)) out.add(f, user.get(f));
        }
        return out;
    }
}
