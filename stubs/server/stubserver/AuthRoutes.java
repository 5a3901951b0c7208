/*
 * Stands in for the backend's launch config, sign-up, sign-in and legal pages, which cannot be reached here.
 * SplashActivity reads {maintainence_status, version_code, popup} from api.backend.example/ (data/auth_config.csv;
 * MainGrid parses the popup as a list of {title, description, image, status});
 * tests set those values by posting them to /config on the same host, over the file's own. Registration posts
 * its form to www.backend.example/signup, kept in memory beside data/members.csv; LoginActivity and MainGrid
 * post email= (the email or, as Registration saves it, the phone) and password= to /login, checked against both;
 * the dues and the password reset find their member through the same store (member()).
 * Registration's terms and privacy pages are data/auth_terms.html and data/auth_privacy.html.
 */
package stubserver;

import static stubserver.StubServer.csv;
import static stubserver.StubServer.data;
import static stubserver.StubServer.html;
import static stubserver.StubServer.json;
import static stubserver.StubServer.route;
import static stubserver.StubServer.toJson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class AuthRoutes {

    static Map<String, String> config;
    static final List<Map<String, String>> signedUp = new ArrayList<>();

    /** The file's row, its popup_ columns made into the popup list that MainGrid parses. */
    static Map<String, String> launchConfig() throws Exception {
        Map<String, String> row = csv("auth_config.csv").get(0), config = new LinkedHashMap<>();
        config.put("maintainence_status", row.get("maintainence_status"));
        config.put("version_code", row.get("version_code"));
        config.put("popup", toJson(List.of(Map.of("title", row.get("popup_title"), "description",
                row.get("popup_description"), "image", row.get("popup_image"), "status", row.get("popup_status")))));
        return config;
    }

    static void register() {
        route("api.backend.example", "/", r -> json(config == null ? launchConfig() : config));
        route("api.backend.example", "/config", r -> {
            config = launchConfig();
            config.putAll(r.form);
            return json(config);
        });
        route("www.backend.example", "/signup", r -> {
            if (member(r.form.get("email")) != null || member(r.form.get("phone")) != null) {
                return json(Map.of("status", "failed"));
            }
            signedUp.add(Map.of("name", r.form.get("firstname"), "mobile", r.form.get("phone"),
                    "email", r.form.get("email"), "password", r.form.get("password")));
            return json(Map.of("status", "successful"));
        });
        route("www.backend.example", "/login", r -> {
            Map<String, String> m = member(r.form.get("email"));
            return json(Map.of("status", m != null && m.get("password").equals(r.form.get("password")) ? "successful" : "failed"));
        });
        route("api.backend.example", "/terms_conditions", r -> html(data("auth_terms.html")));
        route("backend.example", "/privacy_policy", r -> html(data("auth_privacy.html")));
    }

    static List<Map<String, String>> members() throws Exception {
        List<Map<String, String>> all = csv("members.csv");
        all.addAll(signedUp);
        return all;
    }

    /** The member whose enrolment number, email or phone is the given id (what sign-in and sign-up save), or null. */
    static Map<String, String> member(String id) throws Exception {
        if (id == null || id.isEmpty()) {
            return null;
        }
        for (Map<String, String> m : members()) {
            if (id.equals(m.get("enrollment_id")) || id.equals(m.get("email")) || id.equals(m.get("mobile"))) {
                return m;
            }
        }
        return null;
    }
}
