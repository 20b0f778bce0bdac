// Part of the backend stand-in that replaces the app's HTTP JSON server, which is not here.
package com.evrobex.stub.server;

/** One controller of the API: /dianzan/index.php/Home/&lt;Controller&gt;/&lt;action&gt;. */
public interface Controller {
    /** Returns what is sent back as JSON (a Map, List or POJO); null when the action is unknown (HTTP 404). */
    Object handle(String action, Request req, State st) throws Exception;
}
