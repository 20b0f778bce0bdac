// Part of the backend stand-in that replaces the app's HTTP JSON server, which is not here.
package com.evrobex.stub.server;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Controller Login: login, registration, password, logout, areas, business scopes and qualifications. */
public class LoginController implements Controller {
    @Override
    public Object handle(String action, Request req, State st) throws Exception {
        synchronized (st) {
            switch (action) {
                case "login":
                    return login(req, st);
                case "register":
                    return register(req, st);
                case "forgetPW":
                    return forgetPassword(req, st);
                case "logout":
                    return logout(req, st);
                case "province":
                    return areas(st, 1, "0", "province");
                case "city":
                    return req.param("province") == null ? Replies.code("999998")
                            : areas(st, 2, req.param("province"), "city");
                case "district":
                    return req.param("city") == null ? Replies.code("999998")
                            : areas(st, 3, req.param("city"), "district");
                case "enterprise_one":
                    return scopes(req, st, "0");
                case "enterprise_two":
                    return req.param("enterprise_id") == null ? Replies.code("999998")
                            : scopes(req, st, req.param("enterprise_id"));
                case "UpState":
                    return qualification(req, st, true);
                case "Upidentity":
                    return qualification(req, st, false);
                case "up_company":
                    return upCompany(req, st);
                default:
                    return null;
            }
        }
    }

    /** 200 with the session (user_token = 13-digit time + id, a fresh is_login); 10003 unknown user; 10004 wrong password. */
    private Reply login(Request req, State st) {
        User u = st.userByName(req.param("user_name"));
        if (u == null) {
            return Replies.code("10003");
        }
        if (req.param("user_pass") == null || !req.param("user_pass").equalsIgnoreCase(u.passMd5)) {
            return Replies.code("10004");
        }
        // A new login replaces the session elsewhere: the old is_login then gets 4010.
        u.isLogin = Long.toString(System.currentTimeMillis(), 36) + "x" + st.unique();
        return Replies.code("200")
                .with("user_token", String.format(Locale.US, "%013d", System.currentTimeMillis()) + u.id)
                .with("user_nickname", u.nickname)
                .with("usertopphoto", u.avatar)
                .with("user_province", st.areaName(u.province))
                .with("user_city", st.areaName(u.city))
                .with("user_district", st.areaName(u.district))
                .with("is_login", u.isLogin)
                .with("is_enterprise", u.isEnterprise);
    }

    /**
     * The app tells the replies apart by length: a short {"code":...} is 10002 (phone taken) or
     * 10001 (nickname taken); a long one carries three codes whose sum the app reads:
     * zhucecode 600 registered / 800 failed, addcode 1 register award given / 200 none,
     * tjrcode 2 referee rewarded / 3 referee unknown / 200 no referee
     * (603 both awards, 604 award + referee unknown, 801 award only, 802 referee award only,
     * 803 referee unknown, 1000 registered, 1200 failed).
     */
    private Reply register(Request req, State st) {
        String phone = trim(req.param("user_telephone"));
        String nickname = trim(req.param("user_nickname"));
        String pass = trim(req.param("user_password"));
        if (!phone.isEmpty() && st.userByName(phone) != null) {
            return Replies.code("10002");
        }
        for (User o : st.users.values()) {
            if (!nickname.isEmpty() && nickname.equals(o.nickname)) {
                return Replies.code("10001");
            }
        }
        JsonNode awards = st.seed.path("awards");
        Reply r = new Reply().with("addcode", 200).with("zhucecode", 800).with("tjrcode", 200)
                .with("tjr_award_money", "0").with("award_money", "0");
        if (phone.isEmpty() || nickname.isEmpty() || pass.isEmpty()) {
            return r;
        }
        User u = st.addUser(phone, "");
        u.passMd5 = pass.toLowerCase(Locale.US);
        u.nickname = nickname;
        u.userType = trim(req.param("user_type"));
        u.sex = trim(req.param("user_sex"));
        u.age = toInt(req.param("user_age"), 0);
        u.hasHouse = trim(req.param("has_house"));
        u.isMarried = trim(req.param("is_married"));
        u.hasCar = trim(req.param("has_car"));
        u.province = trim(req.param("user_province"));
        u.city = trim(req.param("user_city"));
        u.district = trim(req.param("user_district"));
        u.refereePhone = trim(req.param("referee_telephone"));
        r.with("zhucecode", 600);
        double award = awards.path("register_award").asDouble();
        if (award > 0) {
            u.earned = State.cents(u.earned + award);
            r.with("addcode", 1).with("award_money", awards.path("register_award").asText());
        }
        if (!u.refereePhone.isEmpty()) {
            User referee = st.userByName(u.refereePhone);
            if (referee == null || referee == u) {
                r.with("tjrcode", 3);
            } else {
                double refAward = awards.path("referee_award").asDouble();
                referee.earned = State.cents(referee.earned + refAward);
                r.with("tjrcode", 2).with("tjr_award_money", awards.path("referee_award").asText());
            }
        }
        return r;
    }

    /** A new password for the account of a phone number: 200; 10003 no such account. */
    private Reply forgetPassword(Request req, State st) {
        String phone = trim(req.param("user_telephone"));
        String pass = trim(req.param("user_password"));
        if (phone.isEmpty() || pass.isEmpty()) {
            return Replies.code("999998");
        }
        User u = st.userByName(phone);
        if (u == null) {
            return Replies.code("10003");
        }
        u.passMd5 = pass.toLowerCase(Locale.US);
        return Replies.code("200");
    }

    /** Ends the session: 10001. */
    private Reply logout(Request req, State st) {
        User u = st.userNamed(req);
        if (u == null) {
            return Replies.code("999998");
        }
        u.isLogin = null;
        return Replies.code("10001");
    }

    private Reply areas(State st, int type, String parent, String key) {
        List<JsonNode> list = new ArrayList<>();
        for (JsonNode a : st.seed.path("areas")) {
            if (a.path("area_type").asInt() == type && a.path("parent_id").asText().equals(parent)) {
                list.add(a);
            }
        }
        return Replies.code("200").with(key, list);
    }

    /** Both levels answer under enterprise_one. */
    private Reply scopes(Request req, State st, String parent) {
        if (stale(req, st)) {
            return Replies.code("4010");
        }
        List<Reply> list = new ArrayList<>();
        for (JsonNode s : st.seed.path("scopes")) {
            if (s.path("parent_id").asText().equals(parent)) {
                list.add(new Reply().with("scope_id", s.path("scope_id").asText())
                        .with("scope_name", s.path("scope_name").asText()));
            }
        }
        return Replies.code("200").with("enterprise_one", list);
    }

    /** 200 qualified, 300 none, 400 rejected, 500 under review. */
    private Reply qualification(Request req, State st, boolean enterprise) {
        User u = st.userFor(req);
        if (u == null) {
            return Replies.code("4010");
        }
        return Replies.code(enterprise ? u.enterpriseState : u.personalState);
    }

    /** The enterprise application (reviewed by the staff): 200; the app reads any reply holding "200" as success. */
    private Reply upCompany(Request req, State st) throws Exception {
        User u = st.userFor(req);
        if (u == null) {
            return Replies.code("4010");
        }
        String name = trim(req.param("user_nickname"));
        String phone = trim(req.param("enterprise_phone"));
        if (name.isEmpty() || phone.isEmpty() || toInt(req.param("enterprise_scope"), 0) <= 0) {
            return Replies.code("999998");
        }
        File img = req.file("img");
        if (img != null && img.length() > 0) {
            u.licencePhoto = st.saveUpload(img, req.fileName("img"));
        }
        u.companyName = name;
        u.companyPhone = phone;
        u.companyScope = trim(req.param("enterprise_scope"));
        u.companyScopeTwo = trim(req.param("enterprise_scope_two"));
        u.companyProvince = trim(req.param("user_province"));
        u.companyCity = trim(req.param("user_city"));
        u.companyDistrict = trim(req.param("user_district"));
        if (!"200".equals(u.enterpriseState)) {
            u.enterpriseState = "500";
        }
        return Replies.code("200");
    }

    /** The request names a user but its session is not that user's current one. */
    static boolean stale(Request req, State st) {
        return st.userNamed(req) != null && st.userFor(req) == null;
    }

    static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    static int toInt(String s, int def) {
        try {
            return Integer.parseInt(trim(s));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static double toDouble(String s, double def) {
        try {
            return Double.parseDouble(trim(s));
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
