// API stand-in server: the app's backend, in memory, reached as the JVM's HTTP and HTTPS proxy
package com.bralavik.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/**
 * Start it with {@link #start()} (tests, the launcher) or {@link #main} (by hand). It answers
 * every path /mobile/&lt;path&gt; whatever the host, over TLS only, as the app's https:// API URLs
 * reach it, and the images the seed names over plain HTTP.
 */
public final class ApiServer {

	/** The host of the app's API (AppConstants.API_BASE_URL), which the stand-in's TLS key is made for. */
	private static final String API_HOST = "cgi.vehicle-app.example";

	private static ApiServer shared;

	private final HttpServer http;
	private final HttpsServer https;
	private final SSLContext tls;
	private final ProxyFront front;
	private final State state;
	private final UserApi user;
	private final OrderApi order;
	private final ObdApi obd;

	private ApiServer(int port) throws IOException {
		state = new State(seedFile());
		user = new UserApi(state);
		order = new OrderApi(state);
		obd = new ObdApi(state);
		try {
			tls = ProxyFront.tls(API_HOST);
		} catch (Exception e) {
			throw new IOException("no TLS key for the stand-in", e);
		}
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(tls));
		for (HttpServer server : new HttpServer[] {http, https}) {
			server.createContext("/", this::handle);
			server.setExecutor(Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r, "api-server");
				t.setDaemon(true);
				return t;
			}));
			server.start();
		}
		front = new ProxyFront(port, http.getAddress().getPort(), https.getAddress().getPort());
	}

	/**
	 * Starts the server once on a free loopback port and makes it the JVM's HTTP and HTTPS proxy,
	 * so the app's https:// API URLs and http:// image URLs reach it; the app's TLS connections
	 * trust the stand-in's key.
	 */
	public static synchronized ApiServer start() {
		if (shared == null) {
			try {
				shared = new ApiServer(0);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(shared.port()));
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(shared.port()));
		HttpsURLConnection.setDefaultSSLSocketFactory(shared.tls.getSocketFactory());
		return shared;
	}

	/** Runs the server by hand: java ... com.bralavik.server.ApiServer [port] (8080 if none). */
	public static void main(String[] args) throws IOException {
		ApiServer server = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("API stand-in server on 127.0.0.1:" + server.port());
	}

	public int port() {
		return front.port();
	}

	/** The verify code the server last "sent" by sendverifycode, or null. */
	public String lastVerifyCode() {
		synchronized (state) {
			return state.lastCode;
		}
	}

	/** Marks an order paid, as a payment notice would: 5 (at a store) or 61 (shipped); 9 for store services. */
	public void markPaid(String orderId) {
		synchronized (state) {
			Map<String, Object> o = order(orderId);
			order.setStatus(o, State.i(o, "Service_Grade") != 1 ? 9 : State.i(o, "Mode") == 1 ? 5 : 61);
		}
	}

	/** Moves an order on, as its store would (e.g. 9 when the service is done, awaiting the comment). */
	public void setOrderStatus(String orderId, int status) {
		synchronized (state) {
			order.setStatus(order(orderId), status);
		}
	}

	/** Sets the app version the server offers: its code, name and update type (1 optional, 2 forced). */
	public void setVersion(int code, String version, int type) {
		synchronized (state) {
			Map<String, Object> v = State.map(state.seed.get("version"));
			v.put("Code", code);
			v.put("Version", version);
			v.put("Type", type);
		}
	}

	/** Ends every member's session, as the server does when sessions time out: each gets a new auth_c. */
	public void expireSessions() {
		synchronized (state) {
			state.members.forEach(m -> m.put("auth_c", token()));
		}
	}

	/** Binds every member to the store (0: none), as a store bind from the app would. */
	public void bindStore(int storeId) {
		synchronized (state) {
			state.members.forEach(m -> m.put("store", storeId));
		}
	}

	private Map<String, Object> order(String orderId) {
		Map<String, Object> o = order.order(orderId);
		if (o == null) {
			throw new IllegalArgumentException("no order " + orderId);
		}
		return o;
	}

	private static Path seedFile() {
		Path here = Paths.get("stubs/server/seed.json");
		if (Files.exists(here)) {
			return here;
		}
		try {
			// target/test-classes → the project root
			Path classes = Paths.get(ApiServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
			return classes.getParent().getParent().resolve("stubs/server/seed.json");
		} catch (Exception e) {
			throw new IllegalStateException("seed.json not found", e);
		}
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			String name = path.substring(path.lastIndexOf('/') + 1);
			if (path.startsWith("/mobile/") && ex instanceof HttpsExchange) {
				String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				String answer = Json.write(call(path.substring(8), form(ex.getRequestURI().getRawQuery(), body)));
				send(ex, 200, "application/json; charset=UTF-8", answer.getBytes(StandardCharsets.UTF_8));
			} else if (state.images.contains(name)) {
				send(ex, 200, "image/png", png(path));
			} else {
				send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			}
		} finally {
			ex.close();
		}
	}

	private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static Map<String, String> form(String query, String body) {
		Map<String, String> form = new LinkedHashMap<>();
		for (String text : new String[] {query, body}) {
			if (text == null || text.isEmpty()) {
				continue;
			}
			for (String part : text.split("&")) {
				int eq = part.indexOf('=');
				String key = eq < 0 ? part : part.substring(0, eq);
				String value = eq < 0 ? "" : part.substring(eq + 1);
				form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
			}
		}
		return form;
	}

	/** The whole answer to one API call: {"flag","msg","data"} plus any top-level fields. */
	Map<String, Object> call(String path, Map<String, String> form) {
		Req q = new Req(form);
		Map<String, Object> out = new LinkedHashMap<>();
		synchronized (state) {
			try {
				Object data;
				if (path.equals("response")) {
					data = handshake(q);
				} else {
					checkSign(q);
					data = route(path, q);
				}
				out.put("flag", "0");
				out.put("msg", "");
				out.put("data", data);
			} catch (Req.Fail f) {
				out.put("flag", f.flag);
				out.put("msg", f.getMessage());
			} catch (RuntimeException e) {
				e.printStackTrace();
				out.put("flag", "-500");
				out.put("msg", "服务器出错: " + e);
			}
			out.putAll(q.top);
		}
		return out;
	}

	private Object handshake(Req q) {
		String device = q.s("equ_c");
		if (device.isEmpty()) {
			throw Req.fail("设备信息缺失");
		}
		Map<String, Object> m = state.members.stream().filter(r -> State.s(r, "equ_c").equals(device)).findFirst()
				.orElse(null);
		if (m == null) {
			m = user.newMember(device, state.newId());
			q.member = m;
			user.welcome(q);
			order.welcome(q);
		}
		q.top.put("mid", m.get("User_ID"));
		q.top.put("auth_c", m.get("auth_c"));
		return null;
	}

	private void checkSign(Req q) {
		Map<String, Object> m = state.member(q.i("mid", -1));
		if (m == null || !md5(State.s(m, "equ_c") + "|" + State.s(m, "auth_c")).equalsIgnoreCase(q.s("sign"))) {
			throw new Req.Fail("-1", "登录信息已失效，请重新打开应用");
		}
		q.member = m;
	}

	private Object route(String path, Req q) {
		switch (path) {
			case "open": return user.open(q);
			case "update": return user.update(q);
			case "user/info": return user.info(q);
			case "user/redpackage_info": return user.redPackageInfo(q);
			case "maintenance/info_data": return user.maintenanceData(q);
			case "product/car_data": return user.carData(q);
			case "common/city_letter": return user.cityLetter(q);
			case "common/main": return user.cityMain(q);
			case "user/main": return user.home(q);
			case "common/detection": return user.discover(q);
			case "user/change_city": return user.changeCity(q);
			case "sendverifycode": return user.sendCode(q);
			case "user/change_phone": return user.changePhone(q);
			case "user/car_list": return user.carList(q);
			case "user/car_add": return user.carAdd(q);
			case "user/car_default": return user.carDefault(q);
			case "user/car_license": return user.carLicense(q);
			case "user/car_mileage": return user.carMileage(q);
			case "user/car_delete": return user.carDelete(q);
			case "product/model_list": return user.modelList(q);
			case "user/store_list": return user.storeList(q);
			case "user/store_info": return user.storeInfo(q);
			case "user/user_store_bind": return user.bindStore(q);
			case "user/user_engineer_bind": return user.bindEngineer(q);
			case "common/oil_station": return user.oilStations(q);
			case "common/parking": return user.parkings(q);
			case "user/address_list": return user.addressList(q);
			case "user/address_info": return user.addressInfo(q);
			case "user/address_edit": return user.addressEdit(q);
			case "user/address_delete": return user.addressDelete(q);
			case "user/address_default": return user.addressDefault(q);
			case "user/im/conversation_info": return user.conversationInfo(q);
			case "user/im/conversation_list": return user.conversationList(q);
			case "user/redpackage_get": return user.redPackageGet(q);
			case "user/redpackage_list": return user.redPackageList(q);
			case "maintenance/list": return order.schedule(q);
			case "maintenance/info": return order.maintenanceInfo(q);
			case "maintenance/merchandise_list": return order.merchandiseList(q);
			case "maintenance/merchandise_stock_info": return order.merchandiseStock(q);
			case "maintenance/submit": return order.maintenanceSubmit(q);
			case "store_service/info": return order.serviceInfo(q);
			case "store_service/submit": return order.serviceSubmit(q);
			case "order/list": return order.orderList(q);
			case "order/info":
			case "order_store/info": return order.info(q);
			case "order/order_cancel": return order.cancel(q, false);
			case "order_store/cancel": return order.cancel(q, true);
			case "order/comment": return order.comment(q, false);
			case "order_store/comment": return order.comment(q, true);
			case "order/report": return order.report(q);
			case "order_store/list": return order.storeList(q);
			case "obd/bind": return obd.bind(q);
			case "obd/unbind": return obd.unbind(q);
			case "obd/main": return obd.main(q);
			case "obd/income_list": return obd.incomes(q);
			case "obd/driving_list": return obd.trips(q);
			case "obd/driving_info": return obd.trip(q);
			case "obd/exam": return obd.exam(q);
			case "obd/exam_result": return obd.examResult(q);
			case "obd/trouble_clear": return obd.clearTroubles(q);
			case "obd/alarm_switch": return obd.alarmSwitch(q);
			default: throw Req.fail("接口不存在: " + path);
		}
	}

	static String md5(String text) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	static String token() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	/** A small plain PNG of one colour, the colour taken from the image's path. */
	static byte[] png(String path) throws IOException {
		int w = 64, h = 48, rgb = path.hashCode() & 0x7f7f7f | 0x404040;
		byte[] raw = new byte[h * (1 + w * 3)];
		for (int y = 0, p = 0; y < h; y++) {
			raw[p++] = 0;
			for (int x = 0; x < w; x++) {
				raw[p++] = (byte) (rgb >> 16);
				raw[p++] = (byte) (rgb >> 8);
				raw[p++] = (byte) rgb;
			}
		}
		Deflater deflater = new Deflater();
		deflater.setInput(raw);
		deflater.finish();
		byte[] buf = new byte[raw.length + 64];
		byte[] idat = java.util.Arrays.copyOf(buf, deflater.deflate(buf));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
		chunk(out, "IHDR", new byte[] {0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
		chunk(out, "IDAT", idat);
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		byte[] name = type.getBytes(StandardCharsets.US_ASCII);
		out.write(int32(data.length));
		out.write(name);
		out.write(data);
		CRC32 crc = new CRC32();
		crc.update(name);
		crc.update(data);
		out.write(int32((int) crc.getValue()));
	}

	private static byte[] int32(int v) {
		return new byte[] {(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v};
	}
}
