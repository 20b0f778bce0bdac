// Part of the backend stand-in that replaces the app's HTTP JSON server, which is not here.
package com.evrobex.stub.server;

import java.util.LinkedHashMap;

/** A JSON object reply, built with chained with(...) calls. */
public class Reply extends LinkedHashMap<String, Object> {
    public Reply with(String key, Object value) {
        put(key, value);
        return this;
    }
}
