/*
 * Stands in for the case status sources, which cannot be reached here: the case status JSON at
 * www.indianlawportal.com/NUMBER/TYPE/YEAR (CaseStatusDetails; each look-up matches only the type given), the
 * court site's case search, orders and order pages at delhihighcourt.nic.in (OrderDetails,
 * CaseStatusDetailsLinks, CaseStatusDetailsOrder, OrdersPdfListActivity) and the certified copy
 * applications at www.casedata.example/ccopies (CeritifiedCopyDetails). Answers are computed from
 * data/case_status.csv, data/case_orders.csv and data/case_copies.csv; the pages hold just the classes
 * and onclick links that the screens' jsoup code splits.
 */
package stubserver;

import static stubserver.StubServer.answer;
import static stubserver.StubServer.csv;
import static stubserver.StubServer.html;
import static stubserver.StubServer.json;
import static stubserver.StubServer.route;
import static stubserver.StubServer.toJson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A case is matched by type ignoring letter case, with number and year exact. Each file under
 * orders/ answers only a few lines of PDF text holding the asked path, not an order's contents as
 * the court site serves them.
 */
class CaseRoutes {

    static final String SITE = "http://delhihighcourt.nic.in/";

    static void register() {
        route("www.indianlawportal.com", "/", r -> {
            String[] p = r.path.split("/", -1);
            Map<String, String> c = p.length == 4 ? find(p[2], p[1], p[3]) : null;
            if (c == null) {
                return json(Map.of("status", "unsuccessful"));
            }
            List<Map<String, String>> pdfs = new ArrayList<>();
            for (Map<String, String> o : orders(c.get("id"))) {
                pdfs.add(Map.of("link", SITE + "order_view.asp?id=" + c.get("id") + "_" + o.get("no"), "date", o.get("date")));
            }
            return json(Map.of("status", "successful", "PetitionerVsRespondent", c.get("petitioner") + " Vs. " + c.get("respondent"),
                    "ListingDate-CourtNo", c.get("date") + " Court No. " + c.get("court"), "Status", c.get("status"),
                    "Case_type-no-year", c.get("type") + " " + c.get("number") + "/" + c.get("year"),
                    "Advocate", c.get("advocate"), "Order PDF", toJson(pdfs)));
        });
        route("delhihighcourt.nic.in", "/dhc_case_status_list_new.asp", r -> {
            Map<String, String> q = new HashMap<>(r.query);
            q.putAll(r.form);
            Map<String, String> c = find(q.getOrDefault("ctype", ""), q.get("cno"), q.get("cyear"));
            if (c == null) {
                return html("<div class=\"inner-page-content\">CASE NOT FOUND</div>");
            }
            return html("<span class=\"sr-no width-7 pull-left ac\">1</span>"
                    + "<span class=\"pull-left width-33 title al\"> &nbsp;" + c.get("type") + " " + c.get("number") + "/" + c.get("year") + "<br></span>"
                    + "<span class=\"pull-left width-30 title al\">" + c.get("petitioner") + "<br>Vs. " + c.get("respondent") + "<br>Adv. " + c.get("advocate") + " </span>"
                    + "<span class=\"pull-left width-30 title al last\">" + (c.get("status").equals("PENDING") ? "Next Date: " : "Last Date: ")
                    + c.get("date") + "<br>Court No. : " + c.get("court") + "</span>"
                    + "<button class=\"button pull-right\" onclick=\"location.href='case_orders.asp?pno=" + c.get("id") + "'\">Orders</button>");
        });
        // A case's orders, with a link to this same list as the notice the search's order button leads to.
        route("delhihighcourt.nic.in", "/case_orders.asp", r -> {
            String id = r.query.get("pno");
            StringBuilder page = new StringBuilder("<div class=\"notifi\"><a onclick=\"location.href='case_orders.asp?pno=" + id + "'\">Orders</a></div>");
            for (Map<String, String> o : orders(id)) {
                page.append("<span class=\"sr-no width-7 pull-left ac\">").append(o.get("no")).append("</span><span class=\"pull-left width-63 title al\">")
                        .append("<button class=\"LongCaseNoBtn\" onclick=\"location.href='").append(SITE).append("orders/").append(id).append("_").append(o.get("no"))
                        .append(".pdf'\">Order ").append(o.get("no")).append("</button></span><span class=\"pull-left width-30 title al last\">")
                        .append(o.get("date")).append(" </span>");
            }
            return html(page.toString());
        });
        route("delhihighcourt.nic.in", "/order_view.asp", r -> html("<iframe src=\"" + SITE + "orders/" + r.query.get("id") + ".pdf\"></iframe>"));
        route("delhihighcourt.nic.in", "/orders/", r -> answer(200, "application/pdf", "%PDF-1.4\n% " + r.path + "\n%%EOF\n"));
        route("www.casedata.example", "/ccopies", r -> {
            List<Map<String, String>> copies = new ArrayList<>();
            for (Map<String, String> row : csv("case_copies.csv")) {
                if (row.get("ctype").equalsIgnoreCase(r.query.get("ctype")) && row.get("caseno").equals(r.query.get("caseno"))
                        && row.get("cyear").equals(r.query.get("cyear"))) {
                    Map<String, String> copy = new LinkedHashMap<>(row);
                    copy.put("caseno", row.get("ctype") + " " + row.get("caseno") + "/" + row.get("cyear"));
                    copies.add(copy);
                }
            }
            return json(copies.isEmpty() ? Map.of("status", "unsuccessful") : Map.of("status", "successful", "Certified Copies", copies));
        });
    }

    static Map<String, String> find(String type, String number, String year) throws IOException {
        for (Map<String, String> c : csv("case_status.csv")) {
            if (type.equalsIgnoreCase(c.get("type")) && c.get("number").equals(number) && c.get("year").equals(year)) {
                return c;
            }
        }
        return null;
    }

    static List<Map<String, String>> orders(String id) throws IOException {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> o : csv("case_orders.csv")) {
            if (o.get("case").equals(id)) {
                list.add(o);
            }
        }
        return list;
    }
}
