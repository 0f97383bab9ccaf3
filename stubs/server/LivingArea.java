// Part of the server stand-in (see StubServer): joining a room, its texts and hammers, luck records and
// rank, and the luck coins and hammers kept with the diamond balance in the account of the
// user in the "uid" header (IncomeArea.account).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;

final class LivingArea {
    private LivingArea() {
    }

    static void register(Map<String, StubServer.Handler> routes) {
        routes.put("new2009/chat_join", q -> {
            JsonObject room = ChatArea.room(q).deepCopy();
            room.add("host_info", q.db.getAsJsonObject("users").get(room.get("owner").getAsString()));
            return room;
        });
        // a text holding a banned word gets status 1
        routes.put("welfare2005/chat_verify", q -> {
            ChatArea.room(q);
            String content = q.need("content");
            int status = 0;
            for (JsonElement word : q.db.getAsJsonArray("banned_words")) {
                if (content.contains(word.getAsString())) status = 1;
            }
            JsonObject out = new JsonObject();
            out.addProperty("status", status);
            return out;
        });
        routes.put("chat1009/buy_hammer", q -> {
            int number = count(q);
            JsonObject wallet = wallet(q);
            pay(wallet, "balance", number * q.db.get("hammer_price").getAsInt());
            wallet.addProperty("hammer", held(wallet, "hammer") + number);
            return new JsonObject();
        });
        routes.put("gift2009/luck_record", q -> {
            String uid = q.header("uid");
            JsonArray out = new JsonArray();
            for (JsonElement r : q.db.getAsJsonArray("luck_records")) {
                if (r.getAsJsonObject().get("user_id").getAsString().equals(uid)) out.add(r);
            }
            return out;
        });
        // luck coins won per user, most first
        routes.put("gift2009/luck_rank", q -> {
            Map<String, Integer> won = new LinkedHashMap<>();
            for (JsonElement r : q.db.getAsJsonArray("luck_records")) {
                won.merge(r.getAsJsonObject().get("user_id").getAsString(), r.getAsJsonObject().get("luck_coin").getAsInt(), Integer::sum);
            }
            JsonArray out = new JsonArray();
            won.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(e -> {
                JsonObject row = new JsonObject();
                row.addProperty("user_id", e.getKey());
                row.add("nickname", q.db.getAsJsonObject("users").getAsJsonObject(e.getKey()).get("nickname"));
                row.addProperty("luck_coin", e.getValue());
                out.add(row);
            });
            return out;
        });
        routes.put("gift2009/diamonds", q -> {
            JsonObject out = new JsonObject();
            out.addProperty("balance", held(wallet(q), "balance"));
            out.addProperty("luck_coin", held(wallet(q), "luck_coin"));
            return out;
        });
        // type 0: diamonds to luck coins, 1: luck coins to diamonds
        routes.put("gift2009/exchange_coin", q -> {
            int number = count(q);
            boolean toLuck = "0".equals(q.need("type"));
            JsonObject wallet = wallet(q);
            pay(wallet, toLuck ? "balance" : "luck_coin", number);
            String to = toLuck ? "luck_coin" : "balance";
            wallet.addProperty(to, held(wallet, to) + number);
            return new JsonObject();
        });
    }

    /** The signed-in user's account: balance (diamonds), luck_coin, hammer. */
    static JsonObject wallet(StubServer.Req q) {
        return IncomeArea.account(q);
    }

    /** The account's count of field, 0 when it has none yet. */
    static int held(JsonObject wallet, String field) {
        return wallet.has(field) ? wallet.get(field).getAsInt() : 0;
    }

    /** The number field, a whole number above 0. */
    static int count(StubServer.Req q) {
        int n;
        try {
            n = Integer.parseInt(q.need("number"));
        } catch (NumberFormatException e) {
            n = 0;
        }
        if (n <= 0) throw new StubServer.Fail(400, "bad number");
        return n;
    }

    /** Takes amount from the wallet's field; more than it holds fails. */
    static void pay(JsonObject wallet, String field, int amount) {
        int held = held(wallet, field);
        if (amount > held) throw new StubServer.Fail(4001, "余额不足");
        wallet.addProperty(field, held - amount);
    }
}
