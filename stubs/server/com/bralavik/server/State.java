// API stand-in server: the seed (seed.json) and everything the app stores, in memory
package com.bralavik.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class State {

	final Map<String, Object> seed;
	final String imageBase;
	/** File names of the images the seed names; only these are served. */
	final Set<String> images = new HashSet<>();
	final Map<Integer, Map<String, Object>> cities = new LinkedHashMap<>();
	final Map<Integer, Map<String, Object>> stores = new LinkedHashMap<>();
	final Map<Integer, Map<String, Object>> services = new LinkedHashMap<>();
	final Map<Integer, Map<String, Object>> engineers = new LinkedHashMap<>();
	final Map<Integer, Map<String, Object>> models = new LinkedHashMap<>();
	/** Line id → {brand, make, line}. */
	final Map<Integer, Map<String, Object>[]> lines = new HashMap<>();
	final Map<Integer, Map<String, Object>> maintenance = new LinkedHashMap<>();
	final Map<Integer, Map<String, Object>> merchandise = new LinkedHashMap<>();
	/** Device code → seed device plus its state (car, alarms, faults, check run, trip ids). */
	final Map<String, Map<String, Object>> devices = new LinkedHashMap<>();

	final List<Map<String, Object>> members = new ArrayList<>();
	final List<Map<String, Object>> cars = new ArrayList<>();
	final List<Map<String, Object>> addresses = new ArrayList<>();
	final List<Map<String, Object>> packets = new ArrayList<>();
	final List<Map<String, Object>> orders = new ArrayList<>();
	final List<Map<String, Object>> conversations = new ArrayList<>();
	/** Phone → {code, expiry}. */
	final Map<String, Object[]> codes = new HashMap<>();
	String lastCode;
	private int nextId = 1;

	@SuppressWarnings("unchecked")
	State(Path seedFile) throws IOException {
		seed = (Map<String, Object>) Json.parse(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8));
		imageBase = s(seed, "Image_Base");
		collectImages(seed);
		index(cities, "cities", "City_ID");
		index(stores, "stores", "Store_ID");
		index(services, "services", "Service_ID");
		index(engineers, "engineers", "Employee_ID");
		index(models, "models", "Model_ID");
		index(maintenance, "maintenance", "Maintenance_ID");
		index(merchandise, "merchandise", "Merchandise_ID");
		for (Map<String, Object> brand : list(seed.get("brands"))) {
			for (Map<String, Object> make : list(brand.get("Data"))) {
				for (Map<String, Object> line : list(make.get("Data"))) {
					lines.put(i(line, "ID"), new Map[] {brand, make, line});
				}
			}
		}
		int trip = 1;
		for (Map<String, Object> device : list(seed.get("obd"))) {
			device.put("car", 0);
			device.put("alarms", new boolean[3]);
			for (Map<String, Object> t : list(device.get("Trips"))) {
				t.put("StatisticsID", trip++);
			}
			devices.put(s(device, "Code"), device);
		}
	}

	private void index(Map<Integer, Map<String, Object>> into, String key, String id) {
		for (Map<String, Object> row : list(seed.get(key))) {
			into.put(i(row, id), row);
		}
	}

	private void collectImages(Object value) {
		if (value instanceof Map) {
			((Map<?, ?>) value).values().forEach(this::collectImages);
		} else if (value instanceof List) {
			((List<?>) value).forEach(this::collectImages);
		} else if (value instanceof String && ((String) value).endsWith(".png")) {
			String name = (String) value;
			images.add(name.substring(name.lastIndexOf('/') + 1));
		}
	}

	int newId() {
		return nextId++;
	}

	// ---- plain access to the JSON-like rows

	static Map<String, Object> obj(Object... keyValues) {
		Map<String, Object> map = new LinkedHashMap<>();
		for (int k = 0; k < keyValues.length; k += 2) {
			map.put((String) keyValues[k], keyValues[k + 1]);
		}
		return map;
	}

	@SuppressWarnings("unchecked")
	static Map<String, Object> map(Object value) {
		return value instanceof Map ? (Map<String, Object>) value : new LinkedHashMap<>();
	}

	@SuppressWarnings("unchecked")
	static List<Map<String, Object>> list(Object value) {
		return value instanceof List ? (List<Map<String, Object>>) value : new ArrayList<>();
	}

	static String s(Map<String, Object> row, String key) {
		Object value = row == null ? null : row.get(key);
		return value == null ? "" : value.toString();
	}

	static int i(Map<String, Object> row, String key) {
		Object value = row == null ? null : row.get(key);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	static double d(Map<String, Object> row, String key) {
		Object value = row == null ? null : row.get(key);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	static Map<String, Object> pick(Map<String, Object> row, String... keys) {
		Map<String, Object> out = new LinkedHashMap<>();
		for (String key : keys) {
			out.put(key, row.get(key) == null ? "" : row.get(key));
		}
		return out;
	}

	static <T> List<T> where(Collection<T> rows, Predicate<T> test) {
		return rows.stream().filter(test).collect(Collectors.toList());
	}

	static <T, R> List<R> each(Collection<T> rows, Function<T, R> render) {
		return rows.stream().map(render).collect(Collectors.toList());
	}

	static double money(double value) {
		return Math.round(value * 100) / 100.0;
	}

	static String now() {
		return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
	}

	static String day(int daysAgo) {
		return LocalDate.now().minusDays(daysAgo).toString();
	}

	String img(String name) {
		return name.isEmpty() ? "" : imageBase + name;
	}

	/** One page of rows by the app's paging fields; code gives each row's snapshot code. */
	static <T> Map<String, Object> page(Req q, List<T> rows, Function<T, Integer> code, Function<T, Object> render) {
		int max = q.i("P_MaxCode", 0);
		if (q.b("P_Get") || max <= 0) {
			max = rows.stream().map(code).max(Comparator.naturalOrder()).orElse(0);
		}
		int snapshot = max;
		List<T> shown = where(rows, r -> code.apply(r) <= snapshot);
		int start = Math.max(0, q.i("iDisplayStart", 0));
		int length = q.i("iDisplayLength", 10);
		List<T> part = shown.subList(Math.min(start, shown.size()), Math.min(start + Math.max(length, 0), shown.size()));
		return obj("iTotalRecords", shown.size(), "sMaxCode", snapshot, "aaData", each(part, render));
	}

	// ---- places

	static boolean known(double lat, double lon) {
		return lat != -1 && lon != -1 && !(lat == 0 && lon == 0) && !Double.isNaN(lat) && !Double.isNaN(lon);
	}

	/** Metres between two points. */
	static double distance(double lat1, double lon1, double lat2, double lon2) {
		double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
		double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
				+ Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(a));
	}

	static String distanceText(double metres) {
		return metres < 1000 ? Math.round(metres) + "m" : String.format("%.1fkm", metres / 1000);
	}

	/** Puts the Baidu map coordinates of the row's Latitude/Longitude beside them. */
	static Map<String, Object> baidu(Map<String, Object> out, Map<String, Object> row) {
		double x = d(row, "Longitude"), y = d(row, "Latitude");
		double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI * 3000 / 180);
		double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI * 3000 / 180);
		out.put("Latitude_Baidu", z * Math.sin(theta) + 0.006);
		out.put("Longitude_Baidu", z * Math.cos(theta) + 0.0065);
		return out;
	}

	Map<String, Object> nearestCity(double lat, double lon) {
		return cities.values().stream()
				.min(Comparator.comparingDouble(c -> distance(lat, lon, d(c, "Latitude"), d(c, "Longitude")))).get();
	}

	// ---- members and their rows

	Map<String, Object> member(int mid) {
		return members.stream().filter(m -> i(m, "User_ID") == mid).findFirst().orElse(null);
	}

	static List<Map<String, Object>> owned(List<Map<String, Object>> rows, Req q) {
		return where(rows, r -> i(r, "owner") == q.mid());
	}

	/** The member's row with that id, or a failed answer. */
	static Map<String, Object> own(List<Map<String, Object>> rows, String idKey, Object id, Req q, String missing) {
		for (Map<String, Object> r : rows) {
			if (i(r, "owner") == q.mid() && s(r, idKey).equals(String.valueOf(id))) {
				return r;
			}
		}
		throw Req.fail(missing);
	}

	Map<String, Object> defaultCar(Req q) {
		int carId = i(q.member, "car");
		return carId <= 0 ? null : own(cars, "Car_ID", carId, q, "");
	}

	/** The car object the app reads. */
	Map<String, Object> car(Map<String, Object> car) {
		if (car == null) {
			return obj();
		}
		Map<String, Object> model = models.get(i(car, "Model_ID"));
		Map<String, Object>[] line = lines.get(i(model, "Line_ID"));
		String name = s(line[2], "Name") + " " + s(car, "ProductionYear") + "款 " + s(model, "Name");
		return obj("Car_ID", car.get("Car_ID"), "Displacement", s(model, "Displacement"),
				"Brand_ID", line[0].get("Brand_ID"), "Brand_Name", s(line[0], "Name"),
				"Brand_Photo", img(s(line[0], "Icon")), "Make_ID", line[1].get("Make_ID"), "Make_Name", s(line[1], "Name"),
				"Line_ID", line[2].get("ID"), "Line_Name", s(line[2], "Name"), "Model_ID", model.get("Model_ID"),
				"Model_Name", s(model, "Name"), "Model_Photo", img(s(model, "Photo")), "Car_Name", name,
				"Mileage", car.get("Mileage"), "License", s(car, "License"), "VIN", s(car, "VIN"),
				"Turbocharge", s(model, "Turbocharge"), "Gearbox", s(model, "Gearbox"),
				"Structure", s(model, "Structure"), "ProductionYear", s(car, "ProductionYear"),
				"OBD_Code", s(car, "OBD_Code"));
	}

	/** Region fields of a store (from its city) for the places the app fills from a store. */
	Map<String, Object> storeRegion(Map<String, Object> store) {
		Map<String, Object> city = cities.get(i(store, "City_ID"));
		return obj("Province_ID", city.get("Province_ID"), "Province_Name", s(city, "Province_Name"),
				"City_ID", city.get("City_ID"), "City_Name", s(city, "City_Name"),
				"County_ID", store.get("County_ID"), "County_Name", s(store, "County_Name"));
	}

	List<String> gradeNames(int grade) {
		List<String> names = new ArrayList<>();
		map(seed.get("service_grades")).forEach((bit, name) -> {
			if ((grade & Integer.parseInt(bit)) != 0) {
				names.add((String) name);
			}
		});
		return names;
	}

	Map<String, Object> service(Map<String, Object> service) {
		Map<String, Object> out = pick(service, "Service_ID", "Category_ID", "Service_Name", "Description",
				"Price_Type", "Price", "Currency", "Price_Range");
		out.put("Category_Name", gradeNames(i(service, "Category_ID")).stream().findFirst().orElse(""));
		return out;
	}

	List<Map<String, Object>> storeServices(int storeId) {
		List<Map<String, Object>> list = where(services.values(), v -> i(v, "Store_ID") == storeId);
		list.sort(Comparator.comparingInt(v -> i(v, "Category_ID")));
		return list;
	}

	// ---- red envelopes

	boolean usable(Map<String, Object> packet) {
		return i(packet, "Status") == 0 && s(packet, "Expire_Date").compareTo(day(0)) >= 0;
	}

	Map<String, Object> addPacket(Req q, double amount, boolean claimed) {
		Map<String, Object> rule = map(seed.get("redpackage"));
		Map<String, Object> packet = obj("ID", newId(), "owner", q.mid(), "Amount", amount,
				"Expire_Date", day(-i(rule, "Valid_Days")), "Type_Text", s(rule, "Type_Text"),
				"Service_Text", s(rule, "Service_Text"), "Status", 0, "Order_ID", "", "Claimed", claimed,
				"Create_Date", day(0));
		packets.add(packet);
		return packet;
	}
}
