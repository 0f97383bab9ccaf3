// Part of the server stand-in (see StubServer): the signed-in user's follows and fans, and dress items.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class UserCenterArea {
    static final int PAGE_SIZE = 10;

    private UserCenterArea() {
    }

    static void register(Map<String, StubServer.Handler> routes) {
        // type 0: the users I follow; type 1: those following me. Pages count from 0.
        routes.put("user/friend_list", q -> {
            JsonObject users = q.db.getAsJsonObject("users");
            List<String> ids = friends(q.db, uid(q), q.need("type").equals("1"));
            JsonArray out = new JsonArray();
            int from = Integer.parseInt(q.need("page")) * PAGE_SIZE;
            for (int i = Math.max(from, 0); i < Math.min(from + PAGE_SIZE, ids.size()); i++) out.add(users.get(ids.get(i)));
            return out;
        });
        // every item of the type, marked owned (have) and worn (use), and what the user wears
        routes.put("dress/own_dress", q -> {
            JsonObject owned = owned(q), o = new JsonObject(), host = new JsonObject();
            JsonArray list = new JsonArray();
            host.addProperty("face", q.db.getAsJsonObject("users").getAsJsonObject(uid(q)).get("face").getAsString());
            host.addProperty("seat_frame", "");
            for (JsonElement e : q.db.getAsJsonArray("dress_items")) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                String id = item.get("id").getAsString();
                int use = owned.has(id) ? owned.get(id).getAsInt() : 0;
                if (use == 1 && item.get("type").getAsInt() == 0) {
                    host.addProperty("seat_frame", url(q, item.get("img").getAsString()));
                    host.add("validity", item.get("validity"));
                }
                if (!item.get("type").getAsString().equals(q.need("type"))) continue;
                for (String key : new String[]{"img", "head_img", "effect_svga"}) item.addProperty(key, url(q, item.get(key).getAsString()));
                item.addProperty("have", owned.has(id) ? 1 : 0);
                item.addProperty("use", use);
                list.add(item);
            }
            o.add("host_info", host);
            o.add("list", list);
            return o;
        });
        // an item's animation (movies are not decoded by the app's player stand-in: the item stands for it)
        routes.put("dress/movie", q -> {
            for (JsonElement e : q.db.getAsJsonArray("dress_items")) if (e.getAsJsonObject().get("id").getAsString().equals(q.need("id"))) return e;
            throw new StubServer.Fail(404, "no such item");
        });
        // operate 0 wears an owned item (taking off the others of its type), 1 takes it off
        routes.put("dress/operate_dress", q -> {
            JsonObject owned = owned(q);
            String id = q.need("id"), type = q.need("type");
            if (!owned.has(id)) throw new StubServer.Fail(400, "not owned");
            if (q.need("operate").equals("0")) {
                for (JsonElement e : q.db.getAsJsonArray("dress_items")) {
                    JsonObject item = e.getAsJsonObject();
                    String other = item.get("id").getAsString();
                    if (item.get("type").getAsString().equals(type) && owned.has(other)) owned.addProperty(other, 0);
                }
                owned.addProperty(id, 1);
            } else {
                owned.addProperty(id, 0);
            }
            return new JsonObject();
        });
    }

    /** The ids that uid follows, or (fans) those that follow uid, from the follows store. */
    static List<String> friends(JsonObject db, String uid, boolean fans) {
        JsonObject follows = db.getAsJsonObject("follows");
        List<String> ids = new ArrayList<>();
        if (!fans) {
            if (follows.has(uid)) for (JsonElement id : follows.getAsJsonArray(uid)) ids.add(id.getAsString());
        } else {
            for (String id : follows.keySet()) if (follows.getAsJsonArray(id).contains(new JsonPrimitive(uid))) ids.add(id);
        }
        return ids;
    }

    /** A path of this server as a full address ("" stays ""). */
    private static String url(StubServer.Req q, String path) {
        return path.isEmpty() ? "" : "http://" + q.header("Host") + "/" + path;
    }

    private static String uid(StubServer.Req q) {
        String uid = q.header("uid");
        if (uid == null || !q.db.getAsJsonObject("users").has(uid)) throw new StubServer.Fail(401, "not signed in");
        return uid;
    }

    /** The user's items: id -> 1 worn, 0 not. */
    private static JsonObject owned(StubServer.Req q) {
        String uid = uid(q);
        JsonObject all = q.db.getAsJsonObject("dress_owned");
        if (!all.has(uid)) all.add(uid, new JsonObject());
        return all.getAsJsonObject(uid);
    }
}
