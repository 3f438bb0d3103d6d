package com.welvitor.dyt.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's web server (duyunWeb), which can't be had here: a small plain-JDK HTTP
 * server on a free port of 127.0.0.1. It takes the app's POSTs (form fields token and json), hands
 * them to the routes that RoutineApi and BusApi register, and writes their answers as JSON. Data
 * comes from stubs/duyun-data.json; users' state is kept in memory. Sign-in is a plain stand-in:
 * a phone with its password gets a token for that user.
 */
public class DuyunServer {

	public static class Request {
		public JsonObject json = new JsonObject();
		public String token;
		public String user;
	}

	public interface Route {
		Object answer(Request req);
	}

	private final HttpServer http;
	private final Map<String, Route> routes = new HashMap<String, Route>();
	private final Map<String, String> users = new HashMap<String, String>();
	private final JsonObject data;
	private final Gson gson = new Gson();

	private DuyunServer() throws IOException {
		data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs", "duyun-data.json")),
				StandardCharsets.UTF_8)).getAsJsonObject();
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/duyunWeb/", this::handle);
		route("api/user/login.json", this::login);
		RoutineApi.register(this);
		BusApi.register(this);
	}

	public static DuyunServer start() throws IOException {
		DuyunServer server = new DuyunServer();
		server.http.start();
		return server;
	}

	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/duyunWeb/";
	}

	public void stop() {
		http.stop(0);
	}

	public void route(String address, Route route) {
		routes.put(address, route);
	}

	public JsonObject data() {
		return data;
	}

	public Map<String, Object> answer(String success, String message) {
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("success", success);
		if (message != null) {
			answer.put("message", message);
		}
		return answer;
	}

	/** The answer to a request for user data without a known token. */
	public Map<String, Object> timeout() {
		Map<String, Object> answer = answer("false", "登录已超时");
		answer.put("timeout", "true");
		return answer;
	}

	private Object login(Request req) {
		for (JsonElement e : data.getAsJsonArray("users")) {
			JsonObject u = e.getAsJsonObject();
			if (u.get("phone").getAsString().equals(text(req.json, "phone"))
					&& u.get("password").getAsString().equals(text(req.json, "password"))) {
				String token = UUID.randomUUID().toString();
				users.put(token, u.get("user").getAsString());
				Map<String, Object> answer = answer("true", null);
				answer.put("token", token);
				answer.put("user", u.get("user").getAsString());
				return answer;
			}
		}
		return answer("false", "手机号或密码错误");
	}

	/** A string member of a JSON object, or null. */
	public static String text(JsonObject o, String name) {
		JsonElement e = o == null ? null : o.get(name);
		return e == null || e.isJsonNull() ? null : e.getAsString();
	}

	private void handle(HttpExchange ex) throws IOException {
		Request req = new Request();
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq < 0) {
				continue;
			}
			String value = URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
			if (pair.startsWith("token=")) {
				req.token = value;
			} else if (pair.startsWith("json=")) {
				req.json = JsonParser.parseString(value).getAsJsonObject();
			}
		}
		req.user = req.token == null ? null : users.get(req.token);
		Route route = routes.get(ex.getRequestURI().getPath().substring("/duyunWeb/".length()));
		int status = route == null ? 404 : 200;
		byte[] out = new byte[0];
		try {
			if (route != null) {
				out = gson.toJson(route.answer(req)).getBytes(StandardCharsets.UTF_8);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			status = 500;
		}
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}
}
