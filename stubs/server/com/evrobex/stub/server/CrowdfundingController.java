// Part of the backend stand-in that replaces the app's HTTP JSON server, which is not here.
package com.evrobex.stub.server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * /Crowdfunding: the crowdfunding lottery mall. Products are bought share by share from the
 * balance; each share gets a luck number, and when the last share is sold the winner is drawn
 * (Mall.draw) and the product moves to the drawn list.
 */
public class CrowdfundingController implements Controller {
    private static final Set<String> ACTIONS = new HashSet<>(Arrays.asList("getProdcutsForNormal", "getProductList",
            "getOpenProduct", "getHasOpenProduct", "getProductDetail", "buyProducts", "getProductOrderUserList",
            "getOpenDetail", "getbuylist"));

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
                case "getProdcutsForNormal":
                    return list(req, inState(m, Mall.SELLING), "888803", "productList");
                case "getProductList":
                    return productList(m);
                case "getOpenProduct":
                    return list(req, inState(m, Mall.WAITING), "888802", "openList");
                case "getHasOpenProduct":
                    return list(req, drawn(m), "888812", "openList");
                case "getProductDetail":
                    return detail(req, m, st);
                case "buyProducts":
                    return buy(req, m, u, st.buyTime);
                case "getProductOrderUserList":
                    return buyers(req, m);
                case "getOpenDetail":
                    return openDetail(req, m);
                default:
                    return myRecords(req, m, u);
            }
        }
    }

    /** A page of products ("888899" when it is empty). */
    private Reply list(Request req, List<Mall.Goods> all, String ok, String key) {
        int offset = Mall.offset(req);
        if (offset < 0) {
            return Replies.code("999998");
        }
        List<Mall.Goods> page = Mall.page(all, offset);
        if (page.isEmpty()) {
            return Replies.code("888899");
        }
        List<Reply> rows = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Mall.Goods g : page) {
            rows.add(g.state == Mall.WAITING ? openning(g, now) : product(g));
        }
        return Replies.code(ok).with(key, rows);
    }

    /** The countdown to the next draw (last_time, in seconds) with the products waiting for it and the hot products. */
    private Reply productList(Mall m) {
        long now = System.currentTimeMillis();
        long next = -1;
        List<Reply> open = new ArrayList<>();
        for (Mall.Goods g : inState(m, Mall.WAITING)) {
            open.add(openning(g, now));
            if (next < 0 || g.drawAt < next) {
                next = g.drawAt;
            }
        }
        List<Reply> hot = new ArrayList<>();
        for (Mall.Goods g : inState(m, Mall.SELLING)) {
            if ("1".equals(g.hot)) {
                hot.add(product(g));
            }
        }
        return Replies.code("888801").with("last_time", String.valueOf(seconds(next, now)))
                .with("openList", open).with("productList", hot);
    }

    private Reply detail(Request req, Mall m, State st) {
        Integer id = Mall.number(req.param("product_id"));
        if (id == null) {
            return Replies.code("999998");
        }
        Mall.Goods g = m.goods(id);
        if (g == null) {
            return Replies.code("888899");
        }
        List<Reply> buyers = new ArrayList<>();
        for (Mall.Order o : Mall.page(newestFirst(g.orders), 0)) {
            buyers.add(buyer(o));
        }
        if (g.state != Mall.DRAWN) {
            return Replies.code("888807").with("product", product(g)).with("buyerList", buyers);
        }
        Mall.Order w = g.winOrder;
        User wu = st.users.get(w.userId);
        int times = 0;
        for (Mall.Order o : g.orders) {
            if (o.userId == w.userId) {
                times += o.count;
            }
        }
        Reply winner = new Reply().with("buy_time", Mall.time(w.time)).with("open_time", Mall.time(g.drawAt))
                .with("luck_number", String.valueOf(g.winNumber)).with("user_name", w.userName)
                .with("user_topphoto", wu == null || wu.avatar == null ? "" : wu.avatar)
                .with("user_telephone", wu == null || wu.phone == null ? "" : wu.phone)
                .with("buy_count", String.valueOf(times));
        return Replies.code("888805").with("product", product(g)).with("buyerList", buyers).with("winner", winner);
    }

    /**
     * Buys shares: id and count are single numbers or comma lists of the same length. The whole
     * purchase is refused when a product has fewer shares left than asked ("888898" with those ids
     * and the counts asked) or the balance does not cover it ("888896").
     */
    private Reply buy(Request req, Mall m, User u, Long time) {
        String ids = req.param("id");
        String counts = req.param("count");
        if (ids == null || counts == null) {
            return Replies.code("999998");
        }
        String[] idv = ids.split(",");
        String[] countv = counts.split(",");
        if (idv.length != countv.length) {
            return Replies.code("999998");
        }
        Map<Mall.Goods, Integer> wanted = new LinkedHashMap<>();
        for (int i = 0; i < idv.length; i++) {
            Integer id = Mall.number(idv[i]);
            Integer count = Mall.number(countv[i]);
            if (id == null || count == null) {
                return Replies.code("999998");
            }
            Mall.Goods g = m.goods(id);
            if (g == null) {
                return Replies.code("999998");
            }
            if (count > 0) {
                wanted.put(g, (wanted.containsKey(g) ? wanted.get(g) : 0) + count);
            }
        }
        if (wanted.isEmpty()) {
            return Replies.code("999998");
        }
        List<Integer> overIds = new ArrayList<>();
        List<Integer> overCounts = new ArrayList<>();
        BigDecimal cost = BigDecimal.ZERO;
        for (Map.Entry<Mall.Goods, Integer> e : wanted.entrySet()) {
            Mall.Goods g = e.getKey();
            int left = g.state == Mall.SELLING ? g.total - g.sold : 0;
            if (e.getValue() > left) {
                overIds.add(g.id);
                overCounts.add(e.getValue());
            }
            cost = cost.add(Mall.cost(g, e.getValue()));
        }
        if (!overIds.isEmpty()) {
            return Replies.code("888898").with("id", overIds).with("count", overCounts);
        }
        BigDecimal balance = BigDecimal.valueOf(u.money);
        if (balance.compareTo(cost) < 0) {
            return Replies.code("888896");
        }
        u.money = balance.subtract(cost).doubleValue();
        long now = time != null ? time : System.currentTimeMillis();
        for (Map.Entry<Mall.Goods, Integer> e : wanted.entrySet()) {
            m.buy(e.getKey(), u.id, Mall.nameOf(u), e.getValue(), now);
        }
        return Replies.code("888801");
    }

    /** A page of a product's orders, newest first. */
    private Reply buyers(Request req, Mall m) {
        Integer id = Mall.number(req.param("product_id"));
        int offset = Mall.offset(req);
        if (id == null || offset < 0) {
            return Replies.code("999998");
        }
        Mall.Goods g = m.goods(id);
        List<Reply> rows = new ArrayList<>();
        if (g != null) {
            for (Mall.Order o : Mall.page(newestFirst(g.orders), offset)) {
                rows.add(buyer(o));
            }
        }
        if (rows.isEmpty()) {
            return Replies.code("888893");
        }
        return Replies.code("888809").with("OrderList", rows);
    }

    /** The numbers of a drawn product's draw, with the first page of its orders. */
    private Reply openDetail(Request req, Mall m) {
        Integer id = Mall.number(req.param("product_id"));
        int offset = Mall.offset(req);
        if (id == null || offset < 0) {
            return Replies.code("999998");
        }
        Mall.Goods g = m.goods(id);
        if (g == null || g.state != Mall.DRAWN) {
            return Replies.code("888894");
        }
        Reply win = new Reply().with("open_periods", g.openPeriods).with("open_number", g.openNumber)
                .with("total", g.sum).with("orderCount", g.total).with("craete_time", Mall.time(g.drawAt))
                .with("status", "已开奖").with("product_id", String.valueOf(g.id)).with("win_id", String.valueOf(g.id))
                .with("user_id", String.valueOf(g.winOrder.userId)).with("ticket_id", String.valueOf(g.winOrder.id))
                .with("win_num", String.valueOf(g.winNumber));
        List<Reply> rows = new ArrayList<>();
        for (Mall.Order o : Mall.page(newestFirst(g.orders), offset)) {
            rows.add(buyer(o));
        }
        return Replies.code("888808").with("orderWin", win).with("buylist", rows);
    }

    /** A page of the user's own orders, newest first: the product with the order's luck numbers. */
    private Reply myRecords(Request req, Mall m, User u) {
        int offset = Mall.offset(req);
        if (offset < 0) {
            return Replies.code("999998");
        }
        List<Mall.Order> mine = new ArrayList<>();
        for (Mall.Goods g : m.goods) {
            for (Mall.Order o : g.orders) {
                if (o.userId == u.id) {
                    mine.add(o);
                }
            }
        }
        List<Reply> rows = new ArrayList<>();
        for (Mall.Order o : Mall.page(newestFirst(mine), offset)) {
            rows.add(product(m.goods(o.productId)).with("luck_number", o.luckNumbers()));
        }
        if (rows.isEmpty()) {
            return Replies.code("888895");
        }
        return Replies.code("888804").with("product_list", rows);
    }

    private static List<Mall.Goods> inState(Mall m, int state) {
        List<Mall.Goods> list = new ArrayList<>();
        for (Mall.Goods g : m.goods) {
            if (g.state == state) {
                list.add(g);
            }
        }
        return list;
    }

    /** The drawn products, latest draw first. */
    private static List<Mall.Goods> drawn(Mall m) {
        List<Mall.Goods> list = inState(m, Mall.DRAWN);
        Collections.sort(list, (a, b) -> Long.compare(b.drawAt, a.drawAt));
        return list;
    }

    private static List<Mall.Order> newestFirst(List<Mall.Order> orders) {
        List<Mall.Order> list = new ArrayList<>(orders);
        Collections.sort(list, (a, b) -> a.time != b.time ? Long.compare(b.time, a.time) : b.id - a.id);
        return list;
    }

    /** Seconds from now until time, rounded up; 0 when it has passed or there is none (-1). */
    private static long seconds(long time, long now) {
        return time < now ? 0 : (time - now + 999) / 1000;
    }

    /** The Product fields the app reads. */
    private static Reply product(Mall.Goods g) {
        return new Reply().with("product_id", g.id).with("product_description", g.description)
                .with("product_name", g.name).with("product_price", g.price).with("speed", g.sold)
                .with("open_time", g.state == Mall.SELLING ? "" : Mall.time(g.drawAt)).with("create_author", "")
                .with("create_time", Mall.time(g.created)).with("per_price", g.perPrice)
                .with("img_url_1", g.images[0]).with("img_url_2", g.images[1]).with("img_url_3", g.images[2])
                .with("img_url_4", g.images[3]).with("img_url_5", g.images[4]).with("authority_user", "")
                .with("autority_time", Mall.time(g.created)).with("periods", g.periods).with("is_hot", g.hot)
                .with("status", String.valueOf(g.state)).with("author_status", "1")
                .with("confused_description", "已参与" + g.sold + "人次，剩余" + (g.total - g.sold) + "人次")
                .with("total_speed", g.total).with("product_cost", g.cost).with("province", g.province)
                .with("city", g.city).with("district", g.district).with("business_addr", g.addr)
                .with("bussiness_phone", g.phone);
    }

    /** A product waiting for its draw: last_time = seconds until the draw. */
    private static Reply openning(Mall.Goods g, long now) {
        return product(g).with("last_time", String.valueOf(seconds(g.drawAt, now)));
    }

    private static Reply buyer(Mall.Order o) {
        return new Reply().with("user_id", String.valueOf(o.userId)).with("ad_id", "").with("user_name", o.userName)
                .with("order_count", String.valueOf(o.count)).with("create_time", Mall.format("yyyy-MM-dd HH:mm:ss.SSS", o.time))
                .with("order_id", String.valueOf(o.id)).with("product_id", String.valueOf(o.productId));
    }
}
