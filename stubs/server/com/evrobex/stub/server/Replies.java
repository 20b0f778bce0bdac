// Part of the backend stand-in that replaces the app's HTTP JSON server, which is not here.
package com.evrobex.stub.server;

/** Reply helpers: every reply carries "code" as a JSON string. */
public final class Replies {
    private Replies() {
    }

    public static Reply code(String code) {
        return new Reply().with("code", code);
    }
}
