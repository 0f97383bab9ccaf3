// Part of the server stand-in (see StubServer): the page of user ids behind the test list screen.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class TestArea {
    static final int PAGE_SIZE = 10;

    private TestArea() {
    }

    static void register(Map<String, StubServer.Handler> routes) {
        // pages count from 0, as the list screens ask for them
        routes.put("test/uid_list", q -> {
            List<String> uids = new ArrayList<>(q.db.getAsJsonObject("users").keySet());
            int from = Math.min(Integer.parseInt(q.need("page")) * PAGE_SIZE, uids.size());
            return uids.subList(from, Math.min(from + PAGE_SIZE, uids.size()));
        });
    }
}
