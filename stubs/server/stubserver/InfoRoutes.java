/*
 * Stands in for the feedback form's backend (www.courtdata.example) and the bare-acts site's home page
 * (www.bareactslive.com), which cannot be reached here. Feedback posts subject= and content= to /feedback:
 * a post with both is recorded and answered {"status":"successful"}, any other {"status":"failed"}.
 * StateActs reads the links of the page's "dropdown-menu" lists: one list per state of data/info_acts.csv.
 * OnlineGatePassActivity's web view shows the court's visitor pass booking page (www.evisitordhc.gov.in): a plain
 * page in its place.
 */
package stubserver;

import static stubserver.StubServer.csv;
import static stubserver.StubServer.html;
import static stubserver.StubServer.json;
import static stubserver.StubServer.route;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class InfoRoutes {

    static final List<Map<String, String>> feedback = new ArrayList<>();

    static void register() {
        route("www.courtdata.example", "/feedback", r -> {
            boolean full = !r.form.getOrDefault("subject", "").isEmpty() && !r.form.getOrDefault("content", "").isEmpty();
            if (full) {
                feedback.add(r.form);
            }
            return json(Map.of("status", full ? "successful" : "failed"));
        });
        route("www.evisitordhc.gov.in", "/evisitordhcweb/WebVisitorBookingNew.aspx",
                r -> html("<html><body><h2>Visitor Pass Booking</h2><p>Stand-in page: the court's booking site cannot be reached here.</p></body></html>"));
        route("www.bareactslive.com", "/", r -> {
            Map<String, StringBuilder> menus = new LinkedHashMap<>();
            for (Map<String, String> row : csv("info_acts.csv")) {
                menus.computeIfAbsent(row.get("state"), k -> new StringBuilder())
                        .append("<li><a href='/acts/").append(row.get("link")).append("'>").append(row.get("act")).append("</a></li>");
            }
            StringBuilder page = new StringBuilder("<html><body>");
            menus.forEach((state, links) -> page.append("<p>").append(state).append("</p><ul class='dropdown-menu'>").append(links).append("</ul>"));
            return html(page.append("</body></html>").toString());
        });
    }
}
