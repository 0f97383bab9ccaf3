// Part of the server stand-in (see StubServer): the Mine page, profiles, banners, private gifts.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.Map;

final class UserArea {
    private UserArea() {
    }

    static void register(Map<String, StubServer.Handler> routes) {
        routes.put("user2006/user_info", q -> {
            String id = q.need("user_id");
            JsonObject user = user(q, id).deepCopy();
            user.remove("young_password");
            user.addProperty("fans_count", String.valueOf(UserCenterArea.friends(q.db, id, true).size()));
            user.addProperty("follower_count", String.valueOf(UserCenterArea.friends(q.db, id, false).size()));
            return user;
        });
        routes.put("user2006/save_info", q -> {
            JsonObject me = me(q);
            for (String field : new String[]{"nickname", "face", "city"}) {
                if (q.param(field) != null) me.addProperty(field, q.param(field));
            }
            if (q.param("gender") != null) me.addProperty("gender", Integer.parseInt(q.param("gender")));
            return new JsonObject();
        });
        // one sign-in a day, counted 1..7 through the week; today's entry is 2 only on the day's first call
        routes.put("user2006/signature", q -> {
            JsonObject me = me(q);
            String today = LocalDate.now().toString();
            boolean fresh = !me.has("sign_date") || !today.equals(me.get("sign_date").getAsString());
            int signed = me.has("signed") ? me.get("signed").getAsInt() : 0;
            if (fresh) {
                signed = signed % 7 + 1;
                me.addProperty("signed", signed);
                me.addProperty("sign_date", today);
            }
            JsonArray data = new JsonArray();
            for (int i = 0; i < 7; i++) data.add(i < signed - 1 ? 1 : i == signed - 1 ? (fresh ? 2 : 1) : 0);
            JsonObject answer = new JsonObject();
            answer.add("signature_data", data);
            answer.addProperty("sign_offset", signed - 1);
            return answer;
        });
        routes.put("user2006/verify_young_pwd", q -> {
            JsonElement pwd = me(q).get("young_password");
            if (pwd == null || !pwd.getAsString().equals(q.need("password"))) throw new StubServer.Fail(400, "密码错误");
            return new JsonObject();
        });
        routes.put("user2006/gift_list", q -> q.db.getAsJsonArray("gifts"));
        // price x number moves from the sender's account balance (see IncomeArea) to the receiver's
        routes.put("user2006/send_gift", q -> {
            JsonObject me = IncomeArea.account(q);
            String to = user(q, q.need("to_user_id")).get("user_id").getAsString();
            int number = Integer.parseInt(q.need("number"));
            if (number <= 0) throw new StubServer.Fail(400, "数量错误");
            JsonObject gift = null;
            for (JsonElement g : q.db.getAsJsonArray("gifts")) {
                if (g.getAsJsonObject().get("id").getAsString().equals(q.need("gift_id"))) gift = g.getAsJsonObject();
            }
            if (gift == null) throw new StubServer.Fail(404, "no such gift");
            int cost = gift.get("price").getAsInt() * number;
            if (me.get("balance").getAsInt() < cost) throw new StubServer.Fail(4001, "余额不足");
            me.addProperty("balance", me.get("balance").getAsInt() - cost);
            JsonObject accounts = q.db.getAsJsonObject("accounts");
            if (!accounts.has(to)) accounts.add(to, new JsonObject());
            JsonObject them = accounts.getAsJsonObject(to);
            them.addProperty("balance", (them.has("balance") ? them.get("balance").getAsInt() : 0) + cost);
            return new JsonObject();
        });
        routes.put("chat2006/radio_banner_info", q -> {
            JsonArray banners = new JsonArray();
            for (JsonElement b : q.db.getAsJsonArray("banners")) {
                if (b.getAsJsonObject().get("type").getAsString().equals(q.need("type"))) banners.add(b);
            }
            return banners;
        });
    }

    static JsonObject user(StubServer.Req q, String id) {
        JsonObject user = q.db.getAsJsonObject("users").getAsJsonObject(id);
        if (user == null) throw new StubServer.Fail(404, "no such user");
        return user;
    }

    /** The signed-in user, named by the uid header. */
    static JsonObject me(StubServer.Req q) {
        String uid = q.header("uid");
        if (uid == null || !q.db.getAsJsonObject("users").has(uid)) throw new StubServer.Fail(401, "请先登录");
        return user(q, uid);
    }
}
