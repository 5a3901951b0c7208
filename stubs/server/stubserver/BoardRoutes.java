/*
 * Stands in for the court display board feed (www.boardfeed.example), which cannot be reached here:
 * DisplayBoard and DisplayGrid read every court's state from /displayboard, CourtNoStatus one court's
 * items from /displaysession?url=LINK. Both answers are computed from data/board.csv, one row per item
 * taken up in a court, in the order of the day (an empty item: the court is not sitting).
 */
package stubserver;

import static stubserver.StubServer.csv;
import static stubserver.StubServer.json;
import static stubserver.StubServer.route;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class BoardRoutes {

    static void register() {
        // The parser reads "session" as the court's name and "status" as its state: here its latest row.
        route("www.boardfeed.example", "/displayboard", r -> {
            Map<String, Map<String, String>> courts = new LinkedHashMap<>();
            for (Map<String, String> row : csv("board.csv")) {
                String item = row.get("item");
                courts.put(row.get("court"), Map.of("session", row.get("court"), "link", row.get("link"),
                        "status", item.isEmpty() ? row.get("result") : "Item " + item + " " + row.get("result")));
            }
            return json(Map.of("Display_Board", courts.values()));
        });
        route("www.boardfeed.example", "/displaysession", r -> {
            List<Map<String, String>> items = new ArrayList<>();
            for (Map<String, String> row : csv("board.csv")) {
                if (row.get("link").equals(r.query.get("url"))) {
                    items.add(Map.of("item no", row.get("item"), "result", row.get("result")));
                }
            }
            return json(Map.of("Display_Session", items));
        });
    }
}
