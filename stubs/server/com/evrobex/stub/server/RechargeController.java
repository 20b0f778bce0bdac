// Part of the backend stand-in that replaces the app's HTTP JSON server, which is not here.
package com.evrobex.stub.server;

import java.util.ArrayList;
import java.util.List;

/** Controller Recharge: recharging (the billing service), recharge records and withdrawal records. */
public class RechargeController implements Controller {
    /** The recharge was not paid. */
    static final String UNPAID = "80090";

    @Override
    public Object handle(String action, Request req, State st) throws Exception {
        synchronized (st) {
            switch (action) {
                case "recharge":
                    return recharge(req, st);
                case "rechargeRecordList":
                    return rechargeRecords(req, st);
                case "draw_state":
                    return drawState(req, st);
                default:
                    return null;
            }
        }
    }

    /**
     * The billing service: no payment is made here, so every recharge stays unpaid and the balance
     * does not change.
     */
    private Reply recharge(Request req, State st) {
        User u = st.userFor(req);
        if (u == null) {
            return Replies.code("4010");
        }
        double money = LoginController.toDouble(req.param("money"), 0);
        if (money <= 0) {
            return Replies.code("999998");
        }
        return Replies.code(UNPAID).with("msg", "充值" + State.yuan(money) + "元未支付：支付未完成，余额未变");
    }

    /** The money that reached the balance: 200; 400 none. */
    private Reply rechargeRecords(Request req, State st) {
        User u = st.userFor(req);
        if (u == null) {
            return Replies.code("4010");
        }
        List<Reply> list = new ArrayList<>();
        for (User.Recharge r : u.recharges) {
            list.add(0, new Reply().with("money", r.money).with("recharge_date", r.date));
        }
        if (list.isEmpty()) {
            return Replies.code("400");
        }
        return Replies.code("200").with("rechargeList", list);
    }

    /** Withdrawal records: the app makes no withdrawal (nothing calls draw_money), so there are none: 400. */
    private Reply drawState(Request req, State st) {
        User u = st.userFor(req);
        if (u == null) {
            return Replies.code("4010");
        }
        return Replies.code("400");
    }
}
