// Part of the server stand-in (see StubServer): room endpoints of ChatApi.
package server;

import com.google.gson.JsonObject;
import java.util.Map;

final class ChatArea {
    private ChatArea() {
    }

    static void register(Map<String, StubServer.Handler> routes) {
        routes.put("new2009/hat_switch", q -> {
            room(q).addProperty("hat", q.need("type"));
            return new JsonObject();
        });
        routes.put("make2010/house_owner_info", q -> q.db.getAsJsonObject("users").get(room(q).get("owner").getAsString()));
    }

    /** The room named by the room_id field. */
    static JsonObject room(StubServer.Req q) {
        JsonObject room = q.db.getAsJsonObject("rooms").getAsJsonObject(q.need("room_id"));
        if (room == null) throw new StubServer.Fail(404, "no such room");
        return room;
    }
}
