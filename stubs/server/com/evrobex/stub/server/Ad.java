// Part of the backend stand-in that replaces the app's HTTP JSON server, which is not here.
package com.evrobex.stub.server;

import java.util.ArrayList;
import java.util.List;

/** A published ad (guarded by the State instance). */
public class Ad {
    public static final int IMAGE = 1;
    public static final int VIDEO = 2;

    public int id;
    /** The publisher; 0 for a seeded ad. */
    public int userId;
    /** IMAGE or VIDEO. */
    public int type;
    public boolean enterprise;
    public String title, phone, address, content, website;
    /** Pay per view, pay per share and the whole budget, yuan as text. */
    public String see, to, rmb;
    public String publishDate;
    /** Area ids; -1 = any. */
    public int province = -1, city = -1, district = -1;
    // targeting of a personal ad: 0 = any
    public int ageMin = 0, ageMax = 100, sex, car, room, married;
    // business scope of an enterprise ad: 0 = any
    public String scope = "0", scopeTwo = "0";
    /** Picture paths (image ads). */
    public final List<String> images = new ArrayList<>();
    /** Video path (video ads); null until the staff has it. */
    public String video;
    public boolean approved;
    /** The staff turned the ad down. */
    public boolean rejected;
    /** Who viewed and who shared the ad. */
    public final List<Visit> views = new ArrayList<>();
    public final List<Visit> shares = new ArrayList<>();

    /** One view or share of an ad and what it paid the user. */
    public static class Visit {
        public int userId;
        public String date;
        public String money;
    }
}
