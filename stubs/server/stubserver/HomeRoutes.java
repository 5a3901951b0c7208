/*
 * Stands in for the backend's notification switches (notifications_enabled on api.backend.example,
 * www.backend.example and api.example), which cannot be reached here. SplashActivity and LoginActivity
 * post type=get with device_id and read the seven switches; SettingsActivity posts type=set with all seven
 * and reads "status". Each device's switches are kept in memory, starting from data/home_switches.csv.
 * MainGrid reads its news ticker {"importantnews": [{id, news}]} from news.backend.example/api/v1/importantnews
 * (data/home_news.csv), its slider as an array of picture addresses from www.backend.example/homescreenimages
 * (data/home_slides.csv; each picture is data/home_slide.png) and the case types as an array from /case_types,
 * whose first entry it skips (data/home_case_types.csv, labelled "TYPE - [CODE]" as CaseStatusDetails splits them).
 */
package stubserver;

import static stubserver.StubServer.csv;
import static stubserver.StubServer.dataBytes;
import static stubserver.StubServer.json;
import static stubserver.StubServer.route;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class HomeRoutes {

    static final Map<String, Map<String, String>> switches = new ConcurrentHashMap<>();

    static void register() {
        for (String host : new String[]{"api.backend.example", "www.backend.example", "api.example"}) {
            route(host, "/notifications_enabled", r -> {
                Map<String, String> device = switches.get(r.form.get("device_id"));
                if (device == null) {
                    device = new LinkedHashMap<>();
                    for (Map<String, String> row : csv("home_switches.csv")) {
                        device.put(row.get("switch"), row.get("default"));
                    }
                    switches.put(r.form.get("device_id"), device);
                }
                if (!"set".equals(r.form.get("type"))) {
                    return json(device);
                }
                for (String key : device.keySet()) {
                    device.put(key, r.form.getOrDefault(key, device.get(key)));
                }
                return json(Map.of("status", "successful"));
            });
        }
        route("news.backend.example", "/api/v1/importantnews", r -> json(Map.of("importantnews", csv("home_news.csv"))));
        route("www.backend.example", "/homescreenimages", r -> {
            List<String> pictures = new ArrayList<>();
            for (Map<String, String> row : csv("home_slides.csv")) {
                pictures.add("https://www.backend.example/homescreenimages/" + row.get("picture"));
            }
            return json(pictures);
        });
        route("www.backend.example", "/homescreenimages/", r -> new StubServer.Answer(200, "image/png", dataBytes("home_slide.png")));
        route("www.backend.example", "/case_types", r -> {
            List<String> types = new ArrayList<>();
            for (Map<String, String> row : csv("home_case_types.csv")) {
                types.add(row.get("case_type"));
            }
            return json(types);
        });
    }
}
