/*
 * Stands in for the organisation's server behind the app's Retrofit interfaces (AsyncAPI, ConfigAPI,
 * ICBApi, APIDocuments, CheckListsAPI, UploadAPI, BackupApi), GET /Mobile/DownloadICBPhoto and the
 * site's root page. It answers from site-data.json and keeps what the app uploads in memory.
 *
 * ICB log entries get a Status by what made them: 0 start, 10 overview, 20/21/22 resource
 * added/changed/removed, 30 officers, 40 tactical mode, 80 tactical goals, 90 aide-memoire,
 * 3 note, 4 photo, 59 sketch (the app offers 4 and 59 for download), 2 stop. Times the server makes
 * are "/Date(<epoch ms>)/"; times the app sends are kept as sent.
 * InAttendance of appliances and fire-service staff is worked out from the resources of running ICBs.
 */
package sitehost;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Site {

    static final String DOMAIN = ".site-host.example";

    /** Ends a request with this status and message. */
    static final class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** A running or stopped ICB: the whiteboard as the app reads it, plus what only the server keeps. */
    private static final class Incident {
        JsonObject board;
        boolean stopped;
        JsonObject summary;
        String guid;
        final Map<Integer, SiteHost.Part> pictures = new HashMap<>();
    }

    /** A checklist run started with ControlIncident. */
    private static final class Event {
        int id;
        int scenarioId;
        String email;
        String guid;
        JsonObject start = new JsonObject();
        final JsonArray updates = new JsonArray();
        final JsonArray notes = new JsonArray();
        final Map<Integer, SiteHost.Part> photos = new LinkedHashMap<>();
        boolean stopped;
        String stoppedAt;
        String toEmail;
        String note;
        SiteHost.Part attachment;
    }

    private static final String[] BOARD_INTS = {"BAMainControl", "BAOfficer", "CommandSupportOfficer",
            "CommunicationsOfficer", "DecontaminationOfficer", "EquipamentOfficer", "FireInvestigationOfficer",
            "FoamOfficer", "HazmatOfficer", "HoldingAreaOfficer", "IncidentCommander", "IncidentTypeId",
            "OperationsCommander", "PressOfficer", "SafetyOfficer", "SalvageOfficer", "SectorCommander",
            "SectorCommander2", "SectorCommander3", "SectorCommander4", "StationId", "WaterOfficer"};
    private static final String[] BOARD_FLAGS = {"AdequateFiresources", "Ambulance", "ChemData", "ContainFire",
            "Council", "Decontamination", "Electricity", "Envirommental", "FireInvestigation", "Gardai", "Gas",
            "Hazmat", "InnerCordon", "OtherAgencies", "OuterCondon", "Photo", "Pollution", "PrimarySearch",
            "RiskUpdate", "Salvage", "SecondarySearch", "TracticalPlan", "Ventilation"};
    /** ICBOfficers query name -> whiteboard field. */
    private static final String[][] OFFICERS = {{"incidentCommanderId", "IncidentCommander"},
            {"operationsCommanderId", "OperationsCommander"}, {"sectorCommanderId", "SectorCommander"},
            {"sectorCommander2Id", "SectorCommander2"}, {"sectorCommander3Id", "SectorCommander3"},
            {"sectorCommander4Id", "SectorCommander4"}, {"commandSupportOfficerId", "CommandSupportOfficer"},
            {"safetyOfficerId", "SafetyOfficer"}, {"communicationsOfficerId", "CommunicationsOfficer"},
            {"waterOfficerId", "WaterOfficer"}, {"bAOfficerId", "BAOfficer"}, {"hazmatOfficerId", "HazmatOfficer"},
            {"decontaminationOfficerId", "DecontaminationOfficer"}, {"holdingAreaOfficerId", "HoldingAreaOfficer"},
            {"foamOfficerId", "FoamOfficer"}, {"pressOfficerId", "PressOfficer"}, {"BAMainControlId", "BAMainControl"},
            {"SalvageOfficerId", "SalvageOfficer"}, {"equipamentOfficerId", "EquipamentOfficer"},
            {"fireInvestigationId", "FireInvestigationOfficer"}};
    private static final String[] GOALS = {"ventilation", "containFire", "primarySearch", "secondarySearch",
            "innerCordon", "outerCondon", "envirommental", "riskUpdate", "salvage", "fireInvestigation",
            "adequateFiresources", "chemData", "decontamination", "tracticalPlan", "otherAgencies"};
    private static final String[] AIDE_MEMOIRE = {"gas", "electricity", "pollution", "ambulance", "gardai",
            "council", "photo", "hazmat"};
    private static final String[] TACTICAL_MODES = {"", "OFFENSIVE", "DEFENSIVE", "TRANSITIONAL"};

    private final JsonObject data;
    private final Set<String> hosts = new HashSet<>();
    private final int companyId;
    private final Map<String, Set<String>> authKeys = new HashMap<>();
    private final List<Incident> incidents = new ArrayList<>();
    private final List<Event> events = new ArrayList<>();
    private final Map<String, JsonArray> deviceInfo = new HashMap<>();
    private final Map<String, List<SiteHost.Part>> backups = new HashMap<>();
    private int lastId;

    Site(File file) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement s : data.getAsJsonArray("sites")) hosts.add(s.getAsString().toLowerCase() + DOMAIN);
        companyId = data.get("companyId").getAsInt();
        for (JsonElement e : data.getAsJsonArray("incidents")) {
            JsonObject seed = e.getAsJsonObject().deepCopy();
            Incident icb = new Incident();
            icb.stopped = seed.has("Stopped") && seed.remove("Stopped").getAsBoolean();
            icb.summary = seed.has("ICBSummary") ? seed.remove("ICBSummary").getAsJsonObject() : null;
            icb.board = board(seed);
            for (JsonElement x : icb.board.getAsJsonArray("ICBEntries")) { // a seeded photo/sketch: "Picture" holds its PNG in base64
                if (!x.getAsJsonObject().has("Picture")) continue;
                SiteHost.Part picture = new SiteHost.Part();
                picture.contentType = "image/png";
                picture.bytes = java.util.Base64.getDecoder().decode(x.getAsJsonObject().remove("Picture").getAsString());
                icb.pictures.put(x.getAsJsonObject().get("Id").getAsInt(), picture);
            }
            incidents.add(icb);
        }
        lastId = highestId(data);
    }

    boolean isKnownHost(String host) {
        return host != null && hosts.contains(host.toLowerCase());
    }

    static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("result", "error");
        o.addProperty("Message", message);
        return o;
    }

    // ------------------------------------------------------------------ dispatch

    synchronized SiteHost.Reply answer(SiteHost.Request r) {
        if ("/".equals(r.path)) {
            need(r, "GET");
            return SiteHost.Reply.text(200, "text/html; charset=utf-8",
                    "<!DOCTYPE html><html><head><title>Incident command</title></head><body><h1>Incident command</h1>"
                            + "<p>Site of company " + companyId + ". Use the mobile app to sign in.</p></body></html>");
        }
        if (!r.path.startsWith("/Mobile/")) throw new HttpError(404, "Not found: " + r.path);
        String name = r.path.substring("/Mobile/".length());
        if ("Auth".equals(name)) {
            need(r, "GET");
            return auth(r);
        }
        if ("UploadZip".equals(name)) {
            need(r, "POST");
            return uploadZip(r);
        }
        JsonObject user = user(r);
        // A test may make one endpoint fail as a broken server would: -Dsitehost.fail=<endpoint name>.
        if (name.equals(System.getProperty("sitehost.fail"))) throw new HttpError(500, "Server error");
        switch (name) {
            // ---- reference data (AsyncAPI, ConfigAPI, ICBApi)
            case "Appliances": need(r, "GET"); return ok(appliances());
            case "UserLogins": need(r, "GET"); return ok(userLogins());
            case "Contacts": need(r, "GET"); return ok(data.get("contacts"));
            case "Documents": need(r, "GET"); return ok(documents());
            case "FireServiceStaff": need(r, "GET"); return ok(fireServiceStaff());
            case "IncidentType": need(r, "GET"); return ok(data.get("incidentTypes"));
            case "Scripts": need(r, "GET"); return ok(scripts());
            case "Script": need(r, "GET"); return ok(script(intQ(r, "Id")));
            case "Social": need(r, "GET"); return ok(data.get("social"));
            case "Station": need(r, "GET"); return ok(data.get("stations"));
            case "Staff": need(r, "GET"); return ok(data.get("staff"));
            case "Suppliers": need(r, "GET"); return ok(suppliers());
            case "Teams": need(r, "GET"); return ok(data.get("teams"));
            case "ICB": need(r, "GET"); return ok(icbList(false));
            case "LatestStoppedICBs": need(r, "GET"); return ok(icbList(true));
            case "ICBbyID": need(r, "GET"); return ok(incident(intQ(r, "id")).board);
            case "StoppedICBSummary": need(r, "GET"); return ok(stoppedSummary(intQ(r, "id")));
            case "DownloadICBPhoto": need(r, "GET"); return icbPicture(r);
            case "DownloadDocument": need(r, "GET"); return downloadDocument(r);
            case "DeviceInformation": need(r, "POST"); return deviceInformation(r, user);
            // ---- ICB uploads (UploadAPI)
            case "ControlICB": need(r, "POST"); return controlIcb(r, user);
            case "ControlICBStop": need(r, "POST"); return controlIcbStop(r, user);
            case "ICBOverview": need(r, "POST"); return icbOverview(r, user);
            case "ICBOfficers": need(r, "POST"); return icbOfficers(r, user);
            case "ICBTacticalMode": need(r, "POST"); return icbTacticalMode(r, user);
            case "ICBTacticalGoal": need(r, "POST"); return icbFlags(r, user, GOALS, 80, "Tactical goals");
            case "ICBAideMemoire": need(r, "POST"); return icbFlags(r, user, AIDE_MEMOIRE, 90, "Aide-memoire");
            case "ICBDetails": need(r, "POST"); return icbDetails(r, user);
            case "ICBPhoto": need(r, "POST"); return icbPicture(r, user, 4);
            case "ICBSketch": need(r, "POST"); return icbPicture(r, user, 59);
            case "AddICBResource": need(r, "POST"); return icbResource(r, user, false);
            case "EditICBResource": need(r, "POST"); return icbResource(r, user, true);
            case "RemoveICBResource": need(r, "POST"); return removeIcbResource(r, user);
            // ---- checklists (UploadAPI, CheckListsAPI)
            case "ControlIncident": need(r, "POST"); return recorded(user, controlIncident(r, user));
            case "Update": need(r, "POST"); return recorded(user, updateEntry(r, user));
            case "UploadNote": need(r, "POST"); return recorded(user, uploadNote(r, user));
            case "UploadPhoto": need(r, "POST"); return recorded(user, uploadPhoto(r, user));
            case "ControlIncidentStop": need(r, "POST"); return recorded(user, controlIncidentStop(r, user, false));
            case "ControlIncidentStopWithEmail": need(r, "POST"); return recorded(user, controlIncidentStop(r, user, true));
            default: throw new HttpError(404, "Not found: " + r.path);
        }
    }

    private static void need(SiteHost.Request r, String method) {
        if (!method.equals(r.method)) throw new HttpError(405, r.method + " not allowed on " + r.path);
    }

    private static SiteHost.Reply ok(JsonElement json) {
        return SiteHost.Reply.json(200, json);
    }

    // ------------------------------------------------------------------ sign-in

    private SiteHost.Reply auth(SiteHost.Request r) {
        JsonObject u = find(data.getAsJsonArray("users"), "Email", r.q("email"));
        if (u == null || !u.get("Password").getAsString().equals(r.q("password")))
            throw new HttpError(401, "Wrong e-mail or password");
        String key = UUID.randomUUID().toString().replace("-", "");
        keysOf(u).add(key);
        JsonObject o = new JsonObject();
        o.addProperty("authkey", key);
        return ok(o);
    }

    private Set<String> keysOf(JsonObject user) {
        String email = user.get("Email").getAsString().toLowerCase();
        Set<String> keys = authKeys.get(email);
        if (keys == null) authKeys.put(email, keys = new HashSet<>());
        return keys;
    }

    /** The user whose e-mail and auth key the request carries; 401 otherwise. */
    private JsonObject user(SiteHost.Request r) {
        JsonObject u = find(data.getAsJsonArray("users"), "Email", r.q("email"));
        String code = r.q("authcode");
        if (u == null || code == null || !keysOf(u).contains(code)) throw new HttpError(401, "Authorization has been denied");
        return u;
    }

    private static JsonObject find(JsonArray list, String field, String value) {
        if (value == null) return null;
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && o.get(field).getAsString().equalsIgnoreCase(value)) return o;
        }
        return null;
    }

    private static JsonObject byId(JsonArray list, String idField, int id) {
        return find(list, idField, String.valueOf(id));
    }

    // ------------------------------------------------------------------ reference data

    private JsonArray appliances() {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("appliances")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            a.addProperty("InAttendance", attending("ApplianceId", a.get("Id").getAsInt()));
            out.add(a);
        }
        return out;
    }

    private JsonArray fireServiceStaff() {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("fireServiceStaff")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            int id = s.get("Id").getAsInt();
            s.addProperty("InAttendance", attending("SupervisorId", id) || attending("Riders", id));
            out.add(s);
        }
        return out;
    }

    /** Whether an appliance, supervisor or rider is on a resource of a running ICB. */
    private boolean attending(String field, int id) {
        for (Incident icb : incidents) {
            if (icb.stopped) continue;
            for (JsonElement e : icb.board.getAsJsonArray("ICBResource")) {
                JsonObject res = e.getAsJsonObject();
                if ("Riders".equals(field)) {
                    for (JsonElement rider : res.getAsJsonArray("Riders"))
                        if (rider.getAsJsonObject().get("Id").getAsInt() == id) return true;
                } else if (res.get(field).getAsInt() == id) return true;
            }
        }
        return false;
    }

    private JsonObject userLogins() {
        JsonArray logins = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject l = new JsonObject();
            l.add("Id", e.getAsJsonObject().get("Id"));
            l.add("Name", e.getAsJsonObject().get("Name"));
            logins.add(l);
        }
        JsonObject o = new JsonObject();
        o.add("logins", logins);
        return o;
    }

    private JsonObject documents() {
        JsonArray docs = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("documents")) {
            JsonObject d = e.getAsJsonObject().deepCopy();
            d.remove("Content");
            docs.add(d);
        }
        JsonObject o = new JsonObject();
        o.addProperty("_id", companyId);
        o.add("Documents", docs);
        return o;
    }

    private JsonArray suppliers() {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("suppliers")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            s.addProperty("numContacts", s.getAsJsonArray("Contacts").size());
            out.add(s);
        }
        return out;
    }

    private JsonObject scripts() {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("scripts")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            for (String f : new String[]{"Deleted", "DisplayType", "Id", "Title", "Type", "TypeIcon"}) o.add(f, s.get(f));
            o.addProperty("Num", s.getAsJsonArray("Entries").size());
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("Scripts", list);
        return o;
    }

    /** One script with its entries; contacts, supplier contacts and documents resolved from their ids. */
    private JsonObject script(int id) {
        JsonObject s = byId(data.getAsJsonArray("scripts"), "Id", id);
        if (s == null) throw new HttpError(404, "No script " + id);
        JsonObject o = new JsonObject();
        o.addProperty("CompanyId", companyId);
        o.add("CreatedAt", s.get("CreatedAt"));
        o.add("CreatedBy", s.get("CreatedBy"));
        o.add("Id", s.get("Id"));
        o.add("Title", s.get("Title"));
        JsonArray entries = new JsonArray();
        for (JsonElement e : s.getAsJsonArray("Entries")) {
            JsonObject entry = e.getAsJsonObject().deepCopy();
            JsonArray contacts = new JsonArray(), suppliers = new JsonArray(), docs = new JsonArray();
            for (JsonElement staffId : entry.remove("StaffIds").getAsJsonArray())
                contacts.add(staffContact(staffId.getAsInt()));
            for (JsonElement contactId : entry.remove("SupplierContactIds").getAsJsonArray())
                suppliers.add(supplierContact(contactId.getAsInt()));
            for (JsonElement docId : entry.remove("DocumentIds").getAsJsonArray()) {
                JsonObject d = byId(data.getAsJsonArray("documents"), "Id", docId.getAsInt()).deepCopy();
                d.remove("Content");
                docs.add(d);
            }
            entry.addProperty("scriptId", id);
            entry.add("Contacts", contacts);
            entry.add("Suppliers", suppliers);
            entry.add("Documents", docs);
            entries.add(entry);
        }
        o.add("Entries", entries);
        return o;
    }

    /** A staff member in the Contact shape: numbers of type 2 are mobiles, the others phones. */
    private JsonObject staffContact(int staffId) {
        JsonObject s = byId(data.getAsJsonArray("staff"), "Id", staffId);
        JsonObject c = new JsonObject();
        c.add("Email", s.get("Email"));
        c.add("Id", s.get("Id"));
        c.addProperty("Name", s.get("Name").getAsString() + " " + s.get("LastName").getAsString());
        c.add("Num", s.get("Num"));
        String mobile = "", phone = "";
        for (JsonElement n : s.getAsJsonArray("Num")) {
            JsonObject num = n.getAsJsonObject();
            if (num.get("type").getAsInt() == 2) { if (mobile.isEmpty()) mobile = num.get("dial").getAsString(); }
            else if (phone.isEmpty()) phone = num.get("dial").getAsString();
        }
        c.addProperty("mobile", mobile);
        c.addProperty("phone", phone);
        c.addProperty("supplierId", 0);
        return c;
    }

    private JsonObject supplierContact(int contactId) {
        for (JsonElement s : data.getAsJsonArray("suppliers")) {
            JsonObject c = byId(s.getAsJsonObject().getAsJsonArray("Contacts"), "Id", contactId);
            if (c != null) return c;
        }
        throw new HttpError(500, "No supplier contact " + contactId);
    }

    // ------------------------------------------------------------------ documents

    private SiteHost.Reply downloadDocument(SiteHost.Request r) {
        int id = intQ(r, "Id");
        JsonObject d = byId(data.getAsJsonArray("documents"), "Id", id);
        if (d == null || !d.has("Content") || d.get("Deleted").getAsBoolean()) throw new HttpError(404, "No document file " + id);
        byte[] all = d.get("Content").getAsString().getBytes(StandardCharsets.UTF_8);
        String type = d.get("ContentType").getAsString().isEmpty() ? "application/octet-stream" : d.get("ContentType").getAsString();
        SiteHost.Reply reply;
        if (r.range == null) {
            reply = new SiteHost.Reply(200, type, all);
        } else {
            long[] span = range(r.range, all.length);
            if (span == null) {
                reply = SiteHost.Reply.json(416, error("Range not satisfiable: " + r.range));
                reply.headers.put("Content-Range", "bytes */" + all.length);
                return reply;
            }
            byte[] part = new byte[(int) (span[1] - span[0] + 1)];
            System.arraycopy(all, (int) span[0], part, 0, part.length);
            reply = new SiteHost.Reply(206, type, part);
            reply.headers.put("Content-Range", "bytes " + span[0] + "-" + span[1] + "/" + all.length);
        }
        reply.headers.put("Accept-Ranges", "bytes");
        reply.headers.put("Content-Disposition", "attachment; filename=\"" + d.get("Filename").getAsString() + "\"");
        return reply;
    }

    /** "bytes=a-b", "bytes=a-" or "bytes=-n" over length bytes; null when it can't be satisfied. */
    private static long[] range(String header, long length) {
        String h = header.trim();
        if (!h.startsWith("bytes=") || h.contains(",")) throw new HttpError(400, "Unsupported Range: " + header);
        String spec = h.substring(6).trim();
        int dash = spec.indexOf('-');
        if (dash < 0) throw new HttpError(400, "Bad Range: " + header);
        try {
            String a = spec.substring(0, dash).trim(), b = spec.substring(dash + 1).trim();
            long first, last;
            if (a.isEmpty()) {
                first = Math.max(0, length - Long.parseLong(b));
                last = length - 1;
            } else {
                first = Long.parseLong(a);
                last = b.isEmpty() ? length - 1 : Math.min(Long.parseLong(b), length - 1);
            }
            return first >= length || first > last ? null : new long[]{first, last};
        } catch (NumberFormatException e) {
            throw new HttpError(400, "Bad Range: " + header);
        }
    }

    // ------------------------------------------------------------------ per-user uploads

    private SiteHost.Reply deviceInformation(SiteHost.Request r, JsonObject user) {
        JsonElement body = body(r);
        if (!body.isJsonObject()) throw new HttpError(400, "Device information must be a JSON object");
        String email = user.get("Email").getAsString().toLowerCase();
        JsonArray list = deviceInfo.get(email);
        if (list == null) deviceInfo.put(email, list = new JsonArray());
        JsonObject entry = body.getAsJsonObject().deepCopy();
        entry.addProperty("Received", now());
        list.add(entry);
        return ok(result("ok", -1));
    }

    /** BackupApi sends the recipients as toEmail and the auth key as body, with no email. */
    private SiteHost.Reply uploadZip(SiteHost.Request r) {
        String code = r.q("body");
        JsonObject owner = null;
        for (JsonElement e : data.getAsJsonArray("users"))
            if (code != null && keysOf(e.getAsJsonObject()).contains(code)) owner = e.getAsJsonObject();
        if (owner == null) throw new HttpError(401, "Authorization has been denied");
        if (r.parts.isEmpty()) throw new HttpError(400, "No file in the upload");
        String email = owner.get("Email").getAsString().toLowerCase();
        List<SiteHost.Part> list = backups.get(email);
        if (list == null) backups.put(email, list = new ArrayList<>());
        int id = newId();
        for (SiteHost.Part p : r.parts.values()) list.add(p);
        // What it now holds for the user, for a test in the same JVM to read.
        System.setProperty("sitehost.backups." + email, backups(owner).toString());
        JsonObject o = result("ok", id);
        o.addProperty("toEmail", r.q("toEmail"));
        return ok(o);
    }

    /** The zips stored for the user: file name and entry names of each. */
    private JsonArray backups(JsonObject user) {
        JsonArray out = new JsonArray();
        List<SiteHost.Part> list = backups.get(user.get("Email").getAsString().toLowerCase());
        if (list != null) for (SiteHost.Part p : list) {
            JsonObject o = new JsonObject();
            o.addProperty("filename", p.filename);
            JsonArray entries = new JsonArray();
            try (java.util.zip.ZipInputStream zip = new java.util.zip.ZipInputStream(new java.io.ByteArrayInputStream(p.bytes))) {
                for (java.util.zip.ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry()) entries.add(e.getName());
            } catch (IOException e) {
                throw new HttpError(500, "Broken zip: " + e.getMessage());
            }
            o.add("entries", entries);
            out.add(o);
        }
        return out;
    }

    // ------------------------------------------------------------------ ICBs

    /** A whiteboard with every field the app's WhiteBoardResponse reads. */
    private JsonObject board(JsonObject seed) {
        JsonObject b = seed;
        for (String f : BOARD_INTS) if (!b.has(f)) b.addProperty(f, -1);
        for (String f : BOARD_FLAGS) if (!b.has(f)) b.addProperty(f, false);
        for (String f : new String[]{"EndTime", "Location", "Name", "TimeOfCall", "TimeStarted"}) if (!b.has(f)) b.addProperty(f, "");
        for (String f : new String[]{"ICBEntries", "ICBResource", "Logons"}) if (!b.has(f)) b.add(f, new JsonArray());
        if (!b.has("Level")) b.addProperty("Level", 0);
        if (!b.has("TacticalMode")) b.addProperty("TacticalMode", 0);
        b.addProperty("CompanyId", companyId);
        int mode = b.get("TacticalMode").getAsInt();
        b.addProperty("TacticalModeName", mode >= 0 && mode < TACTICAL_MODES.length ? TACTICAL_MODES[mode] : "");
        return b;
    }

    private JsonObject icbList(boolean stopped) {
        JsonArray list = new JsonArray();
        List<Incident> chosen = new ArrayList<>();
        for (Incident icb : incidents) if (icb.stopped == stopped) chosen.add(icb);
        if (stopped) java.util.Collections.reverse(chosen); // latest stop first
        for (Incident icb : chosen) {
            JsonObject o = new JsonObject();
            o.add("Id", icb.board.get("Id"));
            o.add("Location", icb.board.get("Location"));
            o.addProperty("Station", name("stations", icb.board.get("StationId").getAsInt()));
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("_id", companyId);
        o.add("ICBs", list);
        return o;
    }

    private Incident incident(int id) {
        for (Incident icb : incidents) if (icb.board.get("Id").getAsInt() == id) return icb;
        throw new HttpError(404, "No ICB " + id);
    }

    /** The running ICB an upload is for. */
    private Incident running(SiteHost.Request r, String param) {
        Incident icb = incident(intQ(r, param));
        if (icb.stopped) throw new HttpError(409, "ICB " + icb.board.get("Id").getAsInt() + " is stopped");
        return icb;
    }

    private JsonObject stoppedSummary(int id) {
        Incident icb = incident(id);
        if (!icb.stopped) throw new HttpError(404, "ICB " + id + " is still running");
        JsonObject o = new JsonObject();
        o.add("icb", icb.board);
        o.add("ICBSummary", icb.summary == null ? JsonNull.INSTANCE : icb.summary);
        return o;
    }

    /** Adds a log entry by this user (and the user to the ICB's logons); returns the entry id. */
    private int log(Incident icb, JsonObject user, int status, String message, String oldValue, boolean photo) {
        JsonArray logons = icb.board.getAsJsonArray("Logons");
        if (byId(logons, "Id", user.get("Id").getAsInt()) == null) {
            JsonObject l = new JsonObject();
            l.add("Email", user.get("Email"));
            l.add("Id", user.get("Id"));
            l.add("Name", user.get("Name"));
            logons.add(l);
        }
        JsonObject e = new JsonObject();
        int id = newId();
        e.addProperty("Id", id);
        e.addProperty("Message", message);
        e.addProperty("OldValue", oldValue == null ? "" : oldValue);
        e.addProperty("Photo", photo ? 1 : 0);
        e.addProperty("Status", status);
        e.addProperty("Timestamp", now());
        e.add("User", user.get("Name"));
        icb.board.getAsJsonArray("ICBEntries").add(e);
        return id;
    }

    private SiteHost.Reply controlIcb(SiteHost.Request r, JsonObject user) {
        String guid = r.q("guID");
        for (Incident icb : incidents)
            if (guid != null && guid.equals(icb.guid)) return ok(icbId(icb)); // a retried upload
        Incident icb = new Incident();
        int id = newId();
        JsonObject b = new JsonObject();
        b.addProperty("Id", id);
        b.addProperty("Name", "ICB " + id);
        b.addProperty("Location", text(r, "location"));
        b.addProperty("TimeOfCall", text(r, "timeOfCall"));
        b.addProperty("TimeStarted", text(r, "timeStarted"));
        b.addProperty("StationId", known("stations", intQ(r, "stationID")));
        b.addProperty("IncidentCommander", known("fireServiceStaff", intQ(r, "incidentCommanderId")));
        icb.board = board(b);
        icb.guid = guid;
        incidents.add(icb);
        log(icb, user, 0, "Incident started at " + text(r, "location") + " (" + name("stations", b.get("StationId").getAsInt())
                + "), incident commander " + name("fireServiceStaff", b.get("IncidentCommander").getAsInt()), "", false);
        return ok(icbId(icb));
    }

    private static JsonObject icbId(Incident icb) {
        JsonObject o = new JsonObject();
        o.add("icbId", icb.board.get("Id"));
        return o;
    }

    private SiteHost.Reply controlIcbStop(SiteHost.Request r, JsonObject user) {
        Incident icb = incident(intQ(r, "icbId"));
        if (icb.stopped) return ok(icbId(icb)); // a retried upload
        if (r.q("incidentTypeId") != null && intQ(r, "incidentTypeId") > 0)
            icb.board.addProperty("IncidentTypeId", known("incidentTypes", intQ(r, "incidentTypeId")));
        JsonObject s = new JsonObject();
        s.addProperty("ICBSummaryReportId", newId());
        s.add("Author", user.get("Name"));
        String[][] questions = {{"isThereRequirement", "IsThereRequirement"}, {"isEquipmentAtOperational", "IsEquipmentAtOperational"},
                {"areColleaguesFitAndWell", "AreColleaguesFitAndWell"}, {"areThereAnyAccidents", "AreThereAnyAccidents"}};
        for (String[] q : questions) {
            s.addProperty(q[1], yes(r.q(q[0])));
            String comment = r.q(q[0] + "Comment");
            s.addProperty(q[1] + "Comment", comment == null ? "" : comment);
        }
        icb.summary = s;
        icb.stopped = true;
        icb.board.addProperty("EndTime", now());
        log(icb, user, 2, "Incident stopped", "", false);
        incidents.remove(icb);
        incidents.add(icb); // the list keeps stop order
        return ok(icbId(icb));
    }

    private SiteHost.Reply icbOverview(SiteHost.Request r, JsonObject user) {
        // The query form (postIcbOverview) or an IcbOverviewQueue JSON body (postIcbOverview1).
        JsonObject body = r.contentType.startsWith("application/json") ? body(r).getAsJsonObject() : new JsonObject();
        Incident icb = incident(pick(r, "icbId", body, "icbId"));
        if (icb.stopped) throw new HttpError(409, "ICB is stopped");
        JsonObject b = icb.board;
        String old = overview(b);
        b.addProperty("StationId", known("stations", pick(r, "stationID", body, "stationID")));
        b.addProperty("IncidentTypeId", known("incidentTypes", pick(r, "incidentTypeId", body, "incidenttypeID")));
        b.addProperty("IncidentCommander", known("fireServiceStaff", pick(r, "incidentCommanderId", body, "commanderID")));
        b.addProperty("CommandSupportOfficer", known("fireServiceStaff", pick(r, "commandSupportOfficerId", body, "supportOfficerID")));
        b.addProperty("Level", pick(r, "level", body, "level"));
        String location = r.q("location") != null ? r.q("location") : body.has("location") ? body.get("location").getAsString() : "";
        b.addProperty("Location", location);
        return ok(result("ok", log(icb, user, 10, "Overview: " + overview(b), old, false)));
    }

    private String overview(JsonObject b) {
        return name("incidentTypes", b.get("IncidentTypeId").getAsInt()) + " at " + b.get("Location").getAsString()
                + ", level " + b.get("Level").getAsInt() + ", " + name("stations", b.get("StationId").getAsInt())
                + ", IC " + name("fireServiceStaff", b.get("IncidentCommander").getAsInt())
                + ", CSO " + name("fireServiceStaff", b.get("CommandSupportOfficer").getAsInt());
    }

    private SiteHost.Reply icbOfficers(SiteHost.Request r, JsonObject user) {
        Incident icb = running(r, "icbId");
        StringBuilder changed = new StringBuilder(), old = new StringBuilder();
        for (String[] o : OFFICERS) {
            if (r.q(o[0]) == null) continue;
            int before = icb.board.get(o[1]).getAsInt(), after = known("fireServiceStaff", intQ(r, o[0]));
            if (before == after) continue;
            icb.board.addProperty(o[1], after);
            changed.append(changed.length() == 0 ? "" : ", ").append(o[1]).append(": ").append(name("fireServiceStaff", after));
            old.append(old.length() == 0 ? "" : ", ").append(o[1]).append(": ").append(name("fireServiceStaff", before));
        }
        return ok(result("ok", log(icb, user, 30, "Officers: " + (changed.length() == 0 ? "no change" : changed), old.toString(), false)));
    }

    private SiteHost.Reply icbTacticalMode(SiteHost.Request r, JsonObject user) {
        Incident icb = running(r, "icbId");
        int mode = intQ(r, "tacticalMode");
        if (mode < 1 || mode >= TACTICAL_MODES.length) throw new HttpError(400, "Unknown tactical mode " + mode);
        String old = icb.board.get("TacticalModeName").getAsString();
        icb.board.addProperty("TacticalMode", mode);
        icb.board.addProperty("TacticalModeName", TACTICAL_MODES[mode]);
        return ok(result("ok", log(icb, user, 40, "Tactical mode: " + TACTICAL_MODES[mode], old, false)));
    }

    /** Tactical goals and aide-memoire: "true"/"false" per query name, stored under the capitalised name. */
    private SiteHost.Reply icbFlags(SiteHost.Request r, JsonObject user, String[] names, int status, String title) {
        Incident icb = running(r, "icbId");
        StringBuilder done = new StringBuilder();
        for (String n : names) {
            if (r.q(n) == null) continue;
            String field = Character.toUpperCase(n.charAt(0)) + n.substring(1);
            boolean value = yes(r.q(n));
            icb.board.addProperty(field, value);
            if (value) done.append(done.length() == 0 ? "" : ", ").append(field);
        }
        return ok(result("ok", log(icb, user, status, title + ": " + (done.length() == 0 ? "none" : done), "", false)));
    }

    private SiteHost.Reply icbDetails(SiteHost.Request r, JsonObject user) {
        Incident icb = running(r, "icbId");
        String note = text(r, "note");
        if (note.trim().isEmpty()) throw new HttpError(400, "Empty note");
        return ok(result("ok", log(icb, user, 3, note, "", false)));
    }

    private SiteHost.Reply icbPicture(SiteHost.Request r, JsonObject user, int status) {
        Incident icb = running(r, "icbId");
        if (r.parts.isEmpty()) throw new HttpError(400, "No file in the upload");
        SiteHost.Part file = r.parts.values().iterator().next();
        String title = r.q("title") == null || r.q("title").trim().isEmpty() ? (status == 4 ? "Photo" : "Sketch") : r.q("title");
        int id = log(icb, user, status, title, "", true);
        icb.pictures.put(id, file);
        return ok(result("ok", id));
    }

    private SiteHost.Reply icbPicture(SiteHost.Request r) {
        Incident icb = incident(intQ(r, "icbId"));
        SiteHost.Part file = icb.pictures.get(intQ(r, "itemId"));
        if (file == null) throw new HttpError(404, "No picture " + r.q("itemId"));
        return new SiteHost.Reply(200, file.contentType.startsWith("image/") ? file.contentType : "image/jpeg", file.bytes);
    }

    private SiteHost.Reply icbResource(SiteHost.Request r, JsonObject user, boolean edit) {
        Incident icb = running(r, "icbId");
        JsonArray resources = icb.board.getAsJsonArray("ICBResource");
        JsonObject res;
        String old = "";
        if (edit) {
            res = byId(resources, "Id", intQ(r, "resId"));
            if (res == null) throw new HttpError(404, "No resource " + r.q("resId") + " on ICB " + r.q("icbId"));
            old = resource(res);
        } else {
            res = new JsonObject();
            res.addProperty("Id", newId());
        }
        int appliance = intQ(r, "applianceId");
        if (byId(data.getAsJsonArray("appliances"), "Id", appliance) == null) throw new HttpError(400, "Unknown appliance " + appliance);
        res.addProperty("StationId", known("stations", intQ(r, "stationID")));
        res.addProperty("LocationTaskCrew", text(r, "location"));
        res.addProperty("ApplianceId", appliance);
        res.addProperty("SupervisorId", known("fireServiceStaff", intQ(r, "supervisorId")));
        JsonArray riders = new JsonArray();
        for (String v : r.all("ridersId")) {
            for (String one : v.split(",")) {
                if (one.trim().isEmpty()) continue;
                JsonObject staff = byId(data.getAsJsonArray("fireServiceStaff"), "Id", number(one.trim(), "ridersId"));
                if (staff == null) throw new HttpError(400, "Unknown rider " + one);
                JsonObject rider = new JsonObject();
                rider.add("Id", staff.get("Id"));
                rider.add("RoleType", staff.get("RoleType"));
                rider.add("Name", staff.get("Name"));
                riders.add(rider);
            }
        }
        res.add("Riders", riders);
        if (!edit) resources.add(res);
        log(icb, user, edit ? 21 : 20, (edit ? "Resource changed: " : "Resource added: ") + resource(res), old, false);
        return ok(result("ok", res.get("Id").getAsInt()));
    }

    private String resource(JsonObject res) {
        StringBuilder s = new StringBuilder(name("appliances", res.get("ApplianceId").getAsInt()))
                .append(" (").append(name("stations", res.get("StationId").getAsInt())).append(") at ")
                .append(res.get("LocationTaskCrew").getAsString()).append(", supervisor ")
                .append(name("fireServiceStaff", res.get("SupervisorId").getAsInt()));
        for (JsonElement rider : res.getAsJsonArray("Riders")) s.append(" - ").append(rider.getAsJsonObject().get("Name").getAsString());
        return s.toString();
    }

    private SiteHost.Reply removeIcbResource(SiteHost.Request r, JsonObject user) {
        Incident icb = running(r, "icbId");
        JsonArray resources = icb.board.getAsJsonArray("ICBResource");
        JsonObject res = byId(resources, "Id", intQ(r, "resourceId"));
        if (res == null) throw new HttpError(404, "No resource " + r.q("resourceId") + " on ICB " + r.q("icbId"));
        resources.remove(res);
        log(icb, user, 22, "Resource removed: " + resource(res), resource(res), false);
        return ok(result("ok", res.get("Id").getAsInt()));
    }

    // ------------------------------------------------------------------ checklists

    private SiteHost.Reply controlIncident(SiteHost.Request r, JsonObject user) {
        String guid = r.q("guID");
        for (Event e : events)
            if (guid != null && guid.equals(e.guid) && e.email.equalsIgnoreCase(user.get("Email").getAsString()))
                return ok(eventId(e)); // a retried upload
        int scenario = intQ(r, "scenarioId");
        if (byId(data.getAsJsonArray("scripts"), "Id", scenario) == null) throw new HttpError(404, "No script " + scenario);
        Event e = new Event();
        e.id = newId();
        e.scenarioId = scenario;
        e.email = user.get("Email").getAsString();
        e.guid = guid;
        e.start.addProperty("StationId", known("stations", intQ(r, "StationId")));
        e.start.addProperty("InitiatorId", intQ(r, "InitiatorId"));
        e.start.addProperty("InitiatorName", r.q("initiatorName") == null ? "" : r.q("initiatorName"));
        e.start.addProperty("Location", text(r, "location"));
        e.start.addProperty("At", text(r, "at"));
        events.add(e);
        return ok(eventId(e));
    }

    /** After a checklist upload: the user's checklist events as the server now holds them, for a test in the same JVM to read. */
    private SiteHost.Reply recorded(JsonObject user, SiteHost.Reply reply) {
        String email = user.get("Email").getAsString().toLowerCase();
        JsonArray out = new JsonArray();
        for (Event e : events) {
            if (!e.email.equalsIgnoreCase(email)) continue;
            JsonObject o = e.start.deepCopy();
            o.addProperty("Id", e.id);
            o.addProperty("ScenarioId", e.scenarioId);
            o.add("Updates", e.updates);
            o.add("Notes", e.notes);
            o.addProperty("Photos", e.photos.size());
            o.addProperty("Stopped", e.stopped);
            o.addProperty("ToEmail", e.toEmail);
            o.addProperty("Note", e.note);
            out.add(o);
        }
        System.setProperty("sitehost.checklists." + email, out.toString());
        return reply;
    }

    private static JsonObject eventId(Event e) {
        JsonObject o = new JsonObject();
        o.addProperty("eventId", e.id);
        return o;
    }

    private Event event(int id, JsonObject user) {
        for (Event e : events)
            if (e.id == id && e.email.equalsIgnoreCase(user.get("Email").getAsString())) return e;
        throw new HttpError(404, "No checklist event " + id);
    }

    /** The entry must belong to the event's script. */
    private void entryOf(Event e, int entryId) {
        JsonObject script = byId(data.getAsJsonArray("scripts"), "Id", e.scenarioId);
        if (byId(script.getAsJsonArray("Entries"), "Id", entryId) == null)
            throw new HttpError(404, "Entry " + entryId + " is not in script " + e.scenarioId);
    }

    private SiteHost.Reply updateEntry(SiteHost.Request r, JsonObject user) {
        Event e = event(intQ(r, "evtId"), user);
        if (e.stopped) throw new HttpError(409, "Checklist event " + e.id + " is stopped");
        int entry = intQ(r, "entryId");
        entryOf(e, entry);
        String action = r.parts.containsKey("action") ? r.parts.get("action").text() : r.q("action");
        JsonObject u = new JsonObject();
        int id = newId();
        u.addProperty("Id", id);
        u.addProperty("EntryId", entry);
        u.addProperty("Action", number(action, "action"));
        u.addProperty("When", r.q("timeutc") != null ? r.q("timeutc") : text(r, "timutc"));
        u.addProperty("Note", r.q("note") == null ? "" : r.q("note"));
        u.addProperty("GuID", r.q("guID"));
        e.updates.add(u);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("result", "ok");
        return ok(o);
    }

    private SiteHost.Reply uploadNote(SiteHost.Request r, JsonObject user) {
        Event e = event(intQ(r, "eventId"), user);
        int entry = intQ(r, "scenarioId"); // the app sends the entry id under this name
        entryOf(e, entry);
        SiteHost.Part note = r.parts.get("note");
        if (note == null || note.text().trim().isEmpty()) throw new HttpError(400, "No note");
        JsonObject n = new JsonObject();
        int id = newId();
        n.addProperty("Id", id);
        n.addProperty("EntryId", entry);
        n.addProperty("Note", note.text());
        n.addProperty("When", text(r, "when"));
        n.addProperty("GuID", r.q("guID"));
        e.notes.add(n);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("noteId", id);
        return ok(o);
    }

    private SiteHost.Reply uploadPhoto(SiteHost.Request r, JsonObject user) {
        Event e = event(intQ(r, "eventId"), user);
        // The signature comes with entry 0: it belongs to the event, not to one of its steps.
        if (intQ(r, "scenarioId") != 0) entryOf(e, intQ(r, "scenarioId"));
        if (r.parts.isEmpty()) throw new HttpError(400, "No file in the upload");
        int id = newId();
        e.photos.put(id, r.parts.values().iterator().next());
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        return ok(o);
    }

    /**
     * UploadAPI sends eventId and ToEmail; CheckListsAPI's e-mail form sends toMail and no eventId, so
     * the user's open event of that script is the one stopped.
     */
    private SiteHost.Reply controlIncidentStop(SiteHost.Request r, JsonObject user, boolean withEmail) {
        Event e = null;
        if (r.q("eventId") != null) e = event(intQ(r, "eventId"), user);
        else {
            int scenario = intQ(r, "scenarioId");
            for (Event x : events)
                if (!x.stopped && x.scenarioId == scenario && x.email.equalsIgnoreCase(user.get("Email").getAsString())) e = x;
            if (e == null) throw new HttpError(404, "No open checklist event for script " + scenario);
        }
        if (e.scenarioId != intQ(r, "scenarioId")) throw new HttpError(400, "Event " + e.id + " is not for script " + r.q("scenarioId"));
        if (!e.stopped) {
            e.stopped = true;
            e.stoppedAt = text(r, "when");
            if (withEmail) {
                e.toEmail = r.q("ToEmail") != null ? r.q("ToEmail") : text(r, "toMail");
                SiteHost.Part note = r.parts.get("note");
                e.note = note != null ? note.text() : r.q("Note") == null ? "" : r.q("Note");
                e.attachment = r.parts.get("action");
            }
        }
        return ok(eventId(e));
    }

    // ------------------------------------------------------------------ helpers

    private int newId() {
        return ++lastId;
    }

    /** The highest "Id"/"_id"/ContactId number in the data, so new ids never clash with it. */
    private static int highestId(JsonElement e) {
        int max = 0;
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) max = Math.max(max, highestId(x));
        else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                if (f.getValue().isJsonPrimitive() && f.getValue().getAsJsonPrimitive().isNumber()
                        && (f.getKey().endsWith("Id") || f.getKey().equals("_id")))
                    max = Math.max(max, f.getValue().getAsInt());
                else max = Math.max(max, highestId(f.getValue()));
            }
        }
        return max;
    }

    private static String now() {
        return "/Date(" + System.currentTimeMillis() + ")/";
    }

    private static JsonObject result(String result, int id) {
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        if (id > 0) o.addProperty("Id", id);
        return o;
    }

    private static JsonElement body(SiteHost.Request r) {
        try {
            return JsonParser.parseString(new String(r.body, StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            throw new HttpError(400, "Body is not JSON");
        }
    }

    private static int number(String v, String param) {
        if (v == null) throw new HttpError(400, "Missing " + param);
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new HttpError(400, "Not a number: " + param + "=" + v);
        }
    }

    private static int intQ(SiteHost.Request r, String param) {
        return number(r.q(param), param);
    }

    private static String text(SiteHost.Request r, String param) {
        String v = r.q(param);
        if (v == null) throw new HttpError(400, "Missing " + param);
        return v;
    }

    /** A query value, else the same value from the JSON body. */
    private static int pick(SiteHost.Request r, String param, JsonObject body, String field) {
        if (r.q(param) != null) return intQ(r, param);
        if (body.has(field)) return body.get(field).getAsInt();
        throw new HttpError(400, "Missing " + param);
    }

    /** An id of that list, or -1 / 0 for "none"; anything else is refused. */
    private int known(String list, int id) {
        if (id <= 0) return -1;
        if (byId(data.getAsJsonArray(list), "Id", id) == null) throw new HttpError(400, "Unknown id " + id + " in " + list);
        return id;
    }

    private String name(String list, int id) {
        JsonObject o = id <= 0 ? null : byId(data.getAsJsonArray(list), "Id", id);
        return o == null ? "none" : o.get("Name").getAsString();
    }

    private static boolean yes(String v) {
        if (v == null) return false;
        String s = v.trim().toLowerCase();
        return s.equals("true") || s.equals("yes") || s.equals("y") || s.equals("1");
    }
}
