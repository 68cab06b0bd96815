/*
 * Stand-in for the app's web service (the real one cannot be had): a small HTTP server on
 * this machine (localhost:18173, the address the app's server_root and lib_path_root strings
 * name). It answers every request the app makes from its data files (stubs/server/data) and
 * from what it was sent: news by kind and keyword, paged; news details; new-item counts;
 * comments it stores and counts; feedback it stores; recommended apps, paged; the app and
 * database version checks; and the update files themselves.
 */
package com.zenlanor.stubs.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ServerStandIn {
	public static final int PORT = 18173;
	private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
	private static final int CHANGYAN_OFFSET = 100000;
	private static HttpServer server;

	/** the newest app and database versions; read from config.json, a test may change them */
	public static volatile String latestAppVersion;
	public static volatile String latestLibVersion;
	/** what was sent: feedback, and the comments of each news item (changyanId) */
	public static final List<Map<String, String>> feedbacks = new CopyOnWriteArrayList<Map<String, String>>();
	private static final Map<Integer, List<Map<String, Object>>> comments = new HashMap<Integer, List<Map<String, Object>>>();

	private static File data;
	private static List<Map<String, Object>> news;
	private static List<Map<String, Object>> apps;
	private static final Gson gson = new Gson();

	public static synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		data = new File(System.getProperty("stubserver.data", "stubs/server/data"));
		Map<String, Object> config = read("config.json", new TypeToken<Map<String, Object>>() {});
		latestAppVersion = (String) config.get("appVersion");
		latestLibVersion = (String) config.get("libVersion");
		news = read("news.json", new TypeToken<List<Map<String, Object>>>() {});
		apps = read("apps.json", new TypeToken<List<Map<String, Object>>>() {});
		long now = System.currentTimeMillis();
		for (Map<String, Object> item : news) {
			// each item's date is its age in hours before the server started
			item.put("newsDate", format(now - (long) (((Double) item.remove("ageHours")) * 3600000L)));
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> comment : (List<Map<String, Object>>) item.remove("comments")) {
				comment.put("createTime", format(now - (long) (((Double) comment.remove("ageHours")) * 3600000L)));
				list.add(comment);
			}
			comments.put(changyanId(item), list);
		}
		server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
		server.createContext("/", ServerStandIn::handle);
		server.start();
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	public static void main(String[] args) throws IOException {
		start();
		System.out.println("server stand-in on http://localhost:" + PORT + "/");
	}

	private static <T> T read(String name, TypeToken<T> type) throws IOException {
		try (Reader in = new InputStreamReader(Files.newInputStream(new File(data, name).toPath()), StandardCharsets.UTF_8)) {
			return gson.fromJson(in, type.getType());
		}
	}

	private static String format(long time) {
		return new SimpleDateFormat(DATE_FORMAT).format(new Date(time));
	}

	private static int changyanId(Map<String, Object> item) {
		return ((Double) item.get("newsId")).intValue() + CHANGYAN_OFFSET;
	}

	private static void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> p = params(ex);
			if (path.startsWith("/img/") || path.startsWith("/hh/app/download/")) {
				sendFile(ex, new File(data, path.startsWith("/img/") ? path.substring(1) : "app/" + path.substring("/hh/app/download/".length())), false);
			} else if (path.startsWith("/lib/check")) {
				sendJson(ex, libCheck(p.get("version")));
			} else if (path.startsWith("/lib/")) {
				sendFile(ex, new File(data, path.substring(1)), true);
			} else {
				sendJson(ex, answer(path.substring("/hh/".length()), p));
			}
		} catch (RuntimeException e) {
			ex.sendResponseHeaders(500, -1);
		} finally {
			ex.close();
		}
	}

	private static Map<String, Object> answer(String path, Map<String, String> p) {
		switch (path) {
		case "news/list":
			return newsList(p);
		case "news/detail":
			return newsDetail(Integer.parseInt(p.get("newsId")));
		case "news/count":
			return newsCount(p.get("startTime"));
		case "comment/list":
			return commentList(p);
		case "comment/commit":
			return commitComment(Integer.parseInt(p.get("changyanId")), p.get("content"));
		case "feedback":
			return feedback(p);
		case "app/list":
			return page("appList", apps, p);
		case "app/update":
			return appUpdate(p.get("version"));
		default:
			return status(404);
		}
	}

	private static Map<String, Object> status(Object status) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("status", status);
		return m;
	}

	private static Map<String, Object> ok(Map<String, Object> data) {
		Map<String, Object> m = status(0);
		m.put("data", data);
		return m;
	}

	/** one page of a list, with the whole count and whether it is the last page */
	private static Map<String, Object> page(String name, List<Map<String, Object>> all, Map<String, String> p) {
		int page = Integer.parseInt(p.getOrDefault("page", "1"));
		int size = Integer.parseInt(p.getOrDefault("size", "15"));
		int from = Math.min(all.size(), (page - 1) * size);
		int to = Math.min(all.size(), from + size);
		Map<String, Object> d = new LinkedHashMap<String, Object>();
		d.put(name, new ArrayList<Map<String, Object>>(all.subList(from, to)));
		d.put("total", all.size());
		d.put("isLast", to >= all.size() ? 1 : 0);
		return ok(d);
	}

	private static Map<String, Object> newsList(Map<String, String> p) {
		String kind = p.get("newsKind");
		String keyword = p.get("keyword");
		List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> item : news) {
			if ((kind == null || kind.equals(String.valueOf(((Double) item.get("newsKind")).intValue())))
					&& (keyword == null || ((String) item.get("newsTitle")).contains(keyword))) {
				Map<String, Object> row = new LinkedHashMap<String, Object>();
				for (String key : new String[] { "newsId", "newsTitle", "newsDate", "newsSource", "isLink", "url" }) {
					row.put(key, item.get(key));
				}
				found.add(row);
			}
		}
		found.sort(Comparator.comparing((Map<String, Object> m) -> (String) m.get("newsDate")).reversed());
		return page("newsList", found, p);
	}

	private static Map<String, Object> findNews(int newsId) {
		for (Map<String, Object> item : news) {
			if (((Double) item.get("newsId")).intValue() == newsId) {
				return item;
			}
		}
		return null;
	}

	private static Map<String, Object> newsDetail(int newsId) {
		Map<String, Object> item = findNews(newsId);
		if (item == null) {
			return status(1);
		}
		Map<String, Object> form = new LinkedHashMap<String, Object>();
		for (String key : new String[] { "newsTitle", "newsDate", "newsSource", "newsContent", "isBbs" }) {
			form.put(key, item.get(key));
		}
		form.put("changyanId", changyanId(item));
		synchronized (comments) {
			form.put("commentCount", comments.get(changyanId(item)).size());
		}
		Map<String, Object> d = new LinkedHashMap<String, Object>();
		d.put("newsForm", form);
		return ok(d);
	}

	/** per news kind, the items newer than startTime (all of them when none is sent) */
	private static Map<String, Object> newsCount(String startTime) {
		Map<String, Object> d = new LinkedHashMap<String, Object>();
		for (Map<String, Object> item : news) {
			String kind = String.valueOf(((Double) item.get("newsKind")).intValue());
			int count = d.containsKey(kind) ? (Integer) d.get(kind) : 0;
			boolean isNew = startTime == null || startTime.isEmpty() || ((String) item.get("newsDate")).compareTo(startTime) > 0;
			d.put(kind, count + (isNew ? 1 : 0));
		}
		d.put("startTime", format(System.currentTimeMillis()));
		return ok(d);
	}

	private static Map<String, Object> commentList(Map<String, String> p) {
		List<Map<String, Object>> list;
		synchronized (comments) {
			list = comments.get(Integer.parseInt(p.get("changyanId")));
			list = list == null ? new ArrayList<Map<String, Object>>() : new ArrayList<Map<String, Object>>(list);
		}
		list.sort(Comparator.comparing((Map<String, Object> m) -> (String) m.get("createTime")).reversed());
		return page("commentFormList", list, p);
	}

	private static Map<String, Object> commitComment(int changyanId, String content) {
		synchronized (comments) {
			List<Map<String, Object>> list = comments.get(changyanId);
			if (list == null || content == null || content.trim().isEmpty()) {
				return status(1);
			}
			Map<String, Object> comment = new LinkedHashMap<String, Object>();
			comment.put("nickName", "手机用户");
			comment.put("content", content);
			comment.put("createTime", format(System.currentTimeMillis()));
			list.add(comment);
			Map<String, Object> d = new LinkedHashMap<String, Object>();
			d.put("commentCount", list.size());
			return ok(d);
		}
	}

	private static Map<String, Object> feedback(Map<String, String> p) {
		if (p.get("content") == null || p.get("content").trim().isEmpty()) {
			return status(1);
		}
		feedbacks.add(p);
		return status(0);
	}

	private static Map<String, Object> appUpdate(String version) {
		Map<String, Object> d = new LinkedHashMap<String, Object>();
		boolean newer = compareVersions(latestAppVersion, version) > 0;
		d.put("update", newer ? 1 : 0);
		if (newer) {
			d.put("newVersion", latestAppVersion);
			d.put("message", "新版本 " + latestAppVersion + " 已发布");
			d.put("downloadPath", "http://localhost:" + PORT + "/hh/app/download/hh-" + latestAppVersion + ".apk");
		}
		return ok(d);
	}

	private static Map<String, Object> libCheck(String version) {
		if (latestLibVersion.equals(version)) {
			return status("2");
		}
		Map<String, Object> m = status("1");
		m.put("downloadpath", latestLibVersion + "/");
		m.put("dbvc", latestLibVersion);
		return m;
	}

	static int compareVersions(String a, String b) {
		String[] x = a.split("\\."), y = (b == null ? "0" : b).split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	private static Map<String, String> params(HttpExchange ex) throws IOException {
		String query = ex.getRequestURI().getRawQuery();
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		Map<String, String> p = new HashMap<String, String>();
		for (String text : new String[] { query, body }) {
			if (text == null || text.isEmpty()) {
				continue;
			}
			for (String pair : text.split("&")) {
				int eq = pair.indexOf('=');
				p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return p;
	}

	private static void sendJson(HttpExchange ex, Map<String, Object> answer) throws IOException {
		byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(200, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	private static void sendFile(HttpExchange ex, File file, boolean acceptLength) throws IOException {
		if (!file.isFile()) {
			ex.sendResponseHeaders(404, -1);
			return;
		}
		byte[] body = Files.readAllBytes(file.toPath());
		if (acceptLength) {
			ex.getResponseHeaders().set("Accept-Length", String.valueOf(body.length));
		}
		ex.sendResponseHeaders(200, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
