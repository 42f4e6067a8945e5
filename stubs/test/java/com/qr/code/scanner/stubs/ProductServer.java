// Stand-in for the product service (api.upcitemdb.com, GET prod/trial/lookup?upc=CODE), which
// can't be reached here: answers that request on 127.0.0.1 from its product data file
// /products.json (products keyed by UPC/EAN code).
package com.qr.code.scanner.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * Serves the lookup from a local HTTP server. It loads the product JSON once at start, then handle
 * looks up the upc query value and answers 200 with an items array holding the match or nothing;
 * other paths get 404.
 */
public final class ProductServer {
  private final HttpServer server;
  private final JsonObject products;

  private ProductServer(HttpServer server, JsonObject products) {
    this.server = server;
    this.products = products;
  }

  /** Starts on 127.0.0.1 at the given port; 0 picks a free one. */
  public static ProductServer start(int port) throws IOException {
    JsonObject products;
    try (Reader reader = new InputStreamReader(
        ProductServer.class.getResourceAsStream("/products.json"), StandardCharsets.UTF_8)) {
      products = JsonParser.parseReader(reader).getAsJsonObject();
    }
    HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    ProductServer productServer = new ProductServer(http, products);
    http.createContext("/", productServer::handle);
    http.start();
    return productServer;
  }

  public int port() {
    return server.getAddress().getPort();
  }

  public String baseUrl() {
    return "http://127.0.0.1:" + port() + "/";
  }

  public void stop() {
    server.stop(0);
  }

  private void handle(HttpExchange exchange) throws IOException {
    if (!"/prod/trial/lookup".equals(exchange.getRequestURI().getPath())) {
      send(exchange, 404, "{\"message\":\"not found\"}");
      return;
    }
    JsonArray items = new JsonArray();
    JsonElement product = products.get(queryParam(exchange.getRequestURI().getRawQuery(), "upc"));
    if (product != null) {
      items.add(product);
    }
    // Unlike the real lookup, which also returns fields such as code and total beside items, this
    // answer carries items alone.
    JsonObject answer = new JsonObject();
    answer.add("items", items);
    send(exchange, 200, answer.toString());
  }

  private static String queryParam(String rawQuery, String name) {
    if (rawQuery == null) {
      return "";
    }
    for (String pair : rawQuery.split("&")) {
      int eq = pair.indexOf('=');
      if (eq > 0 && pair.substring(0, eq).equals(name)) {
        return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
      }
    }
    return "";
  }

  private static void send(HttpExchange exchange, int status, String json) throws IOException {
    byte[] body = json.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    exchange.sendResponseHeaders(status, body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }

  /** Starts on args[0] or 8089, prints the base URL and keeps running. */
  public static void main(String[] args) throws IOException {
    ProductServer productServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
    System.out.println(productServer.baseUrl());
  }
}
