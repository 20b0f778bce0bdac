// Part of the backend stand-in that replaces the app's HTTP JSON server, which is not here.
package com.evrobex.stub.server;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The mall's data of one State (State.part): crowdfunding products with their orders and luck
 * numbers, share posts, points goods and points orders; seeded from resource /seed-mall.json.
 * Guarded by the State instance, like the rest of the State.
 */
public class Mall {
    /** Rows per page of every paged list (the app sends only the offset "count"). */
    static final int PAGE = 10;

    static final int SELLING = 0;
    /** Sold out, drawn at drawAt (the seeded "about to be drawn" products). */
    static final int WAITING = 1;
    static final int DRAWN = 2;

    /** A crowdfunding product: total shares at per_price each, one luck number (1..total) per share sold. */
    static class Goods {
        int id;
        String name, description, price, cost, perPrice, periods, hot;
        String[] images = new String[5];
        String province, city, district, addr, phone;
        int total, sold;
        long created;
        int state;
        long drawAt;
        // the draw: winning luck number = (sum + openNumber) % total + 1
        long sum, openPeriods;
        int openNumber, winNumber;
        Order winOrder;
        final List<Order> orders = new ArrayList<>();
    }

    /** One purchase of count shares; its luck numbers are firstLuck .. firstLuck + count - 1. */
    static class Order {
        int id, productId, userId, count, firstLuck;
        String userName;
        long time;

        boolean holds(int luck) {
            return luck >= firstLuck && luck < firstLuck + count;
        }

        String luckNumbers() {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < count; i++) {
                sb.append(i == 0 ? "" : " ").append(firstLuck + i);
            }
            return sb.toString();
        }
    }

    static class Share {
        int id, userId;
        String nickname, productName, title, describe;
        String[] images = new String[3];
        long time;
    }

    /** A points good: count units, each exchanged for points. */
    static class PointsGoods {
        int id, points, count, exchanged;
        String name, description;
        String[] images = new String[5];
        long created;
    }

    static class PointsOrder {
        int id, userId, goodsId, count, status;
        String orderNum, name, phone, postcode, address;
        long time;
    }

    final List<Goods> goods = new ArrayList<>();
    final List<Share> shares = new ArrayList<>();
    final List<PointsGoods> pointsGoods = new ArrayList<>();
    final List<PointsOrder> pointsOrders = new ArrayList<>();
    private int nextOrderId = 1;
    private int nextShareId = 1;
    private int nextPointsOrderId = 1;

    /** The mall of a State; call it while holding the State's lock. */
    static Mall of(State st) {
        Mall m = st.part(Mall.class);
        m.tick(System.currentTimeMillis());
        return m;
    }

    public Mall() throws IOException {
        seed(State.readJson("/seed-mall.json"), System.currentTimeMillis());
    }

    /** Draws every waiting product whose draw time has come. */
    void tick(long now) {
        for (Goods g : goods) {
            if (g.state == WAITING && g.drawAt <= now) {
                draw(g, g.drawAt);
            }
        }
    }

    Goods goods(int id) {
        for (Goods g : goods) {
            if (g.id == id) {
                return g;
            }
        }
        return null;
    }

    PointsGoods pointsGoods(int id) {
        for (PointsGoods g : pointsGoods) {
            if (g.id == id) {
                return g;
            }
        }
        return null;
    }

    /** Records count shares of g bought by a user at time; draws g when its last share is sold. */
    Order buy(Goods g, int userId, String userName, int count, long time) {
        Order o = record(g, userId, userName, count, time);
        if (g.sold >= g.total) {
            draw(g, time);
        }
        return o;
    }

    private Order record(Goods g, int userId, String userName, int count, long time) {
        Order o = new Order();
        o.id = nextOrderId++;
        o.productId = g.id;
        o.userId = userId;
        o.userName = userName;
        o.count = count;
        o.firstLuck = g.sold + 1;
        o.time = time;
        g.orders.add(o);
        g.sold += count;
        return o;
    }

    /**
     * The draw, by the rule the app shows (FragmentOpenLuckInfo): sum = the buy times of all the
     * product's orders, each read as the number HHmmssSSS (as the buyer list shows them); open_number =
     * a number taken from the draw moment (its seconds since the epoch, mod 100000); orderCount = the shares
     * (= luck numbers 1..total); the remainder (sum + open_number) % orderCount, plus 1, is the
     * winning luck number.
     */
    void draw(Goods g, long when) {
        long sum = 0;
        for (Order o : g.orders) {
            sum += Long.parseLong(format("HHmmssSSS", o.time));
        }
        g.sum = sum;
        g.openNumber = (int) ((when / 1000) % 100000);
        g.openPeriods = Long.parseLong(format("yyyyMMddHHmm", when));
        g.winNumber = (int) ((g.sum + g.openNumber) % g.total) + 1;
        for (Order o : g.orders) {
            if (o.holds(g.winNumber)) {
                g.winOrder = o;
            }
        }
        g.state = DRAWN;
        g.drawAt = when;
    }

    Share addShare(int userId, String nickname, String productName, String title, String describe, String[] images, long time) {
        Share s = new Share();
        s.id = nextShareId++;
        s.userId = userId;
        s.nickname = nickname;
        s.productName = productName;
        s.title = title;
        s.describe = describe;
        s.images = images;
        s.time = time;
        shares.add(s);
        return s;
    }

    PointsOrder exchange(PointsGoods g, int userId, int count, String name, String phone, String postcode, String address, long time) {
        PointsOrder o = new PointsOrder();
        o.id = nextPointsOrderId++;
        o.orderNum = String.valueOf(time) + o.id;
        o.userId = userId;
        o.goodsId = g.id;
        o.count = count;
        o.name = name;
        o.phone = phone;
        o.postcode = postcode;
        o.address = address;
        o.time = time;
        pointsOrders.add(o);
        g.exchanged += count;
        return o;
    }

    /** The name a user is shown under in buyer lists and share posts. */
    static String nameOf(User u) {
        return u.nickname != null && !u.nickname.isEmpty() ? u.nickname : u.name;
    }

    static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    static String time(long time) {
        return format("yyyy-MM-dd HH:mm:ss", time);
    }

    /** The shares of g's per_price times count, in yuan. */
    static BigDecimal cost(Goods g, int count) {
        return new BigDecimal(g.perPrice).multiply(BigDecimal.valueOf(count));
    }

    /** A whole number >= 0 given as text; null when absent or not one. */
    static Integer number(String s) {
        if (s == null || !s.trim().matches("\\d{1,9}")) {
            return null;
        }
        return Integer.parseInt(s.trim());
    }

    /** The paging offset "count": 0 when absent, -1 when not a number. */
    static int offset(Request req) {
        String c = req.param("count");
        if (c == null || c.trim().isEmpty()) {
            return 0;
        }
        Integer n = number(c);
        return n == null ? -1 : n;
    }

    /** Rows offset .. offset + PAGE of a list. */
    static <T> List<T> page(List<T> all, int offset) {
        if (offset >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(offset, Math.min(all.size(), offset + PAGE)));
    }

    // ---- seed ----

    private void seed(JsonNode seed, long now) {
        JsonNode buyers = seed.path("buyers");
        int turn = 0;
        for (JsonNode p : seed.path("products")) {
            Goods g = new Goods();
            g.id = p.path("product_id").asInt();
            g.name = p.path("product_name").asText();
            g.description = p.path("product_description").asText();
            g.price = p.path("product_price").asText();
            g.cost = p.path("product_cost").asText();
            g.perPrice = p.path("per_price").asText();
            g.total = p.path("total_speed").asInt();
            g.periods = p.path("periods").asText();
            g.hot = p.path("is_hot").asText("0");
            images(p.path("images"), g.images);
            g.province = p.path("province").asText();
            g.city = p.path("city").asText();
            g.district = p.path("district").asText();
            g.addr = p.path("business_addr").asText();
            g.phone = p.path("bussiness_phone").asText();
            g.created = now - p.path("created_days_ago").asLong(3) * 86400000L;
            goods.add(g);
            // seeded purchases: the seed buyers in turn, 1 to 3 shares each, 7 minutes apart,
            // ending a minute before the draw (or before now)
            int sold = p.has("sold") ? p.path("sold").asInt() : g.total;
            long end = now - p.path("drawn_minutes_ago").asLong(0) * 60000L;
            int orders = 0;
            for (int left = sold; left > 0; orders++) {
                left -= Math.min(left, orders % 3 + 1);
            }
            for (int k = 0; g.sold < sold; k++) {
                JsonNode b = buyers.get(turn++ % buyers.size());
                long t = end - 60000L - (orders - k) * 420000L + k * 1237L;
                record(g, b.path("user_id").asInt(), b.path("user_name").asText(), Math.min(sold - g.sold, k % 3 + 1), t);
            }
            if (p.has("draw_in_minutes")) {
                g.state = WAITING;
                g.drawAt = now + p.path("draw_in_minutes").asLong() * 60000L;
            } else if (g.sold >= g.total) {
                draw(g, end);
            }
        }
        for (JsonNode p : seed.path("points")) {
            PointsGoods g = new PointsGoods();
            g.id = p.path("integal_product_id").asInt();
            g.name = p.path("integal_product_name").asText();
            g.description = p.path("integal_product_description").asText();
            g.points = p.path("integal").asInt();
            g.count = p.path("count").asInt();
            images(p.path("images"), g.images);
            g.created = now - 86400000L;
            pointsGoods.add(g);
        }
        for (JsonNode s : seed.path("shares")) {
            Goods g = goods(s.path("product_id").asInt());
            String[] img = new String[3];
            images(s.path("images"), img);
            addShare(g.winOrder.userId, g.winOrder.userName, g.name, s.path("title").asText(), s.path("describe").asText(),
                    img, now - s.path("minutes_ago").asLong() * 60000L);
        }
    }

    private static void images(JsonNode list, String[] into) {
        for (int i = 0; i < into.length; i++) {
            into[i] = list.path(i).asText("");
        }
    }
}
