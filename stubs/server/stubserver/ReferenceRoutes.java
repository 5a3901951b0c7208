/*
 * Stands in for the backend's reference answers on app-server.example, which cannot be reached here:
 * DictionaryActivity reads every word from /portal/dictionary.php (data/dictionary.csv), FormsActivity
 * every form from /portal/forms.php (data/forms.csv), and the two dues tabs the dues of the member whose
 * id they post as enrollment_id: the login that the app saved, an email, a phone or an enrolment number, looked
 * up in AuthRoutes' member store (data/dues.csv by enrolment number; a member with no row there owes nothing).
 */
package stubserver;

import static stubserver.StubServer.csv;
import static stubserver.StubServer.json;
import static stubserver.StubServer.route;

import java.util.Map;

class ReferenceRoutes {

    static void register() {
        route("app-server.example", "/portal/dictionary.php", r -> json(csv("dictionary.csv")));
        route("app-server.example", "/portal/forms.php", r -> json(csv("forms.csv")));
        route("app-server.example", "/portal/retreive_membership_dues.php", r -> dues(r, "membership"));
        route("app-server.example", "/portal/retreive_library_dues.php", r -> dues(r, "library"));
    }

    static StubServer.Answer dues(StubServer.Request r, String column) throws Exception {
        Map<String, String> member = AuthRoutes.member(r.form.get("enrollment_id"));
        for (Map<String, String> row : csv("dues.csv")) {
            if (member != null && row.get("enrollment_id").equals(member.get("enrollment_id"))) {
                return json(Map.of("dues", row.get(column)));
            }
        }
        return json(Map.of("dues", "0"));
    }
}
