/*
 * Stand-in for the app's server (not part of the app): the route handlers of StandInServer, one
 * per key of me.dratadex.hodhodassistant.net.* ("section/key"). Error texts are the ones the app
 * looks for with contains(...) in the error body; "session expired" (HTTP 401) is the signal the
 * app reacts to by logging out, except users.checkUser, which answers "invalid account session"
 * with HTTP 200 as the app expects. Handlers run under StandInServer.lock.
 */
package server;

import com.google.gson.*;

import java.util.*;
import java.util.regex.Pattern;

import phone.SmsInbox;

import static server.StandInServer.*;

final class Routes {
    static final Pattern PHONE = Pattern.compile("^09[012349]\\d{8}$");
    static final Pattern USERNAME = Pattern.compile("^(?=.{4,20}$)(?![_.])(?!.*[_.]{2})[a-zA-Z0-9_\\.]+(?<![_.])$");

    private final StandInServer s;

    Routes(StandInServer s) {
        this.s = s;
    }

    Map<String, Route> table() {
        Map<String, Route> m = new LinkedHashMap<>();
        m.put("conf/checkForUpdate", this::checkForUpdate);
        m.put("users/readTownAndCats", this::readTownAndCats);
        m.put("users/checkUser", this::checkUser);
        m.put("users/login", this::login);
        m.put("users/createAccount", this::createAccount);
        m.put("users/logout", this::logout);
        m.put("otp/sendOtp", this::sendOtp);
        m.put("otp/verifyOptCode", this::verifyOptCode);
        m.put("lands/readLands", this::readLands);
        m.put("lands/createLand", r -> saveLand(r, false));
        m.put("lands/updateLand", r -> saveLand(r, true));
        m.put("lands/removeLand", this::removeLand);
        m.put("pollReg/registerLand", this::registerLand);
        m.put("pollReg/voteSurvey", this::voteSurvey);
        m.put("news/read", this::readNews);
        m.put("news/create", this::createNews);
        m.put("news/delete", this::deleteNews);
        m.put("garbage/readAgentHistory", this::readAgentHistory);
        m.put("garbage/readCompanyList", this::readCompanyList);
        m.put("garbage/create", this::createGarbage);
        m.put("garbage/delete", this::deleteGarbage);
        m.put("exitBill/readExitBills", this::readExitBills);
        m.put("exitBill/readRecentAccepts", this::readRecentAccepts);
        m.put("exitBill/acceptExitBill", this::acceptExitBill);
        m.put("safety/readCompanies", this::safetyCompanies);
        m.put("safety/readSafetyItems", this::readSafetyItems);
        m.put("safety/searchCompany", this::searchSafety);
        m.put("safety/findCompanySafety", this::findCompanySafety);
        m.put("safety/updateOrCreateSafety", this::updateOrCreateSafety);
        m.put("register/readCompanies", this::readCompanies);
        m.put("register/create", this::createCompany);
        m.put("register/findLand", this::findLand);
        m.put("register/findLandByCompanyId", this::findLandByCompanyId);
        m.put("register/changeLand", this::changeLand);
        m.put("register/updateCompanyName", this::updateCompanyName);
        m.put("register/updateCompanyContact", this::updateCompanyContact);
        m.put("register/updateCompanyState", this::updateCompanyState);
        m.put("register/updateEnergyUsage", this::updateEnergyUsage);
        return m;   // conf.userRoute / conf.passRoute are the Basic-auth pair, not routes
    }

    // ---- conf, users, otp ---------------------------------------------------------------------

    Object checkForUpdate(Req r) throws Fail {
        int code = r.num(0, "versionCode");
        int type = r.num(1, "type");
        return array(newest(s.where("versions", v -> lng(v, "type") == type && lng(v, "versionCode") > code), v -> lng(v, "versionCode")));
    }

    Object readTownAndCats(Req r) {
        return o("towns", array(s.all("towns")), "categories", array(s.all("categories")));
    }

    Object checkUser(Req r) {
        String phone = r.header("phone");
        String session = r.header("session");
        String deviceId = r.opt("", "deviceId");
        JsonObject u = phone == null ? null : s.first("users", "phone", phone);
        JsonObject d = u == null ? null : device(u, deviceId);
        if (d == null || bool(u, "blocked") || session == null || session.isEmpty() || !session.equals(str(d, "session"))) {
            return "invalid account session";
        }
        return publicUser(u, deviceId);
    }

    Object login(Req r) throws Fail {
        String phone = r.need("phone");
        String deviceId = r.need("deviceId");
        JsonObject u = s.first("users", "phone", phone);
        if (u == null) throw new Fail(404, "this phone not found in services");
        if (bool(u, "blocked")) throw new Fail(403, "this account is blocked");
        Long at = s.verified.remove(phone);
        if (at == null || now() - at > OTP_TTL) throw new Fail(403, "code or phone not verified");
        s.openDevice(u, deviceId, r.opt("", "deviceName"), r.remote);
        return o("hasMainAccount", s.first("accounts", "phone", phone) != null, "account", publicUser(u, deviceId));
    }

    Object createAccount(Req r) throws Fail {
        JsonObject in = r.json("inputData");
        String phone = str(in, "phone");
        String name = str(in, "name").replace('\u200c', ' ').trim();
        String username = str(in, "username").trim();
        JsonObject cond = obj(in, "condition");
        JsonObject u = s.first("users", "phone", phone);
        if (u == null) throw new Fail(404, "this phone not found in services");
        JsonObject d = device(u, str(cond, "deviceId"));
        if (d == null || str(d, "session").isEmpty()) throw new Fail(401, "session expired");
        if (s.first("accounts", "phone", phone) != null) throw new Fail(409, "a user exist with this phone");
        if (name.length() <= 3) throw new Fail(400, "name is not valid");
        if (!USERNAME.matcher(username).matches()) throw new Fail(400, "username is not valid");
        if (!s.where("accounts", a -> str(a, "username").equalsIgnoreCase(username)).isEmpty()) throw new Fail(409, "username not available");
        JsonObject c = o("blocked", false, "deviceName", str(cond, "deviceName"), "deviceId", str(cond, "deviceId"),
                "loginTime", now(), "session", str(d, "session"), "ipAddress", r.remote);
        JsonObject a = o("_id", s.newId(), "name", name, "username", username, "phone", phone, "companyId", "", "condition", c);
        s.all("accounts").add(a);
        return a;
    }

    Object logout(Req r) throws Fail {
        JsonObject u = s.user(r, null);
        arr(u, "devices").remove(deviceBySession(u, r.header("session")));
        return "ok";
    }

    Object sendOtp(Req r) throws Fail {
        String phone = r.need("phoneNumber", "phone");
        if (!PHONE.matcher(phone).matches()) throw new Fail(400, "phone number is not valid");
        Object[] last = s.sms.get(phone);
        if (last != null && now() - (Long) last[1] < OTP_RESEND) throw new Fail(429, "wait before sending a new code");
        String code = s.otpCode();
        s.otps.put(phone, new Object[] {code, now()});
        s.lastOtps.put(phone, code);
        sendSms(phone, "<#> کد تایید شما در دستیار شهرک: " + code + "\n" + r.opt("", "appHash"));
        return "code sent";
    }

    /**
     * The SMS stand-in: keeps the text for the tests, writes it to the log (stdout) and hands it to
     * the phone the app runs on (phone.SmsInbox, the same process).
     */
    void sendSms(String phone, String text) {
        s.sms.put(phone, new Object[] {text, now()});
        System.out.println("[stand-in SMS] to " + phone + ": " + text.replace("\n", " | "));
        SmsInbox.receive(text);
    }

    Object verifyOptCode(Req r) throws Fail {
        String phone = r.opt("", "phoneNumber", "phone");
        String code = r.opt("", "code", "otpCode", "otp", "verifyCode");
        Object[] sent = s.otps.get(phone);
        if (sent == null || now() - (Long) sent[1] > OTP_TTL || !sent[0].equals(code)) {
            throw new Fail(400, "code or phone not verified");
        }
        s.otps.remove(phone);
        s.verified.put(phone, now());
        return "code verified";
    }

    // ---- lands (role 37) -----------------------------------------------------------------------

    Object readLands(Req r) throws Fail {
        JsonObject u = s.user(r, "lands");
        String town = r.opt(str(u, "townId"), "townId");
        String q = r.opt("", "searchKeyword", "filterName", "search", "keyword");
        return page(r, s.where("lands", l -> str(l, "townId").equals(town)
                && (q.isEmpty() || has(str(l, "ownerName"), q) || has(str(l, "ownerPhone"), q) || has(str(l, "codeId"), q))));
    }

    Object saveLand(Req r, boolean update) throws Fail {
        s.user(r, "lands");
        JsonObject in = r.json("inputData");
        JsonObject land = update ? s.byId("lands", str(in, "_id")) : null;
        if (update && land == null) throw new Fail(404, "land not found");
        String town = update ? str(land, "townId") : str(in, "townId");
        if (s.byId("towns", town) == null) throw new Fail(400, "town not exist");
        if (activePoll(town)) throw new Fail(409, "this town is already have an active poll");
        String ownerName = str(in, "ownerName").trim();
        String ownerPhone = str(in, "ownerPhone").replace(" ", "");
        String codeId = str(in, "codeId").trim();
        double meterage;
        JsonObject energy = new JsonObject();
        try {
            meterage = Double.parseDouble(text(in, "meterage").isEmpty() ? "0" : text(in, "meterage"));
            for (String k : new String[] {"electricity", "water", "gas"}) {
                String v = text(in, "energy." + k);
                energy.addProperty(k, v.isEmpty() ? 0 : Double.parseDouble(v));
            }
        } catch (NumberFormatException e) {
            throw new Fail(400, "inputData is not valid");
        }
        if (ownerName.length() < 3) throw new Fail(400, "ownerName is not valid");
        if (!PHONE.matcher(ownerPhone).matches()) throw new Fail(400, "ownerPhone is not valid");
        if (meterage < 10) throw new Fail(400, "meterage is not valid");
        if (codeId.length() < 8) throw new Fail(400, "codeId is not valid");
        JsonObject same = landByCode(town, codeId);
        if (same != null && same != land) throw new Fail(409, "codeId exist in this town");
        JsonArray location = in.has("location") && in.get("location").isJsonArray() ? in.getAsJsonArray("location") : new JsonArray();
        if (location.size() != 0 && location.size() != 2) throw new Fail(400, "location is not valid");
        if (land == null) s.all("lands").add(0, land = o("_id", s.newId(), "townId", town));
        land.addProperty("ownerName", ownerName);
        land.addProperty("ownerPhone", ownerPhone);
        land.addProperty("meterage", meterage);
        land.addProperty("codeId", codeId);
        land.add("location", location.deepCopy());
        land.add("energy", energy);
        return land;
    }

    Object removeLand(Req r) throws Fail {
        s.user(r, "lands");
        JsonObject land = s.byId("lands", r.need("landId"));
        String town = r.opt(null, "townId");
        if (land == null || (town != null && !town.equals(str(land, "townId")))) throw new Fail(404, "land not found");
        if (activePoll(str(land, "townId"))) throw new Fail(409, "this town is already have an active poll");
        JsonObject company = s.first("companies", "landId", str(land, "_id"));
        if (company != null) {
            throw new Fail(409, o("message", "company exist with this land", "companyName", pick(company, "companyName.persian")).toString());
        }
        s.all("lands").remove(land);
        return "ok";
    }

    boolean activePoll(String town) {
        return !s.where("polls", p -> str(p, "townId").equals(town) && !bool(p, "canceled") && lng(p, "endPollTime") > now()).isEmpty();
    }

    // ---- poll registration and voting (role 35) -------------------------------------------------

    /** The poll, checked in the order of the app's messages (not found, canceled, finished). */
    JsonObject poll(JsonObject u, String pollId) throws Fail {
        JsonObject p = s.byId("polls", pollId);
        if (p == null || !str(p, "townId").equals(str(u, "townId"))) throw new Fail(404, "poll not found");
        if (bool(p, "canceled")) throw new Fail(410, "this poll canceled");
        if (lng(p, "endPollTime") < now()) throw new Fail(410, "this poll has been finished");
        return p;
    }

    /** The item of the collection whose two fields have these values, else null. */
    JsonObject find(String collection, String k1, String v1, String k2, String v2) {
        List<JsonObject> l = s.where(collection, o -> str(o, k1).equals(v1) && str(o, k2).equals(v2));
        return l.isEmpty() ? null : l.get(0);
    }

    Object registerLand(Req r) throws Fail {
        JsonObject u = s.user(r, "pollReg");
        JsonObject p = poll(u, r.need("pollId"));
        JsonObject land = s.byId("lands", r.need("landId"));
        if (land == null) throw new Fail(404, "land not exist");
        if (!str(land, "townId").equals(str(p, "townId"))) throw new Fail(403, "this land not have permission reg to this poll");
        String landId = str(land, "_id");
        boolean already = find("registrations", "pollId", str(p, "_id"), "landId", landId) != null;
        if (!already) {
            s.all("registrations").add(o("_id", s.newId(), "landId", landId, "pollId", str(p, "_id"), "sharesCount", 1, "date", now()));
        }
        JsonObject res = o("landOwnerName", str(land, "ownerName"), "landCodeId", str(land, "codeId"), "townId", str(p, "townId"),
                "pollDate", lng(p, "canVoteTime"), "state", already ? "this land already registered to poll" : "land registered to poll",
                "surveys", null);   // null while voting is not open yet: identity check only
        if (now() >= lng(p, "canVoteTime")) {
            JsonArray surveys = new JsonArray();
            for (JsonObject sv : s.where("surveys", sv -> str(sv, "pollId").equals(str(p, "_id")))) {
                JsonObject c = sv.deepCopy();
                JsonObject v = find("votes", "surveyId", str(sv, "_id"), "landId", landId);
                c.add("voted", v == null ? JsonNull.INSTANCE : v);
                surveys.add(c);
            }
            res.add("surveys", surveys);
        }
        return res;
    }

    Object voteSurvey(Req r) throws Fail {
        JsonObject u = s.user(r, "pollReg");
        JsonObject p = poll(u, r.need("pollId"));
        if (now() < lng(p, "canVoteTime")) throw new Fail(403, "this poll not have voting access");
        String landId = r.need("landId");
        JsonObject g = find("registrations", "pollId", str(p, "_id"), "landId", landId);
        if (g == null) throw new Fail(403, "this land is not register to this poll");
        JsonObject survey = s.byId("surveys", r.need("surveyId"));
        if (survey == null || !str(survey, "pollId").equals(str(p, "_id"))) throw new Fail(404, "survey not found");
        if (find("votes", "surveyId", str(survey, "_id"), "landId", landId) != null) throw new Fail(409, "this land already voted this survey");
        JsonArray chosen;
        try {
            chosen = JsonParser.parseString(r.need("voteOptions")).getAsJsonArray();
            for (JsonElement id : chosen) id.getAsJsonPrimitive();
        } catch (RuntimeException e) {
            throw new Fail(400, "voteOptions is not a JSON array");
        }
        int max = lng(survey, "type") == 0 ? (int) Math.max(1, lng(survey, "maxChoice")) : 1;
        List<JsonObject> options = new ArrayList<>();
        for (JsonElement id : chosen) {
            JsonObject found = null;
            for (JsonElement o : arr(survey, "options")) {
                if (str(o.getAsJsonObject(), "_id").equals(id.getAsString())) found = o.getAsJsonObject();
            }
            if (found == null || options.contains(found)) throw new Fail(400, "vote options are not valid");
            options.add(found);
        }
        if (options.isEmpty() || options.size() > max) throw new Fail(400, "vote options are not valid");
        for (JsonObject o : options) {
            o.addProperty("votes", lng(o, "votes") + 1);
            o.addProperty("count", lng(o, "count") + Math.max(1, lng(g, "sharesCount")));
        }
        JsonObject v = o("_id", s.newId(), "pollId", str(p, "_id"), "surveyId", str(survey, "_id"), "landId", landId,
                "votes", chosen.deepCopy(), "date", now());
        s.all("votes").add(v);
        return o("data", v);
    }

    // ---- news (role 30) --------------------------------------------------------------------------

    /** Keeps the uploaded file part inputImage and gives its path (answers carry it as a full URL). */
    String image(Req r, String name) throws Fail {
        byte[] image = r.file("inputImage");
        if (image == null || image.length == 0) throw new Fail(400, "inputImage is required");
        s.files.put(name + ".jpg", image);
        return "/files/" + name + ".jpg";
    }

    Object readNews(Req r) throws Fail {
        s.user(r, "news");
        return page(r, newest(new ArrayList<>(s.all("news")), n -> lng(n, "date")));
    }

    Object createNews(Req r) throws Fail {
        if (!s.basicAuth().equals(r.header("Authorization"))) throw new Fail(401, "unauthorized");
        s.user(r, "news");
        String title = r.need("title");
        String description = r.need("description");
        if (title.length() < 6) throw new Fail(400, "title is too short");
        if (description.length() < 30) throw new Fail(400, "description is too short");
        String id = s.newId();
        JsonObject n = o("_id", id, "title", title, "description", description, "cover", image(r, "news-" + id), "date", now());
        s.all("news").add(0, n);
        return n;
    }

    Object deleteNews(Req r) throws Fail {
        s.user(r, "news");
        JsonObject n = s.byId("news", r.need("newsId"));
        if (n == null) throw new Fail(404, "news not found");
        s.all("news").remove(n);
        if (str(n, "cover").startsWith("/files/")) s.files.remove(str(n, "cover").substring(7));
        return "ok";
    }

    // ---- garbage (role 31) -----------------------------------------------------------------------

    Object readAgentHistory(Req r) throws Fail {
        JsonObject u = s.user(r, "garbage");
        String userId = r.need("userId");
        return page(r, newest(s.where("garbage", g -> str(g, "agentUserId").equals(userId) && str(g, "townId").equals(str(u, "townId"))),
                g -> lng(obj(g, "date"), "date")));
    }

    Object readCompanyList(Req r) throws Fail {
        JsonObject u = s.user(r, "garbage");
        String q = r.opt("", "searchKeyword", "filterName", "search");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : townCompanies(r.opt(str(u, "townId"), "townId"), q)) {
            out.add(o("_id", str(c, "_id"), "companyName", obj(c, "companyName")));
        }
        return page(r, out);
    }

    Object createGarbage(Req r) throws Fail {
        JsonObject u = s.user(r, "garbage");
        JsonObject in = input(r);
        JsonObject c = companyInTown(u, pick(in, "companyId"));
        int weight;
        long amount;
        try {
            weight = Integer.parseInt(String.valueOf(pick(in, "weight")).trim());
            String a = pick(in, "amount");
            amount = a == null || a.trim().isEmpty() ? 0 : Long.parseLong(a.trim());
        } catch (NumberFormatException e) {
            throw new Fail(400, "weight or amount is not valid");
        }
        if (weight <= 0 || amount < 0) throw new Fail(400, "weight or amount is not valid");
        JsonObject g = o("_id", s.newId(), "companyId", str(c, "_id"), "companyName", pick(c, "companyName.persian"),
                "townId", str(u, "townId"), "agentUserId", str(u, "_id"), "weight", weight, "amount", amount,
                "date", modelDate(now()));
        s.all("garbage").add(0, g);
        return g;
    }

    Object deleteGarbage(Req r) throws Fail {
        JsonObject u = s.user(r, "garbage");
        String userId = r.need("userId");
        JsonObject g = s.byId("garbage", r.need("itemId"));
        if (g == null) throw new Fail(404, "item not found");
        if (!userId.equals(str(u, "_id")) || !str(g, "agentUserId").equals(userId)) {
            throw new Fail(403, "this item not permission to remove it");
        }
        s.all("garbage").remove(g);
        return "ok";
    }

    // ---- exit bills (role 33) --------------------------------------------------------------------

    Object readExitBills(Req r) throws Fail {
        JsonObject u = s.user(r, "exitBill");
        String town = r.opt(str(u, "townId"), "townId");
        String q = r.opt("", "searchKeyword");
        List<JsonObject> out = s.where("exitBills", b -> !bool(b, "accepted") && str(b, "townId").equals(town) && (q.isEmpty()
                || has(str(b, "code"), q) || has(str(b, "plaque"), q) || has(str(b, "driverName"), q)
                || has(str(b, "driverPhone"), q) || has(str(b, "companyName"), q) || has(str(b, "carModel"), q)));
        return page(r, newest(out, b -> lng(obj(b, "date"), "date")));
    }

    Object readRecentAccepts(Req r) throws Fail {
        JsonObject u = s.user(r, "exitBill");
        List<JsonObject> out = s.where("exitBills", b -> bool(b, "accepted") && str(b, "townId").equals(str(u, "townId")));
        return array(newest(out, b -> lng(b, "acceptedDate")).subList(0, Math.min(20, out.size())));
    }

    Object acceptExitBill(Req r) throws Fail {
        JsonObject u = s.user(r, "exitBill");
        JsonObject b = s.byId("exitBills", r.need("billId"));
        if (b == null || !str(b, "townId").equals(str(u, "townId"))) throw new Fail(404, "item not found");
        if (bool(b, "accepted") || lng(b, "expire") < now()) throw new Fail(410, "this item has expired");
        b.addProperty("accepted", true);
        b.addProperty("acceptedDate", now());
        return "ok";
    }

    // ---- safety (role 32) ------------------------------------------------------------------------

    JsonObject lite(String companyId, String companyName, JsonObject rec) {
        JsonObject res = o("_id", rec != null ? str(rec, "_id") : companyId, "companyId", companyId, "companyName", companyName);
        for (String k : new String[] {"state", "date", "safety", "requestDate"}) {
            res.add(k, rec != null && rec.has(k) ? rec.get(k) : JsonNull.INSTANCE);
        }
        return res;
    }

    Object safetyCompanies(Req r) throws Fail {
        JsonObject u = s.user(r, "safety");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : townCompanies(r.opt(str(u, "townId"), "townId"), "")) {
            JsonObject rec = s.first("safety", "companyId", str(c, "_id"));
            if (rec == null || lng(rec, "state") != 20) out.add(lite(str(c, "_id"), pick(c, "companyName.persian"), rec));
        }
        return page(r, out);
    }

    Object readSafetyItems(Req r) throws Fail {
        JsonObject u = s.user(r, "safety");
        String town = r.opt(str(u, "townId"), "townId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : s.where("safety", x -> lng(x, "state") == 20 && str(x, "townId").equals(town))) {
            out.add(lite(str(rec, "companyId"), str(rec, "companyName"), rec));
        }
        return page(r, newest(out, x -> lng(x, "date")));
    }

    Object searchSafety(Req r) throws Fail {
        JsonObject u = s.user(r, "safety");
        String q = r.need("searchKeyword", "filterName", "search", "keyword", "companyName");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : townCompanies(r.opt(str(u, "townId"), "townId"), q)) {
            out.add(lite(str(c, "_id"), pick(c, "companyName.persian"), s.first("safety", "companyId", str(c, "_id"))));
        }
        return page(r, out);
    }

    Object findCompanySafety(Req r) throws Fail {
        JsonObject u = s.user(r, "safety");
        JsonObject c = companyInTown(u, r.need("companyId"));
        JsonObject rec = s.first("safety", "companyId", str(c, "_id"));
        if (rec != null) return rec;
        // no form yet: a new one to fill in
        return o("companyId", str(c, "_id"), "townId", str(u, "townId"), "companyName", pick(c, "companyName.persian"), "state", 10);
    }

    Object updateOrCreateSafety(Req r) throws Fail {
        JsonObject u = s.user(r, "safety");
        JsonObject c = companyInTown(u, r.need("companyId"));
        JsonObject in = r.json("inputData");
        String phone = str(in, "officerPhone").replace(" ", "");
        if (!phone.isEmpty() && !PHONE.matcher(phone).matches()) throw new Fail(400, "officerPhone is not valid");
        JsonObject old = s.first("safety", "companyId", str(c, "_id"));
        JsonObject rec = in.deepCopy();
        JsonObject fixed = o("_id", old != null ? str(old, "_id") : s.newId(), "companyId", str(c, "_id"), "townId", str(u, "townId"),
                "companyName", pick(c, "companyName.persian"), "agentUser", r.opt(str(u, "_id"), "userAgentId"), "officerPhone", phone,
                "state", 20, "date", now(), "requestDate", old != null ? lng(old, "requestDate") : lng(in, "requestDate"),
                "dangerRank", Math.max(0, lng(in, "dangerRank")));
        for (Map.Entry<String, JsonElement> e : fixed.entrySet()) rec.add(e.getKey(), e.getValue());
        rec.addProperty("safety", score(rec));
        if (old != null) s.all("safety").set(s.all("safety").indexOf(old), rec);
        else s.all("safety").add(0, rec);
        return rec;
    }

    /** Share (0-100) of the checked items e1..eN over the sections that are enabled or always on. */
    static double score(JsonObject rec) {
        int yes = 0, total = 0;
        for (Map.Entry<String, JsonElement> e : rec.entrySet()) {
            if (!e.getValue().isJsonObject()) continue;
            JsonObject section = e.getValue().getAsJsonObject();
            if (section.has("enable") && !bool(section, "enable")) continue;
            for (Map.Entry<String, JsonElement> f : section.entrySet()) {
                if (!f.getKey().matches("e\\d+")) continue;
                total++;
                if (bool(section, f.getKey())) yes++;
            }
        }
        return total == 0 ? 0 : Math.round(1000.0 * yes / total) / 10.0;
    }

    // ---- companies (role 34) ----------------------------------------------------------------------

    List<JsonObject> townCompanies(String town, String q) {
        return s.where("companies", c -> town.equals(pick(c, "address.industrialTown._id"))
                && (q.isEmpty() || has(text(c, "companyName.persian"), q) || has(text(c, "companyName.english"), q)));
    }

    JsonObject companyInTown(JsonObject u, String companyId) throws Fail {
        JsonObject c = companyId == null ? null : s.byId("companies", companyId);
        if (c == null || !str(u, "townId").equals(pick(c, "address.industrialTown._id"))) {
            throw new Fail(404, "company not found for this town");
        }
        return c;
    }

    /** inputData (a JSON object) when sent, plus the plain form fields it lacks. */
    static JsonObject input(Req r) throws Fail {
        JsonObject in = r.p("inputData") == null ? new JsonObject() : r.json("inputData");
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (!in.has(e.getKey()) && !e.getKey().equals("inputData")) in.addProperty(e.getKey(), e.getValue());
        }
        return in;
    }

    static String text(JsonObject in, String... paths) {
        String v = pick(in, paths);
        return v == null ? "" : v.trim();
    }

    static void set(JsonObject target, String key, String value) {
        if (value != null) target.addProperty(key, value.trim());
    }

    /** A list given as a JSON array or as comma-separated text. */
    static JsonArray list(String value) {
        JsonArray a = new JsonArray();
        if (value == null || value.trim().isEmpty()) return a;
        try {
            return JsonParser.parseString(value).getAsJsonArray();
        } catch (RuntimeException e) {
            for (String part : value.split(",")) if (!part.trim().isEmpty()) a.add(part.trim());
            return a;
        }
    }

    Object readCompanies(Req r) throws Fail {
        JsonObject u = s.user(r, "register");
        return page(r, townCompanies(r.opt(str(u, "townId"), "townId"), r.opt("", "filterName", "searchKeyword")));
    }

    Object createCompany(Req r) throws Fail {
        JsonObject u = s.user(r, "register");
        JsonObject in = input(r);
        String townId = pick(in, "townId", "address.industrialTown._id");
        JsonObject town = s.byId("towns", townId == null ? str(u, "townId") : townId);
        if (town == null) throw new Fail(404, "town not exist");
        String persian = text(in, "companyName.persian", "persian", "persianName", "name", "companyName");
        String english = text(in, "companyName.english", "english", "englishName");
        if (persian.length() < 2) throw new Fail(400, "company name is not valid");
        for (JsonObject c : townCompanies(str(town, "_id"), "")) {
            if (persian.equalsIgnoreCase(pick(c, "companyName.persian"))) throw new Fail(409, "company name already exist");
        }
        String code = pick(in, "codeId", "landCode", "landCodeId");
        JsonObject land = null;
        if (code != null && !code.trim().isEmpty()) {
            land = landByCode(str(town, "_id"), code.trim());
            if (land == null) throw new Fail(404, "this land not found for this town");
            if (s.first("companies", "landId", str(land, "_id")) != null) throw new Fail(409, "this land already used by another company");
        }
        JsonObject address = o("address", "", "industrialTown", o("_id", str(town, "_id"), "name", str(town, "name")),
                "location", o("coordinates", new JsonArray(), "type", "Point"), "postalCode", "");
        JsonObject c = o("_id", s.newId(), "companyName", o("english", english, "persian", persian), "address", address,
                "landId", "", "meterage", 0.0, "state", -1, "ceoUserId", "", "categoryIds", new JsonArray(),
                "permissions", new JsonArray(), "honors", new JsonArray());
        if (land != null) linkLand(c, land);
        s.all("companies").add(0, c);
        return o("data", c);
    }

    JsonObject landByCode(String town, String code) {
        return find("lands", "townId", town, "codeId", code);
    }

    static void linkLand(JsonObject c, JsonObject land) {
        c.addProperty("landId", str(land, "_id"));
        c.addProperty("meterage", land.get("meterage").getAsDouble());
        obj(obj(c, "address"), "location").add("coordinates", arr(land, "location").deepCopy());
    }

    Object findLand(Req r) throws Fail {
        JsonObject u = s.user(r, "register");
        JsonObject land = landByCode(r.opt(str(u, "townId"), "townId"), r.need("codeId", "landCode", "code"));
        if (land == null) throw new Fail(404, "land not found with this code");
        if (s.first("companies", "landId", str(land, "_id")) != null) throw new Fail(409, "this land is already in use");
        return land;
    }

    Object findLandByCompanyId(Req r) throws Fail {
        JsonObject u = s.user(r, "register");
        JsonObject c = companyInTown(u, r.need("companyId"));
        JsonObject land = s.byId("lands", str(c, "landId"));
        if (land == null) throw new Fail(404, "land not found for this company");
        return land;
    }

    Object changeLand(Req r) throws Fail {
        JsonObject u = s.user(r, "register");
        JsonObject c = companyInTown(u, r.need("companyId"));
        String landId = r.opt(null, "landId");
        JsonObject land = landId != null ? s.byId("lands", landId) : landByCode(str(u, "townId"), r.need("landId", "codeId"));
        if (land == null || !str(land, "townId").equals(str(u, "townId"))) throw new Fail(404, "this land not found for this town");
        JsonObject owner = s.first("companies", "landId", str(land, "_id"));
        if (owner != null && owner != c) throw new Fail(409, "this land already used by another company");
        linkLand(c, land);
        return "ok";
    }

    Object updateCompanyName(Req r) throws Fail {
        JsonObject u = s.user(r, "register");
        JsonObject in = input(r);
        JsonObject c = companyInTown(u, pick(in, "companyId", "_id"));
        String persian = text(in, "companyName.persian", "persian", "persianName");
        String english = pick(in, "companyName.english", "english", "englishName");
        if (persian.length() < 2) throw new Fail(400, "company name is not valid");
        for (JsonObject o : townCompanies(str(u, "townId"), "")) {
            if (o != c && persian.equalsIgnoreCase(pick(o, "companyName.persian"))) throw new Fail(409, "company exist with this name");
        }
        set(obj(c, "companyName"), "persian", persian);
        set(obj(c, "companyName"), "english", english);
        return "ok";
    }

    Object updateCompanyContact(Req r) throws Fail {
        JsonObject u = s.user(r, "register");
        JsonObject in = input(r);
        JsonObject c = companyInTown(u, pick(in, "companyId", "_id"));
        String email = pick(in, "contact.email", "email");
        if (email != null && !email.trim().isEmpty() && !email.contains("@")) throw new Fail(400, "email is not valid");
        JsonObject contact = obj(c, "contact");
        set(contact, "email", email);
        set(contact, "fax", pick(in, "contact.fax", "fax"));
        set(contact, "tell", pick(in, "contact.tell", "tell"));
        set(contact, "website", pick(in, "contact.website", "website"));
        JsonObject address = obj(c, "address");
        set(address, "address", pick(in, "address.address", "address"));
        set(address, "postalCode", pick(in, "address.postalCode", "postalCode"));
        String coordinates = pick(in, "address.location.coordinates", "coordinates", "location");
        if (coordinates != null) obj(address, "location").add("coordinates", list(coordinates));
        JsonObject office = obj(c, "centralOffice");
        set(office, "address", pick(in, "centralOffice.address", "centralAddress", "coAddress"));
        set(office, "tell", pick(in, "centralOffice.tell", "centralTell", "coTell"));
        set(office, "fax", pick(in, "centralOffice.fax", "centralFax", "coFax"));
        return "ok";
    }

    Object updateCompanyState(Req r) throws Fail {
        JsonObject u = s.user(r, "register");
        JsonObject in = input(r);
        JsonObject c = companyInTown(u, pick(in, "companyId", "_id"));
        try {
            String state = pick(in, "state");
            if (state != null) {
                int v = Integer.parseInt(state.trim());
                if (v < -1 || v > 2) throw new Fail(400, "state is not valid");
                c.addProperty("state", v);
            }
            for (String k : new String[] {"employmentCount", "insuranceCount"}) {
                String v = pick(in, k);
                if (v == null) continue;
                if (Integer.parseInt(v.trim()) < 0) throw new Fail(400, k + " is not valid");
                c.addProperty(k, Integer.parseInt(v.trim()));
            }
        } catch (NumberFormatException e) {
            throw new Fail(400, "state or counts are not valid");
        }
        String ids = pick(in, "categoryIds");
        if (ids != null) {
            JsonArray cats = list(ids);
            for (JsonElement id : cats) if (s.byId("categories", id.getAsString()) == null) throw new Fail(400, "category not exist");
            c.add("categoryIds", cats);
        }
        return "ok";
    }

    Object updateEnergyUsage(Req r) throws Fail {
        JsonObject u = s.user(r, "register");
        JsonObject in = input(r);
        JsonObject c = companyInTown(u, pick(in, "companyId", "_id"));
        JsonObject energy = obj(c, "energyUsage");
        for (String k : new String[] {"electricity", "water", "gas"}) {
            String v = pick(in, "energyUsage." + k, k);
            if (v == null || v.trim().isEmpty()) continue;
            try {
                double d = Double.parseDouble(v.trim());
                if (d < 0) throw new NumberFormatException();
                energy.addProperty(k, d);
            } catch (NumberFormatException e) {
                throw new Fail(400, k + " is not valid");
            }
        }
        return "ok";
    }
}
