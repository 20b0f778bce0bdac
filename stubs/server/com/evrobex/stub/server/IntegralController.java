// Part of the backend stand-in that replaces the app's HTTP JSON server, which is not here.
package com.evrobex.stub.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** /Integral: goods exchanged for points, and the user's exchange orders. */
public class IntegralController implements Controller {
    private static final Set<String> ACTIONS = new HashSet<>(Arrays.asList("getProductList", "getProductOrderList",
            "productDetailByUser", "addNew"));

    @Override
    public Object handle(String action, Request req, State st) throws Exception {
        if (!ACTIONS.contains(action)) {
            return null;
        }
        synchronized (st) {
            User u = st.userFor(req);
            if (u == null) {
                return Replies.code("4010");
            }
            Mall m = Mall.of(st);
            switch (action) {
                case "getProductList":
                    return list(req, m);
                case "getProductOrderList":
                    return orders(req, m, u);
                case "productDetailByUser":
                    return detail(req, m, u);
                default:
                    return exchange(req, m, u);
            }
        }
    }

    /** A page of the goods. */
    private Reply list(Request req, Mall m) {
        int offset = Mall.offset(req);
        if (offset < 0) {
            return Replies.code("999998");
        }
        List<Reply> rows = new ArrayList<>();
        for (Mall.PointsGoods g : Mall.page(m.pointsGoods, offset)) {
            rows.add(goods(g));
        }
        if (rows.isEmpty()) {
            return Replies.code("666695");
        }
        return Replies.code("666602").with("integalList", rows);
    }

    /** A page of the user's exchange orders, newest first; product.status is the order's (0 备货中, 1 shipped). */
    private Reply orders(Request req, Mall m, User u) {
        int offset = Mall.offset(req);
        if (offset < 0) {
            return Replies.code("999998");
        }
        List<Mall.PointsOrder> mine = new ArrayList<>();
        for (Mall.PointsOrder o : m.pointsOrders) {
            if (o.userId == u.id) {
                mine.add(o);
            }
        }
        Collections.reverse(mine);
        List<Reply> rows = new ArrayList<>();
        for (Mall.PointsOrder o : Mall.page(mine, offset)) {
            rows.add(new Reply().with("status", String.valueOf(o.status)).with("authority_user", "")
                    .with("create_time", Mall.time(o.time)).with("authority_time", "").with("id", String.valueOf(o.id))
                    .with("order_num", o.orderNum).with("order_count", String.valueOf(o.count))
                    .with("user_id", String.valueOf(o.userId)).with("integal_product_id", String.valueOf(o.goodsId))
                    .with("name", o.name).with("express_name", "").with("postcode", o.postcode).with("phone", o.phone)
                    .with("address", o.address)
                    .with("product", goods(m.pointsGoods(o.goodsId)).with("status", o.status)));
        }
        if (rows.isEmpty()) {
            return Replies.code("666693");
        }
        return Replies.code("666604").with("integalList", rows);
    }

    /** One good, with the user's latest order of it (orderDetail, null when none). */
    private Reply detail(Request req, Mall m, User u) {
        Integer id = Mall.number(req.param("integal_product_id"));
        if (id == null) {
            return Replies.code("999998");
        }
        Mall.PointsGoods g = m.pointsGoods(id);
        if (g == null) {
            return Replies.code("666692");
        }
        Reply order = null;
        for (Mall.PointsOrder o : m.pointsOrders) {
            if (o.userId == u.id && o.goodsId == g.id) {
                order = new Reply().with("id", String.valueOf(o.id)).with("authority_user", 0).with("authority_time", 0)
                        .with("create_time", Mall.time(o.time)).with("user_id", String.valueOf(o.userId))
                        .with("integal_product_id", String.valueOf(o.goodsId)).with("order_count", String.valueOf(o.count))
                        .with("status", o.status).with("address", o.address).with("phone", o.phone);
            }
        }
        return Replies.code("666605").with("product", goods(g).with("orderDetail", order));
    }

    /**
     * Exchanges count units of a good for its points each, to be sent to name / phone / address:
     * "666696" when the points do not cover it, "666698" (with id and count) when fewer units are left.
     */
    private Reply exchange(Request req, Mall m, User u) {
        Integer id = Mall.number(req.param("id"));
        Integer count = Mall.number(req.param("count"));
        String name = req.param("name");
        String phone = req.param("phone");
        String address = req.param("address");
        String postcode = req.param("postcode");
        if (id == null || count == null || count < 1 || blank(name) || blank(phone) || blank(address)) {
            return Replies.code("999998");
        }
        Mall.PointsGoods g = m.pointsGoods(id);
        if (g == null) {
            return Replies.code("999998");
        }
        if (count > g.count - g.exchanged) {
            return Replies.code("666698").with("id", Collections.singletonList(g.id))
                    .with("count", Collections.singletonList(count));
        }
        long points = (long) g.points * count;
        if (u.score < points) {
            return Replies.code("666696");
        }
        u.score -= (int) points;
        m.exchange(g, u.id, count, name.trim(), phone.trim(), postcode == null ? "" : postcode.trim(), address.trim(),
                System.currentTimeMillis());
        return Replies.code("666601");
    }

    /** The ProductPoints fields the app reads; integal_product_price is the points too (the detail shows it as 兑换积分). */
    private static Reply goods(Mall.PointsGoods g) {
        return new Reply().with("count", String.valueOf(g.count)).with("status", 1)
                .with("is_out", g.exchanged >= g.count ? "1" : "0").with("authority_user", "")
                .with("autority_time", Mall.time(g.created)).with("create_author", "")
                .with("create_time", Mall.time(g.created)).with("integal", String.valueOf(g.points))
                .with("img_url_1", g.images[0]).with("img_url_2", g.images[1]).with("img_url_3", g.images[2])
                .with("img_url_4", g.images[3]).with("img_url_5", g.images[4])
                .with("integal_product_id", String.valueOf(g.id)).with("integal_product_name", g.name)
                .with("integal_product_price", String.valueOf(g.points))
                .with("integal_product_description", g.description).with("orderDetail", null);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
