/*
 * Stands in for the association's member services, which cannot be reached here. ExecutiveMembers reads
 * {"banner", "details": [...]} from www.sample-bar.example/executiveCommittee (data/member_committee.csv,
 * keys it lacks sent empty); Members_Name_List pages of 100 {"data": [...]} from
 * directory.example/member_directory?name=&offset= (members: every given name of data/member_directory.csv
 * with every family name, by name; a member matches when the name contains the text); both load photos
 * from /photos/ (data/member_photo.png). NominatedCounsel reads {title: {"url"}} for each document of
 * data/member_counsel/ from www.backend.example/nominated_counsel, served under /files/; LibraryBookSearch
 * reads {shelf: {accession: {"title", "author"}}} from /library (data/member_library.csv).
 */
package stubserver;

import static stubserver.StubServer.csv;
import static stubserver.StubServer.dataBytes;
import static stubserver.StubServer.json;
import static stubserver.StubServer.route;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MemberRoutes {

    static final String[] EXMEMBER_KEYS = {"Cphone", "ID", "ID2", "Name", "Oadd", "Ophone", "Radd", "cadd", "cadd2", "cadd3",
            "cphone2", "cphone3", "email", "eno", "hno", "image", "info", "mobile", "oadd2", "ophone2", "radd2", "rphone", "rphone2"};

    static void register() {
        route("www.sample-bar.example", "/executiveCommittee", r -> {
            List<Map<String, String>> details = new ArrayList<>();
            for (Map<String, String> row : csv("member_committee.csv")) {
                Map<String, String> member = new LinkedHashMap<>();
                for (String key : EXMEMBER_KEYS) {
                    member.put(key, row.getOrDefault(key, ""));
                }
                member.put("image", "https://www.sample-bar.example/photos/" + row.get("ID") + ".png");
                details.add(member);
            }
            return json(Map.of("banner", "https://www.sample-bar.example/photos/banner.png", "details", details));
        });
        route("directory.example", "/member_directory", r -> {
            List<Map<String, String>> found = new ArrayList<>();
            for (Map<String, String> member : directory()) {
                if (member.get("Name").toLowerCase().contains(r.query.get("name").toLowerCase())) {
                    found.add(member);
                }
            }
            int offset = Math.min(Integer.parseInt(r.query.get("offset")), found.size());
            return json(Map.of("data", found.subList(offset, Math.min(offset + 100, found.size()))));
        });
        for (String host : new String[]{"www.sample-bar.example", "directory.example"}) {
            route(host, "/photos/", r -> new StubServer.Answer(200, "image/png", dataBytes("member_photo.png")));
        }
        route("www.backend.example", "/nominated_counsel", r -> {
            Map<String, Map<String, String>> documents = new LinkedHashMap<>();
            for (File file : StubServer.DIR.resolve("data/member_counsel").toFile().listFiles()) {
                documents.put(file.getName().replaceFirst("\\.pdf$", ""), Map.of("url", "https://www.backend.example/files/" + file.getName()));
            }
            return json(documents);
        });
        route("www.backend.example", "/files/", r -> new StubServer.Answer(200, "application/pdf",
                dataBytes("member_counsel/" + r.path.substring("/files/".length()))));
        route("www.backend.example", "/library", r -> {
            Map<String, Map<String, Map<String, String>>> shelves = new LinkedHashMap<>();
            for (Map<String, String> book : csv("member_library.csv")) {
                shelves.computeIfAbsent(book.get("shelf"), k -> new LinkedHashMap<>())
                        .put(book.get("accession"), Map.of("title", book.get("title"), "author", book.get("author")));
            }
            return json(shelves);
        });
    }

    /** The directory: each given name with each family name, sorted by name; the rest made up from its place. */
    static List<Map<String, String>> directory() throws Exception {
        List<Map<String, String>> rows = csv("member_directory.csv"), members = new ArrayList<>();
        for (Map<String, String> g : rows) {
            for (Map<String, String> f : rows) {
                String name = g.get("given") + " " + f.get("family"), n = String.valueOf(1000 + members.size());
                Map<String, String> m = new LinkedHashMap<>();
                for (String key : EXMEMBER_KEYS) {
                    m.put(key, "");
                }
                m.put("Name", name);
                m.put("eno", "D/" + n + "/2010");
                m.put("hno", n);
                m.put("mobile", "981000" + n);
                m.put("email", name.toLowerCase().replace(' ', '.') + "@mail.example");
                m.put("cadd", "Chamber " + n + " Lawyers Block");
                m.put("Cphone", "01123" + n);
                m.put("Radd", members.size() % 2 == 0 ? n + " Ridge Road" : "");
                m.put("image", "https://directory.example/photos/" + name + ".png");
                members.add(m);
            }
        }
        members.sort((a, b) -> a.get("Name").compareTo(b.get("Name")));
        return members;
    }
}
