/*
 * Stands in for the judgment search (www.indianlawportal.com) and the judge list (www.records-service.example),
 * which cannot be reached here. JudgementsDetails reads /judgement?ctype=&cnum=&cyear= as "status" ("unsuccessful"
 * when none match) followed by one object per judgment keyed "1", "2", ...; a judgment's document is
 * /judgement_pdf/ROW.pdf. JudgementByNameActivity reads the judges of data/judgements.csv from
 * /judgments_judgename as [{"value": code, "judgename": name}].
 */
package stubserver;

import static stubserver.StubServer.answer;
import static stubserver.StubServer.csv;
import static stubserver.StubServer.json;
import static stubserver.StubServer.route;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class JudgementRoutes {

    static void register() {
        route("www.indianlawportal.com", "/judgement", r -> {
            Map<String, Object> found = new LinkedHashMap<>(Map.of("status", "unsuccessful"));
            List<Map<String, String>> rows = csv("judgements.csv");
            for (int i = 0; i < rows.size(); i++) {
                Map<String, String> row = rows.get(i);
                if (row.get("ctype").equals(r.query.get("ctype")) && row.get("cnum").equals(r.query.get("cnum"))
                        && row.get("cyear").equals(r.query.get("cyear"))) {
                    found.put(String.valueOf(found.size()), Map.of("party", row.get("party"), "corrigendum", row.get("corrigendum"),
                            "case_number_pdf", "https://www.indianlawportal.com/judgement_pdf/" + i + ".pdf",
                            "date_of_judgement", row.get("date_of_judgement"), "case_number", row.get("case_number")));
                }
            }
            found.put("status", found.size() == 1 ? "unsuccessful" : "successful");
            return json(found);
        });
        route("www.indianlawportal.com", "/judgement_pdf/", r -> {
            Map<String, String> row = csv("judgements.csv").get(Integer.parseInt(r.path.replaceAll("\\D", "")));
            return answer(200, "application/pdf", "%PDF-1.0\n% Judgment in " + row.get("case_number")
                    + " of " + row.get("date_of_judgement") + "\n%%EOF\n");
        });
        route("www.records-service.example", "/judgments_judgename", r -> {
            Map<String, Map<String, String>> judges = new LinkedHashMap<>();
            for (Map<String, String> row : csv("judgements.csv")) {
                judges.put(row.get("judge_code"), Map.of("value", row.get("judge_code"), "judgename", row.get("judge")));
            }
            return json(judges.values());
        });
    }
}
