/*
 * Stands in for the backend's bar notifications (messages.backend.example) and the events feed with its
 * photos (api.sample-bar.example, www.bar-photos.example), which cannot be reached here. MessagesActivity
 * reads /api/v1/message as {"message": [rows of data/messages.csv]} (a picture link points at NoticeRoutes'
 * notices_pics). EventsPhotos reads /api/v1/events as {"events": [...]}, each event's "fileUrl" the text of a
 * JSON array of its photo addresses, built from data/events.csv (photo folder and names). Those addresses,
 * and the ones PhotoSlider builds, answer data/events_photo.png for a photo listed there, else 404.
 */
package stubserver;

import static stubserver.StubServer.answer;
import static stubserver.StubServer.csv;
import static stubserver.StubServer.dataBytes;
import static stubserver.StubServer.json;
import static stubserver.StubServer.route;
import static stubserver.StubServer.toJson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

class EventRoutes {

    static final String PHOTOS = "/fileadmin/user_upload/events/";

    static void register() {
        route("messages.backend.example", "/api/v1/message", r -> json(Map.of("message", csv("messages.csv"))));
        route("api.sample-bar.example", "/api/v1/events", r -> {
            List<Map<String, String>> events = new ArrayList<>();
            for (Map<String, String> row : csv("events.csv")) {
                List<String> urls = new ArrayList<>();
                for (String name : row.get("pictures").split(" ")) {
                    urls.add("http://www.bar-photos.example" + PHOTOS + row.get("folder").replace(" ", "%20") + "/" + name + ".jpg");
                }
                events.add(Map.of("fileUrl", toJson(urls), "text", row.get("text"), "date", row.get("date"),
                        "dataType", "image", "title", row.get("title")));
            }
            return json(Map.of("events", events));
        });
        route("www.bar-photos.example", PHOTOS, r -> {
            String[] photo = r.path.substring(PHOTOS.length()).split("/");
            for (Map<String, String> row : csv("events.csv")) {
                if (row.get("folder").equals(photo[0]) && Arrays.asList(row.get("pictures").split(" ")).contains(photo[1].replace(".jpg", ""))) {
                    return new StubServer.Answer(200, "image/png", dataBytes("events_photo.png"));
                }
            }
            return answer(404, "text/plain", "no photo " + r.path);
        });
    }
}
