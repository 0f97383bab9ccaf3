// Part of the server stand-in (see StubServer): the signed-in user's balance, income and withdrawals.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.Map;

final class IncomeArea {
    static final int PAGE_SIZE = 10;

    private IncomeArea() {
    }

    static void register(Map<String, StubServer.Handler> routes) {
        routes.put("income/balance", q -> {
            JsonObject o = new JsonObject();
            o.addProperty("balance", account(q).get("balance").getAsInt());
            return o;
        });
        routes.put("income/income_history", q -> withList(page(q, "income")));
        routes.put("income/pay_history", q -> page(q, "pay"));
        routes.put("income/cash_out_record", q -> withList(page(q, "cash_out")));
    }

    /** The account of the user named by the uid header; one is opened, empty, on first use. */
    static JsonObject account(StubServer.Req q) {
        String uid = q.header("uid");
        if (uid == null || !q.db.getAsJsonObject("users").has(uid)) throw new StubServer.Fail(401, "not signed in");
        JsonObject accounts = q.db.getAsJsonObject("accounts");
        if (!accounts.has(uid)) {
            JsonObject a = new JsonObject();
            a.addProperty("balance", 0);
            accounts.add(uid, a);
        }
        return accounts.getAsJsonObject(uid);
    }

    /** The rows of the account's list [key] on the page named by the page field (pages count from 1). */
    private static JsonArray page(StubServer.Req q, String key) {
        JsonArray all = account(q).getAsJsonArray(key), out = new JsonArray();
        int from = (Integer.parseInt(q.need("page")) - 1) * PAGE_SIZE;
        for (int i = Math.max(from, 0); all != null && i < Math.min(from + PAGE_SIZE, all.size()); i++) out.add(all.get(i));
        return out;
    }

    private static JsonObject withList(JsonArray rows) {
        JsonObject o = new JsonObject();
        o.add("list", rows);
        return o;
    }
}
