/*
 * Runs httpGet against a local JDK HttpServer on a free port, and checks how its varargs become a
 * query string and what each call reports to the callback. buildQueryString is checked separately
 * for an empty map, one pair and two pairs.
 */
package com.landavo.network;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {

    /**
     * Records each callback as text in arrival order: ok followed by the request URL's query, or
     * failed followed by the code.
     */
    static final class Answers implements ResponseCallback {
        final List<String> answers = new ArrayList<>();

        @Override
        public void onSuccess(HttpURLConnection con) {
            answers.add("ok " + con.getURL().getQuery());
        }

        @Override
        public void onFailure(int code, String error) {
            answers.add("failed " + code);
        }
    }

    @Test
    public void paramsPairUpIntoTheQuery() throws Exception {
        List<String> asked = new ArrayList<>();
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            asked.add(exchange.getRequestURI().toString());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://localhost:" + server.getAddress().getPort() + "/q";
            Answers answers = new Answers();
            // The assertions just after these calls need each httpGet to finish its request and
            // callback before it returns.
            HttpUtil.httpGet(url, answers, "a", "1", "b", "2");
            // A lone parameter with no value sends no query at all, so getQuery returns null and
            // the answer reads ok null.
            HttpUtil.httpGet(url, answers, "lonely");
            // an odd count fails before any connection
            HttpUtil.httpGet(url, answers, "a", "1", "b");
            assertEquals(List.of("/q?a=1&b=2", "/q"), asked);
            // The code 0 belongs to the odd-count call, which fails without any HTTP status.
            assertEquals(List.of("ok a=1&b=2", "ok null", "failed 0"), answers.answers);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aFormBodyJoinsItsPairs() throws Exception {
        LinkedHashMap<String, String> form = new LinkedHashMap<>();
        // An empty map yields null rather than an empty string.
        assertNull(HttpUtil.buildQueryString(form));
        form.put("a", "1");
        assertEquals("a=1", HttpUtil.buildQueryString(form));
        HashMap<String, String> two = new HashMap<>(form);
        two.put("b", "2");
        String query = HttpUtil.buildQueryString(two);
        // A HashMap keeps no order, so either pair order is accepted.
        assertTrue(query, query.equals("a=1&b=2") || query.equals("b=2&a=1"));
    }
}
