// Part of the backend stand-in that replaces the app's HTTP JSON server, which is not here.
package com.evrobex.stub.server;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** /Share: the share-order wall (晒单): posts with a product name, title, text and up to three photos. */
public class ShareController implements Controller {
    @Override
    public Object handle(String action, Request req, State st) throws Exception {
        if (!action.equals("getShareList") && !action.equals("addNewShare")) {
            return null;
        }
        synchronized (st) {
            User u = st.userFor(req);
            if (u == null) {
                return Replies.code("4010");
            }
            Mall m = Mall.of(st);
            if (action.equals("getShareList")) {
                return list(req, m);
            }
            return add(req, m, st, u);
        }
    }

    /** A page of the posts, newest first. */
    private Reply list(Request req, Mall m) {
        int offset = Mall.offset(req);
        if (offset < 0) {
            return Replies.code("999998");
        }
        List<Mall.Share> all = new ArrayList<>(m.shares);
        all.sort((a, b) -> a.time != b.time ? Long.compare(b.time, a.time) : b.id - a.id);
        List<Reply> rows = new ArrayList<>();
        for (Mall.Share s : Mall.page(all, offset)) {
            rows.add(new Reply().with("title", s.title).with("create_time", String.valueOf(s.time / 1000))
                    .with("img_url_1", s.images[0]).with("img_url_2", s.images[1]).with("img_url_3", s.images[2])
                    .with("describe", s.describe).with("thumbs_count", "0").with("reply_count", "0")
                    .with("user_id", String.valueOf(s.userId)).with("user_nickname", s.nickname)
                    .with("product_name", s.productName).with("share_id", String.valueOf(s.id)));
        }
        if (rows.isEmpty()) {
            return Replies.code("777798");
        }
        return Replies.code("777702").with("shareList", rows);
    }

    /** A new post: the three texts and at least one photo (file0..file2), stored and served under /Uploads. */
    private Reply add(Request req, Mall m, State st, User u) throws Exception {
        String productName = req.param("product_name");
        String title = req.param("title");
        String describe = req.param("describe");
        if (blank(productName) || blank(title) || blank(describe)) {
            return Replies.code("999998");
        }
        String[] images = new String[3];
        boolean any = false;
        for (int i = 0; i < 3; i++) {
            File f = req.file("file" + i);
            images[i] = "";
            if (f != null && f.length() > 0) {
                images[i] = st.saveUpload(f, req.fileName("file" + i));
                any = true;
            }
        }
        if (!any) {
            return Replies.code("777709");
        }
        m.addShare(u.id, Mall.nameOf(u), productName.trim(), title.trim(), describe.trim(), images,
                System.currentTimeMillis());
        return Replies.code("777701");
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
