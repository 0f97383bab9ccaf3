// Part of the server stand-in (see StubServer): the message screens' endpoints and blocking a user.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.Map;

final class MsgArea {
    static final int PAGE_SIZE = 5;

    private MsgArea() {
    }

    static void register(Map<String, StubServer.Handler> routes) {
        // the caller's peers that exist and are not blocked, each marked stranger unless followed
        routes.put("msg/conversation_users", q -> {
            JsonArray follows = mine(q, "follows"), blocks = mine(q, "blocks"), out = new JsonArray();
            for (String id : q.params.getOrDefault("user_ids", "").split(",")) {
                JsonObject user = q.db.getAsJsonObject("users").getAsJsonObject(id);
                if (user == null || blocks.contains(new JsonPrimitive(id))) continue;
                JsonObject row = user.deepCopy();
                row.addProperty("stranger", !follows.contains(new JsonPrimitive(id)));
                out.add(row);
            }
            return out;
        });
        // pages count from 1
        routes.put("msg/system_messages", q -> {
            JsonArray all = q.db.getAsJsonArray("system_messages"), page = new JsonArray();
            int from = (Integer.parseInt(q.need("page")) - 1) * PAGE_SIZE;
            for (int i = Math.max(from, 0); i < Math.min(from + PAGE_SIZE, all.size()); i++) page.add(all.get(i));
            JsonObject bean = new JsonObject();
            bean.add("list", page);
            return bean;
        });
        routes.put("user/black_add", q -> {
            String id = q.need("user_id");
            if (!q.db.getAsJsonObject("users").has(id)) throw new StubServer.Fail(404, "no such user");
            JsonArray blocks = mine(q, "blocks");
            if (!blocks.contains(new JsonPrimitive(id))) blocks.add(id);
            return new JsonObject();
        });
    }

    /** The caller's (header uid) list in the table, made when missing. */
    private static JsonArray mine(StubServer.Req q, String table) {
        String me = q.header("uid");
        if (me == null || me.isEmpty()) throw new StubServer.Fail(401, "not signed in");
        JsonObject t = q.db.getAsJsonObject(table);
        if (!t.has(me)) t.add(me, new JsonArray());
        return t.getAsJsonArray(me);
    }
}
