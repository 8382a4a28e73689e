// API stand-in server: start-up, home, city, phone, cars, stores, addresses, chat lists, red envelopes
package com.bralavik.server;

import static com.bralavik.server.State.d;
import static com.bralavik.server.State.each;
import static com.bralavik.server.State.i;
import static com.bralavik.server.State.list;
import static com.bralavik.server.State.map;
import static com.bralavik.server.State.obj;
import static com.bralavik.server.State.owned;
import static com.bralavik.server.State.pick;
import static com.bralavik.server.State.s;
import static com.bralavik.server.State.where;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class UserApi {

	private static final String MOBILE = "^1[3-9]\\d{9}$";
	private final State st;
	private final SecureRandom random = new SecureRandom();

	UserApi(State st) {
		this.st = st;
	}

	// ---- session and start-up

	Map<String, Object> newMember(String device, int mid) {
		Map<String, Object> city = st.cities.get(i(st.seed, "default_city"));
		Map<String, Object> m = obj("User_ID", mid, "equ_c", device, "auth_c", ApiServer.token(),
				"Create_Date", State.now(), "Phone", "", "NickName", "", "Gender", 0, "Email", "",
				"Latitude", -1.0, "Longitude", -1.0, "car", 0, "store", 0, "engineer", 0, "app_vc", 0);
		m.putAll(pick(city, "Province_ID", "Province_Name", "City_ID", "City_Name", "County_ID", "County_Name"));
		st.members.add(m);
		return m;
	}

	/** A new member's envelopes (the seed's welcome amounts) and cars. */
	void welcome(Req q) {
		for (Object amount : (List<?>) map(st.seed.get("redpackage")).get("Welcome")) {
			st.addPacket(q, ((Number) amount).doubleValue(), false);
		}
		// and cars (the seed's), the first one the default
		for (Map<String, Object> seedCar : list(st.seed.get("cars"))) {
			Map<String, Object> car = obj("Car_ID", st.newId(), "owner", q.mid(), "VIN", "", "OBD_Code", "");
			car.putAll(seedCar);
			st.cars.add(car);
			if (i(q.member, "car") <= 0) {
				q.member.put("car", car.get("Car_ID"));
			}
		}
	}

	Object open(Req q) {
		q.member.put("app_vc", q.i("app_vc", 0));
		q.member.put("equ_n", q.s("equ_n"));
		double lat = q.d("lat", -1), lon = q.d("lon", -1);
		if (State.known(lat, lon)) {
			q.member.put("Latitude", lat);
			q.member.put("Longitude", lon);
			q.member.putAll(pick(st.nearestCity(lat, lon), "Province_ID", "Province_Name", "City_ID", "City_Name",
					"County_ID", "County_Name"));
		}
		return null;
	}

	Object update(Req q) {
		Map<String, Object> v = map(st.seed.get("version"));
		q.top.put("Type", i(q.member, "app_vc") < i(v, "Code") ? i(v, "Type") : 0);
		q.top.putAll(pick(v, "Version", "Description", "URL"));
		return null;
	}

	Object info(Req q) {
		Map<String, Object> m = q.member;
		Map<String, Object> out = pick(m, "User_ID", "Create_Date", "Phone", "NickName", "Gender", "Province_ID",
				"Province_Name", "City_ID", "City_Name", "County_ID", "County_Name", "Email", "Latitude", "Longitude");
		Map<String, Object> engineer = st.engineers.get(i(m, "engineer"));
		out.put("Engineer_Info", engineer == null ? obj() : obj("Employee_ID", engineer.get("Employee_ID"),
				"Photo", st.img(s(engineer, "Photo"))));
		out.put("Car_Info", st.car(st.defaultCar(q)));
		return out;
	}

	/** Days until the member may claim again; 0 = now. */
	private int daysToClaim(Req q) {
		int interval = i(map(st.seed.get("redpackage")), "Interval_Days");
		return owned(st.packets, q).stream().filter(p -> (Boolean) p.get("Claimed"))
				.mapToInt(p -> (int) (interval - ChronoUnit.DAYS.between(LocalDate.parse(s(p, "Create_Date")),
						LocalDate.now()))).max().orElse(0);
	}

	Object redPackageInfo(Req q) {
		Map<String, Object> rule = map(st.seed.get("redpackage"));
		List<Map<String, Object>> mine = owned(st.packets, q);
		List<Map<String, Object>> usable = where(mine, st::usable);
		int days = Math.max(0, daysToClaim(q));
		Map<String, Object> out = obj("Flag", days == 0 ? 0 : 1, "Days", days,
				"Amt", State.money(usable.stream().mapToDouble(p -> d(p, "Amount")).sum()), "Count", usable.size(),
				"Share_Count", where(mine, p -> (Boolean) p.get("Claimed")).size(),
				"Redpackage_One", mine.stream().anyMatch(p -> (Boolean) p.get("Claimed")) ? 1 : 0);
		out.putAll(pick(rule, "Share_Url", "Share_Title", "Share_Text", "Message"));
		out.put("Share_Image", st.img(s(rule, "Share_Image")));
		return out;
	}

	/** A reference file: its data when the app's copy is older, else a "not modified" flag. */
	private Object reference(Req q, Object data) {
		long time = ((Number) st.seed.get("Data_Time")).longValue();
		if (q.l("", 0) >= time) {
			throw new Req.Fail("2", "数据已是最新");
		}
		q.top.put("", time);
		return data;
	}

	Object maintenanceData(Req q) {
		Map<String, Object> data = new TreeMap<>();
		st.maintenance.forEach((id, m) -> data.put(String.valueOf(id), obj("Maintenance_Name", s(m, "Maintenance_Name"),
				"Description", s(m, "Description"), "Icon", st.img(s(m, "Icon")))));
		return reference(q, data);
	}

	Object carData(Req q) {
		List<Map<String, Object>> brands = new ArrayList<>(list(st.seed.get("brands")));
		brands.sort(Comparator.comparing(b -> s(b, "Letter")));
		return reference(q, obj("Brand_Pic", st.imageBase, "Data", brands));
	}

	Object cityLetter(Req q) {
		Map<String, List<Object>> letters = new TreeMap<>();
		st.cities.values().forEach(c -> letters.computeIfAbsent(s(c, "Letter"), k -> new ArrayList<>()).add(city(c)));
		List<Object> data = new ArrayList<>();
		letters.forEach((letter, cities) -> data.add(obj("Letter", letter, "Data", cities)));
		return reference(q, data);
	}

	private static Map<String, Object> city(Map<String, Object> c) {
		return pick(c, "City_ID", "City_Name", "Province_ID", "Province_Name", "Latitude", "Longitude");
	}

	Object cityMain(Req q) {
		int cityId = q.i("city_id", -1);
		List<Map<String, Object>> ads = new ArrayList<>(where(list(st.seed.get("ads")),
				a -> i(a, "City_ID") == cityId));
		ads.addAll(where(list(st.seed.get("ads")), a -> i(a, "City_ID") == 0));
		Map<String, Object> adMap = obj();
		for (int k = 0; k < 3; k++) {
			adMap.put("AD" + (k + 1), obj("Src", st.img(s(ads.get(k), "Src")), "Target", s(ads.get(k), "Target")));
		}
		return obj("ADS", adMap, "OBD", obj("Buttons", st.seed.get("obd_buttons")),
				"City", each(where(st.cities.values(), c -> (Boolean) c.get("Hot")), UserApi::city),
				"Share_App", st.seed.get("share_app"));
	}

	// ---- home, discover, city

	Object home(Req q) {
		int cityId = q.i("city_id", i(q.member, "City_ID"));
		Map<String, Object> store = st.stores.get(i(q.member, "store"));
		boolean bound = store != null;
		if (!bound) {
			List<Map<String, Object>> near = nearStores(q, cityId, -1, "");
			store = near.isEmpty() ? st.stores.values().iterator().next() : near.get(0);
		}
		Map<String, Object> out = obj("Store", obj("Store_ID", store.get("Store_ID"),
				"Company_Short", s(store, "Company_Short"), "Distance_Text", distanceText(q, store),
				"Total_Count", s(store, "Total_Count"), "Phone", s(store, "Phone"), "IsBindStore", bound ? 1 : 0,
				"Service_Grade", store.get("Service_Grade"),
				"Pic_List", each((List<?>) store.get("Photo_List"), n -> st.img(String.valueOf(n))),
				"Latitude", store.get("Latitude"), "Longitude", store.get("Longitude")));
		Map<String, Object> city = st.cities.getOrDefault(cityId, st.cities.get(i(st.seed, "default_city")));
		Map<String, Object> weather = map(city.get("Weather"));
		out.put("Weather", obj("Today_Weather_ID", obj("fa", s(weather, "fa")), "Today_Weather", s(weather, "Text"),
				"Today_Temperature", s(weather, "Temp")));
		out.put("Redpackage", redPackageInfo(q));
		// the cycle runs from the last finished maintenance, or from the day the member came
		String last = owned(st.orders, q).stream().filter(o -> !s(o, "Done_Date").isEmpty())
				.map(o -> s(o, "Done_Date")).max(Comparator.naturalOrder())
				.orElse(s(q.member, "Create_Date").substring(0, 10));
		out.put("Maintenance", obj("Date", last, "Day", ChronoUnit.DAYS.between(LocalDate.parse(last), LocalDate.now()),
				"Days", i(st.seed, "maintenance_days")));
		return out;
	}

	Object discover(Req q) {
		return State.page(q, list(st.seed.get("discover")), r -> i(r, "ID"), r -> obj("Image", st.img(s(r, "Image")),
				"Title", s(r, "Title"), "Target", s(r, "Target"), "Value", s(r, "Value")));
	}

	Object changeCity(Req q) {
		Map<String, Object> city = st.cities.get(q.i("city_id", -1));
		if (city == null) {
			throw Req.fail("暂不支持该城市");
		}
		return pick(city, "City_ID", "City_Name", "Latitude", "Longitude");
	}

	// ---- phone

	Object sendCode(Req q) {
		String phone = q.s("phone");
		if (!phone.matches(MOBILE)) {
			throw Req.fail("请输入正确的手机号码");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		st.codes.put(phone, new Object[] {code, System.currentTimeMillis() + 10 * 60 * 1000});
		st.lastCode = code;
		// The code is only printed and kept in memory (lastCode), never delivered to the phone
		// that a verify code exists to reach. send_way is echoed back and changes nothing here.
		System.out.println("[api] verify code for " + phone + " (send_way " + q.s("send_way") + "): " + code);
		return obj("Phone", phone, "Send_Way", q.i("send_way", 1));
	}

	Object changePhone(Req q) {
		String phone = q.s("phone");
		Object[] sent = st.codes.get(phone);
		if (phone.equals(s(q.member, "Phone"))) {
			throw Req.fail("新手机号与当前手机号相同");
		}
		if (sent == null || !sent[0].equals(q.s("code")) || (Long) sent[1] < System.currentTimeMillis()) {
			throw Req.fail("验证码错误或已过期");
		}
		st.codes.remove(phone);
		// a phone that belonged to another member brings that member's rows along
		for (Map<String, Object> other : st.members) {
			if (other != q.member && phone.equals(s(other, "Phone"))) {
				int from = i(other, "User_ID");
				for (List<Map<String, Object>> rows : List.of(st.cars, st.addresses, st.packets, st.orders,
						st.conversations)) {
					rows.stream().filter(r -> i(r, "owner") == from).forEach(r -> r.put("owner", q.mid()));
				}
				other.put("Phone", "");
				if (i(q.member, "car") <= 0) {
					q.member.put("car", other.get("car"));
				}
				other.put("car", 0);
			}
		}
		q.member.put("Phone", phone);
		return null;
	}

	// ---- cars

	Object carList(Req q) {
		return each(owned(st.cars, q), st::car);
	}

	Object carAdd(Req q) {
		Map<String, Object> model = st.models.get(q.i("model_id", 0));
		String license = q.s("license");
		if (model == null) {
			throw Req.fail("请选择车型");
		}
		if (license.isEmpty()) {
			throw Req.fail("请输入车牌");
		}
		int year = q.i("year", i(model, "Year"));
		Map<String, Object> car = obj("Car_ID", st.newId(), "owner", q.mid(), "Model_ID", model.get("Model_ID"),
				"ProductionYear", year > 0 ? year : model.get("Year"), "License", license.toUpperCase(), "Mileage", -1,
				"VIN", "", "OBD_Code", "");
		st.cars.add(car);
		q.member.put("car", car.get("Car_ID"));
		return st.car(car);
	}

	private Map<String, Object> ownCar(Req q) {
		return State.own(st.cars, "Car_ID", q.i("car_id", -1), q, "车辆不存在");
	}

	Object carDefault(Req q) {
		q.member.put("car", ownCar(q).get("Car_ID"));
		return null;
	}

	Object carLicense(Req q) {
		Map<String, Object> car = ownCar(q);
		if (q.s("license").isEmpty()) {
			throw Req.fail("请输入车牌");
		}
		car.put("License", q.s("license").toUpperCase());
		return null;
	}

	Object carMileage(Req q) {
		Map<String, Object> car = ownCar(q);
		int mileage = q.i("mileage", 0);
		if (mileage <= 0) {
			throw Req.fail("请输入正确的里程");
		}
		car.put("Mileage", mileage);
		return null;
	}

	Object carDelete(Req q) {
		Map<String, Object> car = ownCar(q);
		st.cars.remove(car);
		st.devices.values().stream().filter(dv -> i(dv, "car") == i(car, "Car_ID")).forEach(dv -> dv.put("car", 0));
		if (i(q.member, "car") == i(car, "Car_ID")) {
			List<Map<String, Object>> left = owned(st.cars, q);
			q.member.put("car", left.isEmpty() ? 0 : left.get(0).get("Car_ID"));
		}
		return null;
	}

	Object modelList(Req q) {
		int line = q.i("line_id", -1);
		if (!st.lines.containsKey(line)) {
			throw Req.fail("车系不存在");
		}
		Map<Integer, List<Object>> years = new TreeMap<>(Comparator.reverseOrder());
		where(st.models.values(), m -> i(m, "Line_ID") == line).forEach(m -> years
				.computeIfAbsent(i(m, "Year"), y -> new ArrayList<>()).add(obj("ID", m.get("Model_ID"), "Name", s(m, "Name"))));
		List<Object> out = new ArrayList<>();
		years.forEach((year, list) -> out.add(obj("Year", year, "Data", list)));
		return out;
	}

	// ---- stores, map, engineers

	/** Stores of the city with any of the service bits (-1 all) and the keyword, nearest first. */
	private List<Map<String, Object>> nearStores(Req q, int cityId, int grade, String keyword) {
		List<Map<String, Object>> found = where(st.stores.values(), r -> (cityId <= 0 || i(r, "City_ID") == cityId)
				&& (grade <= 0 || (i(r, "Service_Grade") & grade) != 0)
				&& (keyword.isEmpty() || s(r, "Store_Name").contains(keyword) || s(r, "Address").contains(keyword)));
		double lat = q.d("lat", -1), lon = q.d("lon", -1);
		if (State.known(lat, lon)) {
			found.sort(Comparator.comparingDouble(r -> State.distance(lat, lon, d(r, "Latitude"), d(r, "Longitude"))));
		}
		return found;
	}

	private static String distanceText(Req q, Map<String, Object> row) {
		double lat = q.d("lat", -1), lon = q.d("lon", -1);
		return State.known(lat, lon) ? State.distanceText(State.distance(lat, lon, d(row, "Latitude"),
				d(row, "Longitude"))) : "";
	}

	Object storeList(Req q) {
		int grade = q.i("service_grade", -1), count = q.i("service_count", 0);
		return State.page(q, nearStores(q, q.i("city_id", -1), grade, q.s("keyword")), r -> i(r, "Store_ID"), r -> {
			Map<String, Object> out = pick(r, "Store_ID", "Store_Name", "Address", "Phone", "Business_Time",
					"Total_Count", "Latitude", "Longitude");
			out.put("Photo", st.img(s(r, "Photo")));
			out.put("Service_Grade_Name", st.gradeNames(i(r, "Service_Grade")));
			out.put("Distance_Text", distanceText(q, r));
			List<Map<String, Object>> services = st.storeServices(i(r, "Store_ID"));
			services.sort(Comparator.comparingInt(v -> grade > 0 && (i(v, "Category_ID") & grade) != 0 ? 0 : 1));
			out.put("Service_List", each(services.subList(0, Math.min(Math.max(count, 0), services.size())),
					st::service));
			out.putAll(st.storeRegion(r));
			return State.baidu(out, r);
		});
	}

	private Map<String, Object> store(Req q) {
		Map<String, Object> store = st.stores.get(q.i("store_id", -1));
		if (store == null) {
			throw Req.fail("门店不存在");
		}
		return store;
	}

	Object storeInfo(Req q) {
		Map<String, Object> r = store(q);
		Map<String, Object> out = pick(r, "Store_ID", "Store_Name", "Phone", "Business_Time", "Address",
				"Total_Count", "Service_Grade", "Latitude", "Longitude");
		out.put("Photo", st.img(s(r, "Photo")));
		out.put("Photo_List", each((List<?>) r.get("Photo_List"), n -> st.img(String.valueOf(n))));
		out.put("Distance_Text", distanceText(q, r));
		out.put("Service_Grade_Name", st.gradeNames(i(r, "Service_Grade")));
		out.put("Service_List", each(st.storeServices(i(r, "Store_ID")), st::service));
		out.put("Engineer_List", each(where(st.engineers.values(), e -> i(e, "Store_ID") == i(r, "Store_ID")),
				e -> obj("Employee_ID", e.get("Employee_ID"), "Photo", st.img(s(e, "Photo")),
						"RealName", s(e, "RealName"), "Position", s(e, "Position"), "Introduction", s(e, "Introduction"),
						"IsBind", i(e, "Employee_ID") == i(q.member, "engineer") ? 1 : 0)));
		return State.baidu(out, r);
	}

	Object bindStore(Req q) {
		q.member.put("store", store(q).get("Store_ID"));
		return null;
	}

	Object bindEngineer(Req q) {
		Map<String, Object> engineer = st.engineers.get(q.i("employee_id", -1));
		if (engineer == null) {
			throw Req.fail("服务顾问不存在");
		}
		q.member.put("engineer", engineer.get("Employee_ID"));
		return null;
	}

	/** Seed places nearest the request's lat/lon, within metres (0 = any), at most count. */
	private List<Object> places(Req q, String key, double metres, int count, String... fields) {
		double lat = q.d("lat", -1), lon = q.d("lon", -1);
		if (!State.known(lat, lon)) {
			throw Req.fail("无法获取您的位置");
		}
		List<Map<String, Object>> rows = where(list(st.seed.get(key)), r -> metres <= 0
				|| State.distance(lat, lon, d(r, "Latitude"), d(r, "Longitude")) <= metres);
		rows.sort(Comparator.comparingDouble(r -> State.distance(lat, lon, d(r, "Latitude"), d(r, "Longitude"))));
		return each(rows.subList(0, Math.min(count, rows.size())), r -> {
			Map<String, Object> out = State.baidu(pick(r, fields), r);
			out.put("Distance_Text", distanceText(q, r));
			return out;
		});
	}

	Object oilStations(Req q) {
		return places(q, "oil_stations", 0, q.i("count", 20), "Station_ID", "Station_Name", "Address");
	}

	Object parkings(Req q) {
		return places(q, "parkings", q.d("distance", 2000), Integer.MAX_VALUE, "Parking_ID", "Parking_Name",
				"Address", "Price_Daytime", "Price_Night", "Empty_Count", "Total_Count");
	}

	// ---- addresses

	private static final String[] ADDRESS = {"Consignee_ID", "Name", "Phone", "Province_ID", "Province_Name",
			"City_ID", "City_Name", "County_ID", "County_Name", "Address", "IsDefault"};

	Object addressList(Req q) {
		List<Map<String, Object>> mine = owned(st.addresses, q);
		mine.sort(Comparator.comparingInt(a -> -i(a, "IsDefault")));
		return each(mine, a -> pick(a, ADDRESS));
	}

	private Map<String, Object> ownAddress(Req q) {
		return State.own(st.addresses, "Consignee_ID", q.i("consignee_id", -1), q, "地址不存在");
	}

	Object addressInfo(Req q) {
		return pick(ownAddress(q), ADDRESS);
	}

	Object addressEdit(Req q) {
		if (q.s("name").isEmpty() || q.s("address").isEmpty() || q.s("city_name").isEmpty()) {
			throw Req.fail("请填写完整的收货信息");
		}
		if (!q.s("phone").matches(MOBILE)) {
			throw Req.fail("请输入正确的手机号码");
		}
		Map<String, Object> a;
		if (q.has("consignee_id") && q.i("consignee_id", 0) > 0) {
			a = ownAddress(q);
		} else {
			a = obj("Consignee_ID", st.newId(), "owner", q.mid(), "IsDefault", owned(st.addresses, q).isEmpty() ? 1 : 0);
			st.addresses.add(a);
		}
		for (String key : new String[] {"Name", "Phone", "Province_Name", "City_Name", "County_Name", "Address"}) {
			a.put(key, q.s(key.toLowerCase()));
		}
		for (String key : new String[] {"Province_ID", "City_ID", "County_ID"}) {
			a.put(key, q.i(key.toLowerCase(), 0));
		}
		return obj("Consignee_ID", a.get("Consignee_ID"));
	}

	Object addressDelete(Req q) {
		Map<String, Object> a = ownAddress(q);
		st.addresses.remove(a);
		List<Map<String, Object>> left = owned(st.addresses, q);
		if (i(a, "IsDefault") == 1 && !left.isEmpty()) {
			left.get(0).put("IsDefault", 1);
		}
		return null;
	}

	Object addressDefault(Req q) {
		Map<String, Object> a = ownAddress(q);
		owned(st.addresses, q).forEach(r -> r.put("IsDefault", r == a ? 1 : 0));
		return null;
	}

	// ---- chat lists

	Object conversationInfo(Req q) {
		Map<String, Object> conv;
		if (q.i("type", 0) == 1) {
			conv = State.own(st.conversations, "ObjectID", q.s("objectid"), q, "会话不存在");
		} else {
			Map<String, Object> engineer = st.engineers.get(q.i("objectid", -1));
			if (engineer == null) {
				throw Req.fail("服务顾问不存在");
			}
			conv = owned(st.conversations, q).stream().filter(c -> i(c, "Employee_ID") == i(engineer, "Employee_ID"))
					.findFirst().orElse(null);
			if (conv == null) {
				conv = obj("ObjectID", ApiServer.token().substring(0, 24), "owner", q.mid(),
						"Employee_ID", engineer.get("Employee_ID"), "UpdatedAt", State.now(),
						"Message", "您好，我是" + s(engineer, "RealName") + "，用车问题随时找我。");
				st.conversations.add(conv);
			}
		}
		Map<String, Object> e = st.engineers.get(i(conv, "Employee_ID"));
		Map<String, Object> store = st.stores.get(i(e, "Store_ID"));
		return obj("Photo", st.img(s(e, "Photo")), "RealName", s(e, "RealName"), "Name", s(store, "Store_Name"),
				"Position", s(e, "Position"), "Introduction", s(e, "Introduction"), "Phone", s(e, "Phone"),
				"Latitude", store.get("Latitude"), "Longitude", store.get("Longitude"),
				"Members", List.of(obj("Role", "EMPLOYEE", "Photo", st.img(s(e, "Photo")), "Name", s(e, "RealName")),
						obj("Role", "USER", "Photo", "", "Name", "USER#" + q.mid())),
				"ObjectID", conv.get("ObjectID"));
	}

	Object conversationList(Req q) {
		List<Map<String, Object>> mine = owned(st.conversations, q);
		mine.sort(Comparator.comparing((Map<String, Object> c) -> s(c, "UpdatedAt")).reversed());
		return each(mine, c -> {
			Map<String, Object> e = st.engineers.get(i(c, "Employee_ID"));
			return obj("Name", s(e, "RealName"), "UpdatedAt", s(c, "UpdatedAt"),
					"LastMessage", obj("Message", s(c, "Message")), "Photo", st.img(s(e, "Photo")),
					"ObjectID", c.get("ObjectID"));
		});
	}

	// ---- red envelopes

	Object redPackageGet(Req q) {
		if (s(q.member, "Phone").isEmpty()) {
			throw Req.fail("请先绑定手机号码");
		}
		int days = daysToClaim(q);
		if (days > 0) {
			throw Req.fail(days + " 天后可以再领取红包");
		}
		List<?> amounts = (List<?>) map(st.seed.get("redpackage")).get("Amounts");
		int claimed = where(owned(st.packets, q), p -> (Boolean) p.get("Claimed")).size();
		Map<String, Object> packet = st.addPacket(q, ((Number) amounts.get(claimed % amounts.size())).doubleValue(), true);
		return obj("Amount", packet.get("Amount"), "ID", packet.get("ID"));
	}

	Object redPackageList(Req q) {
		List<Map<String, Object>> mine = owned(st.packets, q);
		mine.sort(Comparator.comparingInt(p -> -i(p, "ID")));
		return State.page(q, mine, p -> i(p, "ID"), p -> {
			Map<String, Object> row = pick(p, "ID", "Amount", "Expire_Date", "Type_Text", "Service_Text", "Status");
			// the list shows the status with the type
			row.put("Type_Text", s(p, "Type_Text") + (st.usable(p) ? "" : i(p, "Status") != 0 ? " 已使用" : " 已过期"));
			return row;
		});
	}
}
