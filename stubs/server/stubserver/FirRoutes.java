/*
 * Stands in for the police FIR services (www.courtdata.example, records.example), which cannot be reached
 * here. FIRFormActivity reads the districts of a period (after/before 2015) as [{name: code}, ...] and a
 * district's police stations as {districtcode: [{name: code}, ...]}; FIRDetailsActivity reads the FIRs of a
 * station, district, year and number, after 2015 as {"data": [...]} by codes, before 2015 as [...] by names.
 * All are computed from data/fir.csv, one row per FIR record (link: a document's address or the FIR's text).
 */
package stubserver;

import static stubserver.StubServer.csv;
import static stubserver.StubServer.json;
import static stubserver.StubServer.route;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class FirRoutes {

    static void register() {
        for (String period : new String[]{"after", "before"}) {
            route("www.courtdata.example", "/delhipolice/getdistrictcode_" + period + "2015", r -> {
                Map<String, String> districts = new LinkedHashMap<>();
                for (Map<String, String> row : rows(period)) {
                    districts.put(row.get("district"), row.get("districtCode"));
                }
                List<Map<String, String>> list = new ArrayList<>();
                districts.forEach((name, code) -> list.add(Map.of(name, code)));
                return json(list);
            });
            route("www.courtdata.example", "/delhipolice/getpolicestationcode_" + period + "2015", r -> {
                Map<String, String> stations = new LinkedHashMap<>();
                for (Map<String, String> row : rows(period)) {
                    if (row.get("districtCode").equals(r.query.get("districtcode"))) {
                        stations.put(row.get("station"), row.get("stationCode"));
                    }
                }
                List<Map<String, String>> list = new ArrayList<>();
                stations.forEach((name, code) -> list.add(Map.of(name, code)));
                return json(Map.of(r.query.get("districtcode"), list));
            });
        }
        route("records.example", "/delhipolice/getpolicefir_after2015", r -> {
            List<Map<String, String>> firs = new ArrayList<>();
            for (Map<String, String> row : firs("after", "stationCode", "districtCode", r.query)) {
                firs.add(Map.of("firNumDisplay", row.get("firno"), "firRegDate", row.get("date"),
                        "link", row.get("link"), "recordCreatedOn", row.get("created")));
            }
            return json(Map.of("data", firs));
        });
        route("records.example", "/delhipolice/getpolicefir_before2015", r -> {
            List<Map<String, String>> firs = new ArrayList<>();
            for (Map<String, String> row : firs("before", "station", "district", r.query)) {
                firs.add(Map.of("firno", row.get("firno"), "firdate", row.get("date"),
                        "linkData", row.get("link"), "firyear", row.get("year")));
            }
            return json(firs);
        });
    }

    static List<Map<String, String>> rows(String period) throws Exception {
        List<Map<String, String>> rows = csv("fir.csv");
        rows.removeIf(row -> !row.get("period").equals(period));
        return rows;
    }

    /** The rows of a period whose station and district (by code or by name, in any case), year and number match q. */
    static List<Map<String, String>> firs(String period, String station, String district, Map<String, String> q) throws Exception {
        List<Map<String, String>> rows = rows(period);
        rows.removeIf(row -> !row.get(station).equalsIgnoreCase(q.get("policestation")) || !row.get(district).equalsIgnoreCase(q.get("district"))
                || !row.get("year").equals(q.get("caseyear")) || !row.get("firno").equals(q.get("firno")));
        return rows;
    }
}
