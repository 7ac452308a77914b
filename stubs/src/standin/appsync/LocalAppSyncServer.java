/*
 * Stand-in for the AppSync GraphQL backend of the animation catalogue: not AWS AppSync. A local
 * HTTP server (JDK com.sun.net.httpserver) on 127.0.0.1 answering POST /graphql. Requests must
 * carry the x-api-key of amplifyconfiguration.json (else 401). The listTodos query is answered
 * from a JSON data file (an array of Todo items, read on every request), each item holding the
 * fields that the query's selection set names (null where the file lacks one); any other query
 * gets a GraphQL error.
 */
package standin.appsync;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LocalAppSyncServer {
    /** The endpoint port in src/main/res/raw/amplifyconfiguration.json. */
    public static final int PORT = 20002;
    /** The apiKey in src/main/res/raw/amplifyconfiguration.json. */
    public static final String API_KEY = "da2-localcatalogueapikey0000000";

    private static HttpServer server;

    private LocalAppSyncServer() {
    }

    public static synchronized void start(int port, File dataFile) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/graphql", exchange -> answer(exchange, dataFile));
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Arguments: [port [dataFile]], by default PORT and stubs/graphql/todos.json. */
    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : PORT,
                new File(args.length > 1 ? args[1] : "stubs/graphql/todos.json"));
        System.out.println("GraphQL stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/graphql");
    }

    private static void answer(HttpExchange exchange, File dataFile) throws IOException {
        JsonObject reply = new JsonObject();
        int status = 200;
        if (!"POST".equals(exchange.getRequestMethod())) {
            status = 405;
            reply.add("errors", error("MethodNotAllowed", "Only POST is served."));
        } else if (!API_KEY.equals(exchange.getRequestHeaders().getFirst("x-api-key"))) {
            status = 401;
            reply.add("errors", error("UnauthorizedException", "You are not authorized to make this call."));
        } else {
            String query;
            try (InputStream body = exchange.getRequestBody()) {
                query = JsonParser.parseString(new String(body.readAllBytes(), StandardCharsets.UTF_8))
                        .getAsJsonObject().get("query").getAsString();
            }
            Matcher root = Pattern.compile("^[^{]*\\{\\s*(\\w+)").matcher(query);
            // Only the root field name is matched, so arguments such as filter or limit are
            // ignored and every item in the file comes back, unlike AppSync, which hands them to
            // the field's resolver.
            if (root.find() && root.group(1).equals("listTodos")) {
                JsonObject listTodos = new JsonObject();
                listTodos.add("items", items(query, dataFile));
                // nextToken is always null here, so each reply is a single page holding the whole
                // file.
                listTodos.add("nextToken", JsonNull.INSTANCE);
                JsonObject data = new JsonObject();
                data.add("listTodos", listTodos);
                reply.add("data", data);
            } else {
                reply.add("data", JsonNull.INSTANCE);
                reply.add("errors", error("FieldUndefined", "Only the listTodos query is served."));
            }
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The data file's items, each cut to the fields named in the query's items { ... } block. */
    private static JsonArray items(String query, File dataFile) throws IOException {
        List<String> fields = new ArrayList<>();
        Matcher block = Pattern.compile("\\bitems\\s*\\{").matcher(query);
        if (block.find()) {
            Matcher token = Pattern.compile("[{}]|\\w+").matcher(query).region(block.end(), query.length());
            for (int depth = 1; depth > 0 && token.find(); ) {
                String name = token.group();
                if (name.equals("{")) {
                    depth++;
                } else if (name.equals("}")) {
                    depth--;
                } else if (depth == 1) {
                    fields.add(name);
                }
            }
        }
        JsonArray items = new JsonArray();
        for (JsonElement element : JsonParser.parseString(Files.readString(dataFile.toPath())).getAsJsonArray()) {
            JsonObject todo = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            // A field with its own sub-selection gets the file's whole value rather than one cut
            // to that sub-selection as GraphQL would give; only __typename is filled in when the
            // file lacks it.
            for (String field : fields) {
                item.add(field, field.equals("__typename") && !todo.has(field)
                        ? new JsonPrimitive("Todo") : todo.get(field));
            }
            items.add(item);
        }
        return items;
    }

    private static JsonArray error(String type, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("errorType", type);
        error.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(error);
        return errors;
    }
}
