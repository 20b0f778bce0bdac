// Part of the backend stand-in that replaces the app's HTTP JSON server, which is not here.
package com.evrobex.stub.server;

/** The coupon data: an enterprise's campaigns and the coupons users hold (guarded by the State instance). */
public class Coupons {
    /** A coupon campaign an enterprise applied for; once approved its coupons go to matching users. */
    public static class Campaign {
        public int id;
        public int userId;
        public int count;
        public String brand, startDate, endDate, useAddress, phone, money, content, describe;
        /** Area ids; -1 = any. */
        public int province = -1, city = -1, district = -1;
        // targeting: 0 = any
        public int sex, married, car, house, ageStart, ageEnd;
        public boolean approved;
    }

    /** One coupon a user holds (csd_id). */
    public static class Held {
        public int id;
        public int userId;
        public Campaign campaign;
        public boolean used;
    }
}
