// Part of the backend stand-in that replaces the app's HTTP JSON server, which is not here.
package com.evrobex.stub.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The stand-in's data, kept in memory; all access is synchronized on the State instance.
 * Besides what HTTP calls change, tests use the Java API below for what no HTTP call may do.
 */
public class State {
    /** Served files (seeded and uploaded), by their path relative to /dianzan or /shop. */
    public final File files;
    public final Map<Integer, User> users = new LinkedHashMap<>();
    public int nextUserId = 1;
    /** The seed data, resource /seed.json. */
    public final JsonNode seed;
    /** host:port the stand-in serves on (set by Backend.start). */
    public String host = "127.0.0.1";

    public final Map<Integer, Ad> ads = new LinkedHashMap<>();
    public int nextAdId = 1;
    public final Map<Integer, Coupons.Campaign> campaigns = new LinkedHashMap<>();
    public int nextCampaignId = 1;
    public final List<Coupons.Held> coupons = new ArrayList<>();
    public int nextCouponId = 1;
    /** For tests: the time (ms) of the mall's purchases and their draw instead of the clock's; null: the clock. */
    public volatile Long buyTime;

    private final Map<Class<?>, Object> parts = new HashMap<>();
    private long counter;

    public State() throws IOException {
        files = Files.createTempDirectory("dianzan-files").toFile();
        seed = readJson("/seed.json");
        for (JsonNode a : seed.path("ads")) {
            Ad ad = new Ad();
            ad.id = nextAdId++;
            ad.type = a.path("ad_type_id").asInt();
            ad.title = a.path("ad_title").asText();
            ad.phone = a.path("ad_phone").asText();
            ad.address = a.path("ad_addres").asText();
            ad.content = a.path("ad_content").asText();
            ad.website = a.path("ad_website").asText();
            ad.see = a.path("ad_see").asText();
            ad.to = a.path("ad_to").asText();
            ad.rmb = a.path("ad_rmb").asText();
            ad.publishDate = a.path("publish_date").asText();
            for (JsonNode img : a.path("images")) {
                ad.images.add(img.asText());
            }
            ad.video = a.has("video") ? a.path("video").asText() : null;
            ad.approved = true;
            ads.put(ad.id, ad);
        }
    }

    /** The absolute URL of a served file path (starting with "/"). */
    public String fileUrl(String path) {
        return "http://" + host + "/dianzan" + path;
    }

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** Yuan as text with two decimals. */
    public static String yuan(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    /** Yuan rounded to cents. */
    public static double cents(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** The name of an area id ("" when unknown). */
    public String areaName(String id) {
        for (JsonNode a : seed.path("areas")) {
            if (a.path("area_id").asText().equals(id)) {
                return a.path("area_name").asText();
            }
        }
        return "";
    }

    /** Today's date (coupon dates compare by day). */
    public static LocalDate today() {
        return LocalDate.now();
    }

    /** Reads a JSON resource from the class path. */
    public static JsonNode readJson(String resource) throws IOException {
        try (InputStream in = State.class.getResourceAsStream(resource)) {
            if (in == null) {
                throw new IOException("resource not found: " + resource);
            }
            return new ObjectMapper().readTree(in);
        }
    }

    /** The data of one controller group (one instance per class, made on first use by its no-arg constructor). */
    @SuppressWarnings("unchecked")
    public synchronized <T> T part(Class<T> type) {
        Object p = parts.get(type);
        if (p == null) {
            try {
                p = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            parts.put(type, p);
        }
        return (T) p;
    }

    /** A number never handed out before (for ids and session values). */
    public synchronized long unique() {
        return ++counter;
    }

    /** Stores an uploaded file under /Uploads and returns its path (starting with "/"). */
    public String saveUpload(File part, String fileName) throws IOException {
        String ext = "";
        if (fileName != null && fileName.lastIndexOf('.') >= 0) {
            ext = fileName.substring(fileName.lastIndexOf('.'));
        }
        String path = "/Uploads/" + unique() + "_" + System.currentTimeMillis() + ext;
        File dest = new File(files, path.substring(1));
        dest.getParentFile().mkdirs();
        Files.copy(part.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return path;
    }

    /**
     * The user a request is made for: by user_id / user_id_time / user_token / user_tuken
     * (numeric id; a login token, 13-digit time + id, is also understood). Null when the id is
     * unknown or the request carries an is_login that is not the user's current one.
     */
    public synchronized User userFor(Request r) {
        User u = userNamed(r);
        if (u == null) {
            return null;
        }
        String isLogin = r.param("is_login");
        if (isLogin != null && !isLogin.equals(u.isLogin)) {
            return null;
        }
        return u;
    }

    /** The user a request names (as userFor, without the is_login check); null when unknown. */
    public synchronized User userNamed(Request r) {
        String id = null;
        for (String key : new String[] {"user_id", "user_id_time", "user_token", "user_tuken"}) {
            String v = r.param(key);
            if (v != null && v.trim().matches("\\d+")) {
                id = v.trim();
                break;
            }
        }
        if (id == null) {
            return null;
        }
        if (id.length() > 13) {
            id = id.substring(13);
        }
        try {
            return users.get(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public synchronized User userByName(String name) {
        for (User u : users.values()) {
            if (name != null && (name.equals(u.name) || name.equals(u.phone))) {
                return u;
            }
        }
        return null;
    }

    // ---- test-facing API ----

    /** Adds a user with the given login name (also its phone number) and password. */
    public synchronized User addUser(String name, String password) {
        User u = new User();
        u.id = nextUserId++;
        u.name = name;
        u.phone = name;
        u.nickname = name;
        u.passMd5 = md5(password);
        u.avatar = "";
        u.sex = "";
        u.province = "";
        u.city = "";
        u.district = "";
        users.put(u.id, u);
        return u;
    }

    public synchronized void setScore(int userId, int score) {
        users.get(userId).score = score;
    }

    /** Records money reaching a user's balance (a recharge made outside the app). */
    public synchronized void credit(int userId, double yuan) {
        User u = users.get(userId);
        u.money = cents(u.money + yuan);
        User.Recharge r = new User.Recharge();
        r.money = yuan(yuan);
        r.date = now();
        u.recharges.add(r);
    }

    /** The staff approve a user's personal publisher qualification. */
    public synchronized void approvePublisher(int userId) {
        users.get(userId).personalState = "200";
    }

    /** The staff approve a user's enterprise application: the user becomes an enterprise. */
    public synchronized void approveEnterprise(int userId) {
        User u = users.get(userId);
        u.enterpriseState = "200";
        u.isEnterprise = 1;
    }

    /** The staff receive a video ad's video (what the app's DeleInformation asks the publisher to send). */
    public synchronized void attachVideo(int adId, String path) {
        ads.get(adId).video = path;
    }

    /** The staff approve an ad: it shows in the ad lists from now on. */
    public synchronized void approveAd(int adId) {
        ads.get(adId).approved = true;
    }

    /** The staff turn an ad down: its budget goes back to the publisher. */
    public synchronized void rejectAd(int adId) {
        Ad ad = ads.get(adId);
        ad.rejected = true;
        User u = users.get(ad.userId);
        u.money = cents(u.money + Double.parseDouble(ad.rmb));
    }

    /** The staff approve a coupon campaign: one coupon each goes to matching users, up to its count. */
    public synchronized void approveCouponCampaign(int id) {
        Coupons.Campaign c = campaigns.get(id);
        if (c.approved) {
            return;
        }
        c.approved = true;
        int given = 0;
        for (User u : users.values()) {
            if (given >= c.count) {
                break;
            }
            if (u.id == c.userId || !matches(u, c.province, c.city, c.district, c.sex, c.married, c.car, c.house,
                    c.ageStart, c.ageEnd)) {
                continue;
            }
            Coupons.Held h = new Coupons.Held();
            h.id = nextCouponId++;
            h.userId = u.id;
            h.campaign = c;
            coupons.add(h);
            given++;
        }
    }

    /**
     * Whether a user fits a targeting (area ids -1 / other values 0 = any; what the user's profile
     * does not say does not exclude them).
     */
    public static boolean matches(User u, int province, int city, int district, int sex, int married, int car,
            int house, int ageMin, int ageMax) {
        return fits(u.province, province, -1) && fits(u.city, city, -1) && fits(u.district, district, -1)
                && fits(u.sex, sex, 0) && fits(u.isMarried, married, 0) && fits(u.hasCar, car, 0)
                && fits(u.hasHouse, house, 0)
                && (u.age == 0 || ageMax <= 0 || (u.age >= ageMin && u.age <= ageMax));
    }

    private static boolean fits(String has, int wanted, int any) {
        return wanted == any || has == null || has.isEmpty() || has.equals(String.valueOf(wanted));
    }

    /** Lower-case hex MD5 of the UTF-8 text. */
    public static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
