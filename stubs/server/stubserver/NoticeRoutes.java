/*
 * Stands in for the backend's notice lists (messages.backend.example), their pictures and the password
 * reset (app-server.example), which cannot be reached here. NoticesNew, ObituariesNew and
 * ElectionActivity read /api/v1/notices, /obituaries and /election as {"<list>": [rows of data/<list>.csv]};
 * ImageViewActivity loads a picture from /portal/notices_pics/NAME (data/notices_pics); ForgotPasswordActivity
 * posts email= (an email or a phone, as sign-in takes) to /portal/otpuser.php, looked up in AuthRoutes' member store.
 */
package stubserver;

import static stubserver.StubServer.csv;
import static stubserver.StubServer.dataBytes;
import static stubserver.StubServer.json;
import static stubserver.StubServer.route;

import java.util.Map;

class NoticeRoutes {

    static void register() {
        for (String list : new String[]{"notices", "obituaries", "election"}) {
            route("messages.backend.example", "/api/v1/" + list, r -> json(Map.of(list, csv(list + ".csv"))));
        }
        route("app-server.example", "/portal/notices_pics/", r ->
                new StubServer.Answer(200, "image/png", dataBytes("notices_pics/" + r.path.substring("/portal/notices_pics/".length()))));
        route("app-server.example", "/portal/otpuser.php", r -> {
            Map<String, String> member = AuthRoutes.member(r.form.get("email"));
            if (member != null) {
                return json(Map.of("status", "successful", "message", "A new password has been sent to " + member.get("mobile")));
            }
            return json(Map.of("status", "failed", "message", "No member is registered with " + r.form.get("email")));
        });
    }
}
