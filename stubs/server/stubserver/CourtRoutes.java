/*
 * Stands in for the court lists, calendar, roster and judges services, which cannot be reached here.
 * CauseList reads www.court-lists.example/cause_list as {"<list>":{"data":[{"<n>":{"pdf":..,"title":..}}]}}
 * from data/court_causelist.csv; Calendar reads www.casedata.example/calendar as {"<year>":"<pdf>"} from
 * data/court_calendar.csv; Current reads api.roster-service.example/judges_roster as {"<from>":"<pdf>"} from
 * data/court_roster.csv (the code opens the last); SittingJudges reads api.example/sjudges as
 * {"data":[{"image","info","name"}]} from data/court_judges.csv, and each judge's picture from /judge_images/NAME.
 */
package stubserver;

import static stubserver.StubServer.answer;
import static stubserver.StubServer.csv;
import static stubserver.StubServer.dataBytes;
import static stubserver.StubServer.json;
import static stubserver.StubServer.route;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class CourtRoutes {

    static void register() {
        route("www.court-lists.example", "/cause_list", r -> {
            Map<String, Map<String, List<Object>>> lists = new LinkedHashMap<>();
            for (Map<String, String> row : csv("court_causelist.csv")) {
                List<Object> data = lists.computeIfAbsent(row.get("list"), k -> Map.of("data", new ArrayList<>())).get("data");
                data.add(Map.of(String.valueOf(data.size()), Map.of("pdf", row.get("pdf"), "title", row.get("title"))));
            }
            return json(lists);
        });
        route("www.casedata.example", "/calendar", r -> json(column("court_calendar.csv", "year")));
        route("api.roster-service.example", "/judges_roster", r -> json(column("court_roster.csv", "from")));
        route("api.example", "/sjudges", r -> {
            List<Map<String, String>> judges = new ArrayList<>();
            for (Map<String, String> row : csv("court_judges.csv")) {
                judges.add(Map.of("name", row.get("name"), "info", row.get("info"), "image", "https://api.example/judge_images/" + row.get("image")));
            }
            return json(Map.of("data", judges));
        });
        route("api.example", "/judge_images/", r -> {
            for (Map<String, String> row : csv("court_judges.csv")) {
                if (r.path.endsWith("/" + row.get("image"))) {
                    return new StubServer.Answer(200, "image/png", dataBytes("court_judge.png"));
                }
            }
            return answer(404, "text/plain", "no picture " + r.path);
        });
    }

    /** {"<key column>": "<pdf>"} in the file's order. */
    static Map<String, String> column(String file, String key) throws Exception {
        Map<String, String> map = new LinkedHashMap<>();
        for (Map<String, String> row : csv(file)) {
            map.put(row.get(key), row.get("pdf"));
        }
        return map;
    }
}
