// Part of the backend stand-in that replaces the app's HTTP JSON server, which is not here.
package com.evrobex.stub.server;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Controller User: score, balances, avatar, feedback, ad price limits, my ads and who viewed / shared them. */
public class UserController implements Controller {
    @Override
    public Object handle(String action, Request req, State st) throws Exception {
        synchronized (st) {
            switch (action) {
                case "score":
                    return score(req, st);
                case "account_money":
                    return accountMoney(req, st);
                case "earn_money":
                    return earnMoney(req, st);
                case "uptopphoto":
                    return upTopPhoto(req, st);
                case "feedback":
                    return feedback(req, st);
                case "ad_minim":
                    return st.userFor(req) == null ? Replies.code("4010")
                            : Replies.code("200").with("release", st.seed.path("ad_limit"));
                case "MyADvertising":
                    return myAds(req, st);
                case "MyADvertising_audit_state":
                    return auditState(req, st);
                case "see_list":
                    return visits(req, st, false);
                case "share_list":
                    return visits(req, st, true);
                default:
                    return null;
            }
        }
    }

    private Reply score(Request req, State st) {
        User u = st.userFor(req);
        if (u == null) {
            return Replies.code("4010");
        }
        return Replies.code("200").with("user_score", String.valueOf(u.score));
    }

    /** 20000 with the balance; backstageRecharge is the support money (none is granted here). */
    private Reply accountMoney(Request req, State st) {
        User u = st.userFor(req);
        if (u == null) {
            return Replies.code("4010");
        }
        return Replies.code("20000").with("account_money", State.yuan(u.money))
                .with("backstageRecharge", State.yuan(0));
    }

    private Reply earnMoney(Request req, State st) {
        User u = st.userFor(req);
        if (u == null) {
            return Replies.code("4010");
        }
        return Replies.code("20000").with("earn_money", State.yuan(u.earned));
    }

    /** The avatar photo (user_tuken, file img): 200. */
    private Reply upTopPhoto(Request req, State st) throws Exception {
        User u = st.userFor(req);
        if (u == null) {
            return Replies.code("4010");
        }
        File img = req.file("img");
        if (img == null || img.length() == 0) {
            return Replies.code("10010");
        }
        u.avatar = st.saveUpload(img, req.fileName("img"));
        return Replies.code("200");
    }

    private Reply feedback(Request req, State st) {
        User u = st.userFor(req);
        if (u == null) {
            return Replies.code("4010");
        }
        String content = LoginController.trim(req.param("content"));
        if (content.isEmpty()) {
            return Replies.code("999998");
        }
        u.feedbacks.add(content);
        return Replies.code("200");
    }

    /** The user's own ads, newest first, whatever their audit state (20000 here would mean failure). */
    private Reply myAds(Request req, State st) {
        User u = st.userFor(req);
        if (u == null) {
            return Replies.code("4010");
        }
        List<Reply> list = new ArrayList<>();
        List<Ad> mine = new ArrayList<>();
        for (Ad ad : st.ads.values()) {
            if (ad.userId == u.id) {
                mine.add(0, ad);
            }
        }
        for (Ad ad : mine) {
            Reply r = AdvertisingController.adJson(ad, st);
            // these screens show the picture as given: an absolute URL; a video ad shows the default picture
            if (ad.type == Ad.IMAGE && !ad.images.isEmpty()) {
                r.with("imageurl", new Reply().with("ad_url_1", st.fileUrl(ad.images.get(0))));
            } else {
                r.remove("imageurl");
            }
            list.add(r);
        }
        return Replies.code("200").with("advertis", list);
    }

    /** 10000 waiting for review, 20000 approved (and paid), 30000 turned down, 50000 the video has not reached the staff. */
    private Reply auditState(Request req, State st) {
        User u = st.userNamed(req);
        Ad ad = st.ads.get(LoginController.toInt(req.param("ad_id"), 0));
        if (u == null || ad == null || ad.userId != u.id) {
            return Replies.code("999998");
        }
        if (ad.approved) {
            return Replies.code("20000");
        }
        if (ad.rejected) {
            return Replies.code("30000");
        }
        if (ad.type == Ad.VIDEO && ad.video == null) {
            return Replies.code("50000");
        }
        return Replies.code("10000");
    }

    /** Who viewed (or shared) an ad, both under see_list: 200; 400 none. */
    private Reply visits(Request req, State st, boolean shares) {
        Ad ad = st.ads.get(LoginController.toInt(req.param("ad_id"), 0));
        if (ad == null) {
            return Replies.code("999998");
        }
        List<Reply> list = new ArrayList<>();
        for (Ad.Visit v : shares ? ad.shares : ad.views) {
            User who = st.users.get(v.userId);
            list.add(new Reply().with("user_nickname", who == null ? "" : who.nickname)
                    .with("see_date", v.date).with("add_money", v.money));
        }
        if (list.isEmpty()) {
            return Replies.code("400");
        }
        return Replies.code("200").with("see_list", list);
    }
}
