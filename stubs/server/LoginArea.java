// Part of the server stand-in (see StubServer): sign-in and login codes.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

final class LoginArea {
    private static final Random RANDOM = new Random();

    private LoginArea() {
    }

    static void register(Map<String, StubServer.Handler> routes) {
        // the code a text message would carry; only a registered phone gets one
        routes.put("login/send_code", q -> {
            String phone = q.need("phone");
            if (!phone.matches("\\d{11}")) throw new StubServer.Fail(400, "手机号格式不正确");
            if (uidOfPhone(q.db, phone) == null) throw new StubServer.Fail(404, "该手机号未注册");
            q.db.getAsJsonObject("codes").addProperty(phone, String.format("%04d", RANDOM.nextInt(10000)));
            return "验证码已发送";
        });
        // type 1: phone + code, 2: user id or good number + password, 3/4: wechat/qq open id
        routes.put("login/login", q -> {
            JsonObject logins = q.db.getAsJsonObject("logins");
            String uid;
            switch (q.need("type")) {
                case "1":
                    String phone = q.need("phone");
                    JsonElement code = q.db.getAsJsonObject("codes").get(phone);
                    if (code == null || !code.getAsString().equals(q.need("vcode"))) throw new StubServer.Fail(401, "验证码错误");
                    q.db.getAsJsonObject("codes").remove(phone);
                    uid = uidOfPhone(q.db, phone);
                    break;
                case "2":
                    uid = uidOfId(q.db, q.need("phone"));
                    if (uid == null || !logins.getAsJsonObject(uid).get("pwd").getAsString().equals(q.need("pwd")))
                        throw new StubServer.Fail(401, "账号或密码错误");
                    break;
                case "3":
                case "4":
                    uid = uidOfOpenId(q);
                    break;
                default:
                    throw new StubServer.Fail(400, "unknown login type");
            }
            String token = UUID.randomUUID().toString();
            logins.getAsJsonObject(uid).addProperty("token", token);
            JsonObject out = new JsonObject();
            out.addProperty("uid", uid);
            out.addProperty("token", token);
            out.add("user_info", q.db.getAsJsonObject("users").get(uid));
            return out;
        });
    }

    private static String uidOfPhone(JsonObject db, String phone) {
        for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("logins").entrySet()) {
            JsonElement p = e.getValue().getAsJsonObject().get("phone");
            if (p != null && p.getAsString().equals(phone)) return e.getKey();
        }
        return null;
    }

    /** The user whose id or good number this is, if that user has a password login. */
    private static String uidOfId(JsonObject db, String id) {
        for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("users").entrySet()) {
            JsonElement good = e.getValue().getAsJsonObject().get("good_number");
            if ((e.getKey().equals(id) || good != null && good.getAsString().equals(id))
                    && db.getAsJsonObject("logins").has(e.getKey())) return e.getKey();
        }
        return null;
    }

    /** The user signed up with this platform identity; the first sign-in makes a new user from it. */
    private static String uidOfOpenId(StubServer.Req q) {
        JsonObject openIds = q.db.getAsJsonObject("open_ids"), users = q.db.getAsJsonObject("users");
        String key = q.need("type") + ":" + q.need("open_id");
        if (openIds.has(key)) return openIds.get(key).getAsString();
        int max = 0;
        for (String id : users.keySet()) max = Math.max(max, Integer.parseInt(id));
        String uid = String.valueOf(max + 1);
        JsonObject user = new JsonObject();
        user.addProperty("user_id", uid);
        user.addProperty("nickname", q.param("nickname"));
        user.addProperty("face", q.param("face"));
        user.addProperty("gender", "男".equals(q.param("gender")) ? 1 : "女".equals(q.param("gender")) ? 2 : 0);
        users.add(uid, user);
        q.db.getAsJsonObject("logins").add(uid, new JsonObject());
        openIds.addProperty(key, uid);
        return uid;
    }
}
