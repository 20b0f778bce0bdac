// Part of the backend stand-in that replaces the app's HTTP JSON server, which is not here.
package com.evrobex.stub.server;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Controller Advertising: carousel and led lines, the ad lists, viewing and sharing ads, publishing ads, the personal qualification photo. */
public class AdvertisingController implements Controller {
    /** Ads per page of loadAdvertis. */
    static final int PAGE = 10;

    @Override
    public Object handle(String action, Request req, State st) throws Exception {
        synchronized (st) {
            switch (action) {
                case "led_roll":
                    return ledRoll(req, st);
                case "loadAdvertis":
                    return loadAdvertis(req, st);
                case "uploadimg":
                    return publish(req, st, Ad.IMAGE, false);
                case "qyuploadimg":
                    return publish(req, st, Ad.IMAGE, true);
                case "uploadVoid":
                    return publish(req, st, Ad.VIDEO, false);
                case "ploadVoid":
                    return publish(req, st, Ad.VIDEO, true);
                case "upidentity":
                    return upIdentity(req, st);
                case "Up_ad_see":
                    return visit(req, st, false);
                case "Up_ad_share":
                    return visit(req, st, true);
                default:
                    return null;
            }
        }
    }

    /** The carousel rows and led lines of a float_type (1 home, 2 crowdfunding mall), with the user's totals. */
    private Reply ledRoll(Request req, State st) {
        User u = st.userFor(req);
        if (u == null) {
            return Replies.code("4010");
        }
        int type = LoginController.toInt(req.param("float_type"), 1);
        List<Reply> rows = new ArrayList<>();
        for (JsonNode f : st.seed.path("floats")) {
            if (f.path("float_type").asInt() == type) {
                String url = f.path("float_url").asText();
                rows.add(new Reply().with("float_id", f.path("float_id").asText())
                        .with("float_img", f.path("float_img").asText())
                        .with("float_url", url.startsWith("/") ? st.fileUrl(url) : url)
                        .with("float_phone", f.path("float_phone").asText())
                        .with("float_date", f.path("float_date").asText()));
            }
        }
        List<Reply> leds = new ArrayList<>();
        for (JsonNode l : st.seed.path("leds")) {
            if (l.path("float_type").asInt() == type) {
                leds.add(new Reply().with("led_id", l.path("led_id").asText())
                        .with("led_title", l.path("led_title").asText())
                        .with("led_content", l.path("led_content").asText())
                        .with("led_date", l.path("led_date").asText()));
            }
        }
        // sign_account: days signed in; the app offers no sign-in, so none
        return Replies.code("200").with("user_summoney", State.yuan(u.earned)).with("user_score", u.score)
                .with("sign_account", 0).with("row", rows).with("led", leds);
    }

    /** A page (from start) of the approved ads of a kind (ad 1 image, 2 video) aimed at the user, newest first; 17001 none. */
    private Reply loadAdvertis(Request req, State st) {
        User u = st.userFor(req);
        if (u == null) {
            return Replies.code("4010");
        }
        int type = LoginController.toInt(req.param("ad"), 0);
        if (type != Ad.IMAGE && type != Ad.VIDEO) {
            return Replies.code("999998");
        }
        int start = Math.max(LoginController.toInt(req.param("start"), 0), 0);
        List<Ad> shown = new ArrayList<>();
        for (Ad ad : st.ads.values()) {
            if (ad.approved && ad.type == type && State.matches(u, ad.province, ad.city, ad.district, ad.sex,
                    ad.married, ad.car, ad.room, ad.ageMin, ad.ageMax)) {
                shown.add(0, ad);
            }
        }
        List<Reply> page = new ArrayList<>();
        for (int i = start; i < shown.size() && i < start + PAGE; i++) {
            page.add(adJson(shown.get(i), st));
        }
        if (page.isEmpty()) {
            return Replies.code("17001");
        }
        return Replies.code("200").with("advertis", page);
    }

    /**
     * The user views (or shares) an ad: recorded once per user and ad, the ad's see (or to) amount
     * added to the user's earnings. 200; 300 viewed (shared) before, nothing earned; 4010 stale
     * session; 999998 no such ad.
     */
    private Reply visit(Request req, State st, boolean share) {
        User u = st.userFor(req);
        if (u == null) {
            return Replies.code("4010");
        }
        Ad ad = st.ads.get(LoginController.toInt(req.param("ad_id"), 0));
        if (ad == null) {
            return Replies.code("999998");
        }
        List<Ad.Visit> visits = share ? ad.shares : ad.views;
        for (Ad.Visit v : visits) {
            if (v.userId == u.id) {
                return Replies.code("300");
            }
        }
        Ad.Visit v = new Ad.Visit();
        v.userId = u.id;
        v.date = State.now();
        v.money = State.yuan(LoginController.toDouble(share ? ad.to : ad.see, 0));
        visits.add(v);
        u.earned = State.cents(u.earned + Double.parseDouble(v.money));
        return Replies.code("200");
    }

    /** An ad as the app's AdverTis: picture paths relative, a video ad's video as an absolute URL in ad_url_1. */
    static Reply adJson(Ad ad, State st) {
        Reply urls = new Reply();
        for (int i = 1; i <= 9; i++) {
            String url = "";
            if (ad.type == Ad.IMAGE && i <= ad.images.size()) {
                url = ad.images.get(i - 1);
            } else if (ad.type == Ad.VIDEO && i == 1 && ad.video != null) {
                url = st.fileUrl(ad.video);
            }
            urls.with("ad_url_" + i, url);
        }
        return new Reply().with("ad_id", String.valueOf(ad.id)).with("ad_title", ad.title).with("ad_to", ad.to)
                .with("ad_rmb", ad.rmb).with("publish_date", ad.publishDate).with("ad_phone", ad.phone)
                .with("ad_addres", ad.address).with("ad_content", ad.content).with("ad_see", ad.see)
                .with("ad_website", ad.website).with("imageurl", urls);
    }

    /**
     * Publishes an ad (waiting for the staff's review); its budget ad_rmb is taken from the balance.
     * 200 (+ ad_id for a video ad); 80080 balance too low; 10010 no picture; 10020 no such account;
     * 4010 stale session; 999998 missing or wrong fields.
     */
    private Reply publish(Request req, State st, int type, boolean enterprise) throws Exception {
        User u = st.userFor(req);
        if (u == null) {
            return Replies.code(st.userNamed(req) == null ? "10020" : "4010");
        }
        String title = LoginController.trim(req.param("ad_title"));
        String phone = LoginController.trim(req.param("ad_phone"));
        String content = LoginController.trim(req.param("ad_content"));
        double see = LoginController.toDouble(req.param("ad_see"), -1);
        double to = LoginController.toDouble(req.param("ad_to"), -1);
        double rmb = LoginController.toDouble(req.param("ad_rmb"), -1);
        double minPrice = st.seed.path("ad_limit").path("arc_minprice").asDouble();
        if (title.isEmpty() || phone.isEmpty() || content.isEmpty() || see < 0 || to < 0 || rmb <= 0
                || see + to < minPrice - 0.005) {
            return Replies.code("999998");
        }
        List<File> files = new ArrayList<>();
        List<String> names = new ArrayList<>();
        if (type == Ad.IMAGE) {
            for (int i = 1; i <= 9; i++) {
                File f = req.file("file" + i);
                if (f != null && f.length() > 0) {
                    files.add(f);
                    names.add(req.fileName("file" + i));
                }
            }
            if (files.isEmpty()) {
                return Replies.code("10010");
            }
        }
        rmb = State.cents(rmb);
        if (u.money + 0.005 < rmb) {
            return Replies.code("80080");
        }
        Ad ad = new Ad();
        ad.id = st.nextAdId++;
        ad.userId = u.id;
        ad.type = type;
        ad.enterprise = enterprise;
        ad.title = title;
        ad.phone = phone;
        ad.address = LoginController.trim(req.param("ad_shang_addres"));
        ad.content = content;
        ad.website = LoginController.trim(req.param("ad_website"));
        ad.see = LoginController.trim(req.param("ad_see"));
        ad.to = LoginController.trim(req.param("ad_to"));
        ad.rmb = State.yuan(rmb);
        ad.publishDate = State.now();
        ad.province = LoginController.toInt(req.param("ad_province"), -1);
        ad.city = LoginController.toInt(req.param("ad_city"), -1);
        ad.district = LoginController.toInt(req.param("ad_district"), -1);
        if (enterprise) {
            ad.scope = LoginController.trim(req.param("enterprise_scope"));
            ad.scopeTwo = LoginController.trim(req.param("enterprise_scope_two"));
        } else {
            ad.ageMin = LoginController.toInt(req.param("ad_age"), 0);
            ad.ageMax = LoginController.toInt(req.param("ad_age_two"), 100);
            ad.sex = LoginController.toInt(req.param("ad_sex"), 0);
            ad.car = LoginController.toInt(req.param("ad_car"), 0);
            ad.room = LoginController.toInt(req.param("ad_room"), 0);
            ad.married = LoginController.toInt(req.param("ad_ismarried"), 0);
        }
        for (int i = 0; i < files.size(); i++) {
            ad.images.add(st.saveUpload(files.get(i), names.get(i)));
        }
        u.money = State.cents(u.money - rmb);
        st.ads.put(ad.id, ad);
        Reply r = Replies.code("200");
        if (type == Ad.VIDEO) {
            r.with("ad_id", ad.id);
        }
        return r;
    }

    /**
     * The personal qualification photo (file "file"), reviewed by the staff. The app searches the
     * body for "200", "10010", "400", "500", "4010" in that order, so the reply holds only its code.
     */
    private Reply upIdentity(Request req, State st) throws Exception {
        User u = st.userFor(req);
        if (u == null) {
            return Replies.code("4010");
        }
        File f = req.file("file");
        if (f == null || f.length() == 0) {
            return Replies.code("10010");
        }
        u.identityPhoto = st.saveUpload(f, req.fileName("file"));
        if (!"200".equals(u.personalState)) {
            u.personalState = "500";
        }
        return Replies.code("200");
    }
}
