// Part of the backend stand-in that replaces the app's HTTP JSON server, which is not here.
package com.evrobex.stub.server;

import com.fasterxml.jackson.databind.JsonNode;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

/** Controller Auditing: the coupons users hold, and an enterprise's coupon service and campaigns. */
public class AuditingController implements Controller {
    /** Coupons per page of getUserCouponList (the app's page). */
    static final int PAGE = 5;
    static final DateTimeFormatter APP_DATE = DateTimeFormatter.ofPattern("yyyy-M-d");

    @Override
    public Object handle(String action, Request req, State st) throws Exception {
        synchronized (st) {
            switch (action) {
                case "getUserCouponList":
                    return couponList(req, st);
                case "useCouponByUser":
                    return useCoupon(req, st);
                case "getCoupInfo":
                    return coupInfo(req, st);
                case "openCoup":
                    return openCoup(req, st);
                case "sendCouponApply":
                    return sendCouponApply(req, st);
                default:
                    return null;
            }
        }
    }

    /** status 0: coupons still usable; 1: used or expired. A page from start, newest first: 999986. */
    private Reply couponList(Request req, State st) {
        User u = st.userFor(req);
        if (u == null) {
            return Replies.code("4010");
        }
        int status = LoginController.toInt(req.param("status"), -1);
        if (status != 0 && status != 1) {
            return Replies.code("999998");
        }
        int start = Math.max(LoginController.toInt(req.param("start"), 0), 0);
        List<Coupons.Held> mine = new ArrayList<>();
        for (Coupons.Held h : st.coupons) {
            if (h.userId == u.id && (status == 1) == (h.used || expired(h.campaign))) {
                mine.add(0, h);
            }
        }
        List<Reply> list = new ArrayList<>();
        for (int i = start; i < mine.size() && i < start + PAGE; i++) {
            Coupons.Held h = mine.get(i);
            Coupons.Campaign c = h.campaign;
            list.add(new Reply().with("cou_id", String.valueOf(c.id)).with("csd_id", h.id)
                    .with("cou_brand", c.brand).with("cou_money", c.money).with("cou_content", c.content)
                    .with("ent_dress", c.useAddress).with("start_date", c.startDate).with("end_date", c.endDate)
                    .with("describe", c.describe));
        }
        return Replies.code("999986").with("list", list);
    }

    /** Uses a coupon the user holds (csd_id): 999904; 999990 not usable. */
    private Reply useCoupon(Request req, State st) {
        User u = st.userFor(req);
        if (u == null) {
            return Replies.code("4010");
        }
        int id = LoginController.toInt(req.param("csd_id"), 0);
        if (id <= 0) {
            return Replies.code("999998");
        }
        for (Coupons.Held h : st.coupons) {
            if (h.id == id && h.userId == u.id) {
                if (h.used || expired(h.campaign) || State.today().isBefore(date(h.campaign.startDate))) {
                    break;
                }
                h.used = true;
                return Replies.code("999904");
            }
        }
        return Replies.code("999990");
    }

    /** 999901 with the prices while the enterprise has no coupon service; 999902 with what it has. */
    private Reply coupInfo(Request req, State st) {
        User u = st.userFor(req);
        if (u == null) {
            return Replies.code("4010");
        }
        if (u.isEnterprise != 1) {
            return Replies.code("999999");
        }
        boolean monthly = u.monthEnd != null && !u.monthEnd.isBefore(State.today());
        if (!monthly && u.couponCount <= 0) {
            return prices(Replies.code("999901"), st);
        }
        return Replies.code("999902")
                .with("coupon_start_date", (monthly ? u.monthStart : u.couponSince).toString() + " 00:00:00")
                .with("coupon_end_date", monthly ? u.monthEnd.toString() : "")
                .with("coupon_count", u.couponCount)
                .with("baoyue", monthly ? 1 : 0)
                .with("coupon_last_month", String.valueOf(monthly
                        ? ChronoUnit.MONTHS.between(State.today(), u.monthEnd.plusDays(1)) : 0));
    }

    /**
     * Buys the coupon service from the balance: status 1 = count months of the monthly package,
     * 2 = count coupons (plus cou_type_pre percent free). 999903; 999997 balance too low;
     * 999995 not an enterprise; 999998 wrong fields.
     */
    private Reply openCoup(Request req, State st) {
        User u = st.userFor(req);
        if (u == null) {
            return Replies.code("4010");
        }
        int status = LoginController.toInt(req.param("status"), 0);
        int count = LoginController.toInt(req.param("count"), 0);
        if ((status != 1 && status != 2) || count <= 0) {
            return Replies.code("999998");
        }
        if (u.isEnterprise != 1) {
            return Replies.code("999995");
        }
        JsonNode price = st.seed.path("coupon_price");
        double fee = State.cents(count * price.path(status == 1 ? "cou_type_month" : "cou_type_count").asDouble());
        if (u.money + 0.005 < fee) {
            return Replies.code("999997");
        }
        u.money = State.cents(u.money - fee);
        if (u.couponSince == null) {
            u.couponSince = State.today();
        }
        if (status == 1) {
            LocalDate today = State.today();
            if (u.monthEnd == null || u.monthEnd.isBefore(today)) {
                u.monthStart = today;
                u.monthEnd = today.minusDays(1);
            }
            u.monthEnd = u.monthEnd.plusMonths(count);
        } else {
            u.couponCount += count + count * price.path("cou_type_pre").asInt() / 100;
        }
        return prices(Replies.code("999903"), st);
    }

    /**
     * A coupon campaign, waiting for the staff's review (State.approveCouponCampaign hands its
     * coupons out). Coupons bought one by one are taken now; a monthly package sends freely while
     * it runs. 999905; 999991 more than bought / package ended; 999990 failed.
     */
    private Reply sendCouponApply(Request req, State st) {
        User u = st.userFor(req);
        if (u == null) {
            return Replies.code("4010");
        }
        int count = LoginController.toInt(req.param("count"), 0);
        String brand = LoginController.trim(req.param("brand"));
        String money = LoginController.trim(req.param("money"));
        LocalDate start = date(req.param("start_time"));
        LocalDate end = date(req.param("end_time"));
        if (u.isEnterprise != 1 || count <= 0 || brand.isEmpty() || money.isEmpty() || start == null || end == null
                || end.isBefore(start)) {
            return Replies.code("999990");
        }
        boolean monthly = u.monthEnd != null && !u.monthEnd.isBefore(State.today());
        if (!monthly) {
            if (count > u.couponCount) {
                return Replies.code("999991");
            }
            u.couponCount -= count;
        }
        Coupons.Campaign c = new Coupons.Campaign();
        c.id = st.nextCampaignId++;
        c.userId = u.id;
        c.count = count;
        c.brand = brand;
        c.startDate = start.format(APP_DATE);
        c.endDate = end.format(APP_DATE);
        c.useAddress = LoginController.trim(req.param("use_address"));
        c.phone = LoginController.trim(req.param("phone"));
        c.money = money;
        c.content = LoginController.trim(req.param("content"));
        c.describe = LoginController.trim(req.param("describe"));
        c.province = LoginController.toInt(req.param("province"), -1);
        c.city = LoginController.toInt(req.param("city"), -1);
        c.district = LoginController.toInt(req.param("district"), -1);
        c.sex = LoginController.toInt(req.param("sex"), 0);
        c.married = LoginController.toInt(req.param("married"), 0);
        c.car = LoginController.toInt(req.param("car"), 0);
        c.house = LoginController.toInt(req.param("house"), 0);
        c.ageStart = LoginController.toInt(req.param("age_start"), 0);
        c.ageEnd = LoginController.toInt(req.param("age_end"), 0);
        st.campaigns.put(c.id, c);
        return Replies.code("999905");
    }

    private static Reply prices(Reply r, State st) {
        JsonNode price = st.seed.path("coupon_price");
        return r.with("cou_type_month", price.path("cou_type_month").asText())
                .with("cou_type_count", price.path("cou_type_count").asText())
                .with("cou_type_pre", price.path("cou_type_pre").asText());
    }

    private static boolean expired(Coupons.Campaign c) {
        LocalDate end = date(c.endDate);
        return end != null && end.isBefore(State.today());
    }

    /** A "yyyy-M-d" date; null when it is none. */
    static LocalDate date(String s) {
        try {
            return LocalDate.parse(LoginController.trim(s), APP_DATE);
        } catch (DateTimeParseException e) {
            return null;
        }
    }
}
