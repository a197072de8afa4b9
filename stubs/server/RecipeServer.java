/*
 * Stand-in for the recipe server, which can't be had here. RecipeServer.start(port) serves on this
 * machine: get_latest_data.php answers from stubs/data.json with only the rows whose id is greater
 * than the id sent for that table (cid, sid, rid), their text fields Base64-encoded as the app
 * decodes them, and the config; /images/ answers every recipe image with stubs/recipe.png.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecipeServer {

    /** Fields sent Base64-encoded, named without their table's one-letter prefix. */
    static final List<String> TEXT = Arrays.asList("name", "keyword", "ingredients", "procedure", "prep_time", "cook_time", "note");

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/get_latest_data.php", exchange -> {
            try {
                send(exchange, "application/json", latestData(exchange.getRequestURI().getRawQuery()).getBytes(StandardCharsets.UTF_8));
            } catch (JSONException e) {
                throw new IOException(e);
            }
        });
        server.createContext("/images/", exchange -> send(exchange, "image/png", Files.readAllBytes(Paths.get("stubs/recipe.png"))));
        server.start();
        return server;
    }

    static String latestData(String rawQuery) throws IOException, JSONException {
        Map<String, Long> lastIds = new HashMap<>();
        for (String pair : rawQuery.split("&")) {
            String[] keyValue = pair.split("=");
            lastIds.put(keyValue[0], Long.parseLong(keyValue[1]));
        }
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/data.json")), StandardCharsets.UTF_8));
        JSONObject answer = new JSONObject().put("config", data.getJSONObject("config"));
        String[][] tables = {{"category", "cid"}, {"subcategory", "sid"}, {"recipe", "rid"}};
        for (String[] table : tables) {
            JSONArray rows = data.getJSONArray(table[0]);
            JSONArray newer = new JSONArray();
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                if (row.getLong(table[1]) > lastIds.get(table[1])) {
                    JSONArray keys = row.names();
                    for (int k = 0; k < keys.length(); k++) {
                        String key = keys.getString(k);
                        if (TEXT.contains(key.substring(1))) {
                            row.put(key, Base64.getEncoder().encodeToString(row.getString(key).getBytes(StandardCharsets.UTF_8)));
                        }
                    }
                    newer.put(row);
                }
            }
            answer.put(table[0], newer);
        }
        return answer.toString();
    }

    static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
