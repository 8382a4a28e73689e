// API stand-in server: maintenance, store services, orders and their reports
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

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

final class OrderApi {

	private final State st;

	OrderApi(State st) {
		this.st = st;
	}

	/** The member's usable envelopes, plus those already held by the order being edited. */
	private List<Object> packetChoices(Req q, String orderId) {
		return each(where(owned(st.packets, q), p -> st.usable(p)
				|| (!orderId.isEmpty() && s(p, "Order_ID").equals(orderId))), p -> obj("ID", p.get("ID"),
				"Name", s(p, "Type_Text") + " ￥" + Json.write(p.get("Amount")), "Expire", s(p, "Expire_Date"),
				"Price", p.get("Amount")));
	}

	Map<String, Object> order(String orderId) {
		return st.orders.stream().filter(o -> s(o, "Order_ID").equals(orderId)).findFirst().orElse(null);
	}

	private static boolean unpaid(Map<String, Object> order) {
		int status = i(order, "Status");
		return status == 3 || status == 31 || status == 32 || status == 4;
	}

	/** Gives the order's envelopes back to the member. */
	private void releasePackets(Map<String, Object> order) {
		for (Map<String, Object> p : st.packets) {
			if (s(p, "Order_ID").equals(s(order, "Order_ID"))) {
				p.put("Status", 0);
				p.put("Order_ID", "");
			}
		}
	}

	void setStatus(Map<String, Object> order, int status) {
		order.put("Status", status);
		if (status == 1 && i(order, "Service_Grade") == 1) {
			order.put("Done_Date", State.day(0));
		}
	}

	/**
	 * The cheapest set of packages of a product that holds at least quantity units:
	 * its stock list (every package with its Count) and the total price.
	 */
	private Object[] cheapest(Map<String, Object> product, int quantity) {
		List<Map<String, Object>> stock = list(product.get("Stock"));
		int need = Math.max(quantity, 1);
		int limit = need + stock.stream().mapToInt(p -> i(p, "Quantity")).max().orElse(1);
		double[] cost = new double[limit + 1];
		int[] last = new int[limit + 1];
		Arrays.fill(cost, Double.MAX_VALUE);
		cost[0] = 0;
		for (int u = 1; u <= limit; u++) {
			for (int k = 0; k < stock.size(); k++) {
				int size = i(stock.get(k), "Quantity");
				if (size > 0 && size <= u && cost[u - size] + d(stock.get(k), "Price") < cost[u]) {
					cost[u] = cost[u - size] + d(stock.get(k), "Price");
					last[u] = k;
				}
			}
		}
		int best = need;
		for (int u = need; u <= limit; u++) {
			if (cost[u] < cost[best]) {
				best = u;
			}
		}
		int[] counts = new int[stock.size()];
		for (int u = best; u > 0 && cost[u] < Double.MAX_VALUE; u -= i(stock.get(last[u]), "Quantity")) {
			counts[last[u]]++;
		}
		List<Object> out = new ArrayList<>();
		for (int k = 0; k < stock.size(); k++) {
			out.add(obj("ID", stock.get(k).get("ID"), "Quantity", stock.get(k).get("Quantity"), "Count", counts[k],
					"Price", stock.get(k).get("Price"), "Unit", s(product, "Unit")));
		}
		return new Object[] {out, State.money(cost[best])};
	}

	/** The item's first product (the recommended one). */
	private Map<String, Object> defaultProduct(int maintenanceId) {
		return st.merchandise.values().stream().filter(m -> i(m, "Maintenance_ID") == maintenanceId).findFirst()
				.orElse(null);
	}

	/** Milestone (km) of the schedule that is due at that mileage. */
	private static int dueMilestone(int mileage) {
		return Math.max(5000, (mileage + 4999) / 5000 * 5000);
	}

	private List<Map<String, Object>> dueItems(int milestone) {
		return where(st.maintenance.values(), m -> milestone % i(m, "Cycle") == 0);
	}

	private Map<String, Object> ownCar(Req q) {
		return State.own(st.cars, "Car_ID", q.i("car_id", -1), q, "请先添加车辆");
	}

	/** An unpaid order of the member that may still be changed. */
	private Map<String, Object> editable(Req q, String orderId) {
		Map<String, Object> order = State.own(st.orders, "Order_ID", orderId, q, "订单不存在");
		if (i(order, "Service_Grade") != 1) {
			throw Req.fail("订单不存在");
		}
		if (!unpaid(order)) {
			throw Req.fail("订单已支付或已取消，不能修改");
		}
		return order;
	}

	// ---- maintenance

	/** Labour plus the recommended parts for the item. */
	private double itemPrice(Map<String, Object> m) {
		Map<String, Object> product = defaultProduct(i(m, "Maintenance_ID"));
		return State.money(d(m, "Amt") + (i(m, "Service") == 0 && product != null
				? (Double) cheapest(product, i(m, "Quantity"))[1] : 0));
	}

	Object schedule(Req q) {
		int mileage = Math.max(0, i(ownCar(q), "Mileage"));
		int current = dueMilestone(mileage);
		List<Object> out = new ArrayList<>();
		for (int km = 5000; km <= Math.max(60000, current + 20000); km += 5000) {
			out.add(obj("Mileage", km, "Current", km == current, "Maintenance_List", each(dueItems(km),
					m -> obj("Maintenance_ID", m.get("Maintenance_ID"), "Maintenance_Name", s(m, "Maintenance_Name"),
							"Icon", st.img(s(m, "Icon")), "Service_Amt", itemPrice(m)))));
		}
		return out;
	}

	Object maintenanceInfo(Req q) {
		Map<String, Object> car = ownCar(q);
		String orderId = q.s("order_id");
		Map<String, Object> order = orderId.isEmpty() ? null : editable(q, orderId);
		int mileage = q.i("mileage", -1) > 0 ? q.i("mileage", -1) : i(car, "Mileage");
		Set<Integer> chosen = new HashSet<>();
		if (order != null) {
			list(order.get("Items")).forEach(line -> chosen.add(i(line, "Maintenance_ID")));
		} else if (!q.s("maintenance_id").isEmpty()) {
			for (String id : q.s("maintenance_id").split(",")) {
				chosen.add((int) Double.parseDouble(id.trim()));
			}
		} else {
			dueItems(dueMilestone(Math.max(mileage, 0))).forEach(m -> chosen.add(i(m, "Maintenance_ID")));
		}
		List<Object> items = each(st.maintenance.values(), m -> {
			int id = i(m, "Maintenance_ID");
			Map<String, Object> out = pick(m, "Maintenance_ID", "Maintenance_Name", "Service", "Amt", "Unit", "Quantity");
			out.put("Default", chosen.contains(id) ? 1 : 0);
			out.put("Icon", st.img(s(m, "Icon")));
			if (i(m, "Service") == 0) {
				Map<String, Object> line = order == null ? null : list(order.get("Items")).stream()
						.filter(l -> i(l, "Maintenance_ID") == id).findFirst().orElse(null);
				Map<String, Object> product = line != null ? st.merchandise.get(i(line, "Merchandise_ID"))
						: defaultProduct(id);
				Object[] best = line != null ? new Object[] {line.get("Merchandise_Stock"), line.get("Merchandise_Amt")}
						: cheapest(product, i(m, "Quantity"));
				out.put("Default_Merchandise_ID", product.get("Merchandise_ID"));
				out.put("Default_Merchandise_Name", s(product, "Merchandise_Name"));
				out.put("Default_Merchandise_Amt", best[1]);
				out.put("Default_Photo", st.img(s(product, "Photo")));
				out.put("Default_Merchandise_Stock", best[0]);
			}
			return out;
		});
		return obj("ActivityTips", "", "PayTips", "在线支付金额不少于 1 元，可使用养车红包抵扣",
				"Phone", order != null ? s(order, "Phone") : s(q.member, "Phone"), "Mode", mode(q, order),
				"Red_Package", packetChoices(q, orderId), "Maintenance_List", items);
	}

	/** Where the maintenance is done: 1 at a store, 2 parts shipped to an address. */
	private Map<String, Object> mode(Req q, Map<String, Object> order) {
		boolean fromOrder = q.i("mode", -1) != 1 && q.i("mode", -1) != 2 && order != null;
		int mode = fromOrder ? i(order, "Mode") : q.i("mode", -1);
		int modeId = fromOrder ? i(order, "Mode_ID") : q.i("mode_id", -1);
		Map<String, Object> address = owned(st.addresses, q).stream().filter(a -> modeId > 0
				? i(a, "Consignee_ID") == modeId : i(a, "IsDefault") == 1).findFirst().orElse(null);
		Map<String, Object> store = st.stores.get(modeId > 0 ? modeId : i(q.member, "store"));
		if (store != null && (i(store, "Service_Grade") & 1) == 0) {
			store = null;
		}
		if (mode != 1 && mode != 2) {
			mode = store == null && address != null ? 2 : 1;
		}
		if (mode == 1 && store != null) {
			Map<String, Object> out = obj("Mode", 1, "Mode_ID", store.get("Store_ID"), "Name", s(store, "Store_Name"),
					"Phone", s(store, "Phone"), "Address", s(store, "Address"));
			out.putAll(st.storeRegion(store));
			return out;
		}
		if (mode == 2 && address != null) {
			Map<String, Object> out = pick(address, "Name", "Phone", "Province_ID", "Province_Name", "City_ID",
					"City_Name", "County_ID", "County_Name", "Address");
			out.put("Mode", 2);
			out.put("Mode_ID", address.get("Consignee_ID"));
			return out;
		}
		return obj("Mode", mode, "Mode_ID", -1, "Name", "", "Phone", "", "Address", "");
	}

	Object merchandiseList(Req q) {
		int itemId = q.i("maintenance_id", -1);
		return each(where(st.merchandise.values(), m -> i(m, "Maintenance_ID") == itemId),
				m -> obj("Merchandise_ID", m.get("Merchandise_ID"), "Merchandise_Name", s(m, "Merchandise_Name"),
						"Photo", st.img(s(m, "Photo")), "Unit", s(m, "Unit"), "Stock", m.get("Stock")));
	}

	Object merchandiseStock(Req q) {
		Map<String, Object> product = st.merchandise.get(q.i("merchandise_id", -1));
		if (product == null) {
			throw Req.fail("商品不存在");
		}
		Object[] best = cheapest(product, q.i("quantity", 1));
		return obj("Merchandise_ID", product.get("Merchandise_ID"), "Merchandise_Name", s(product, "Merchandise_Name"),
				"Merchandise_Amt", best[1], "Merchandise_Stock", best[0], "Photo", st.img(s(product, "Photo")));
	}

	/** One ordered item, priced from the seed: labour plus the packages sent. */
	private Map<String, Object> line(Map<String, Object> sent) {
		Map<String, Object> m = st.maintenance.get(i(sent, "Maintenance_ID"));
		if (m == null) {
			throw Req.fail("保养项目不存在");
		}
		Map<String, Object> out = obj("Maintenance_ID", m.get("Maintenance_ID"), "Maintenance_Name",
				s(m, "Maintenance_Name"), "Icon", st.img(s(m, "Icon")), "Service", m.get("Service"),
				"Service_Amt", d(m, "Amt"), "Merchandise_ID", 0, "Merchandise_Name", "", "Merchandise_Amt", 0.0,
				"Merchandise_Stock", new ArrayList<>());
		if (i(m, "Service") == 0) {
			Map<String, Object> product = st.merchandise.get(i(sent, "Merchandise_ID"));
			if (product == null || i(product, "Maintenance_ID") != i(m, "Maintenance_ID")) {
				throw Req.fail("请为" + s(m, "Maintenance_Name") + "选择商品");
			}
			int units = 0;
			double amount = 0;
			List<Object> stock = new ArrayList<>();
			for (Map<String, Object> part : list(sent.get("Merchandise_Stock"))) {
				Map<String, Object> pack = list(product.get("Stock")).stream()
						.filter(p -> i(p, "ID") == i(part, "Stock_ID")).findFirst().orElse(null);
				if (pack == null || i(part, "Count") <= 0) {
					throw Req.fail(s(product, "Merchandise_Name") + "规格不存在");
				}
				units += i(pack, "Quantity") * i(part, "Count");
				amount += d(pack, "Price") * i(part, "Count");
				stock.add(obj("ID", pack.get("ID"), "Quantity", pack.get("Quantity"), "Count", i(part, "Count"),
						"Unit", s(product, "Unit"), "Price", pack.get("Price")));
			}
			if (units < i(m, "Quantity")) {
				throw Req.fail(s(m, "Maintenance_Name") + "需要 " + i(m, "Quantity") + s(m, "Unit"));
			}
			out.put("Merchandise_ID", product.get("Merchandise_ID"));
			out.put("Merchandise_Name", s(product, "Merchandise_Name"));
			out.put("Merchandise_Amt", State.money(amount));
			out.put("Merchandise_Stock", stock);
		}
		out.put("Total_Amt", State.money(d(out, "Service_Amt") + d(out, "Merchandise_Amt")));
		return out;
	}

	/** The envelopes named in redpackage_list: the member's usable ones (or the edited order's own). */
	private List<Map<String, Object>> packets(Req q, String orderId) {
		List<Map<String, Object>> chosen = new ArrayList<>();
		for (String id : q.s("redpackage_list").split(",")) {
			if (id.trim().isEmpty()) {
				continue;
			}
			Map<String, Object> p = owned(st.packets, q).stream().filter(r -> s(r, "ID").equals(id.trim())).findFirst()
					.orElse(null);
			if (p == null || !(st.usable(p) || (!orderId.isEmpty() && s(p, "Order_ID").equals(orderId)))
					|| chosen.contains(p)) {
				throw Req.fail("红包不可用");
			}
			chosen.add(p);
		}
		return chosen;
	}

	/**
	 * Prices the order (its fields given) from its amount and envelopes, takes the envelopes and
	 * answers the pay request.
	 */
	private Object charge(Req q, Map<String, Object> order, Map<String, Object> fields, double amount,
			List<Map<String, Object>> packets) {
		int payType = q.i("pay_type", 0);
		double discount = packets.stream().mapToDouble(p -> d(p, "Amount")).sum();
		if (payType != 1 && payType != 2) {
			throw Req.fail("请选择支付方式");
		}
		if (amount - discount < 1) {
			throw Req.fail("支付金额不能少于 1 元，请少选红包");
		}
		order.putAll(fields);
		if (order.get("Order_ID") == null) {
			int seq = st.newId();
			order.put("seq", seq);
			order.put("Order_ID", LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%06d", seq));
			order.put("owner", q.mid());
			order.put("Create_Date", State.now());
			order.put("Status", 4);
			st.orders.add(order);
		}
		releasePackets(order);
		packets.forEach(p -> {
			p.put("Status", 1);
			p.put("Order_ID", order.get("Order_ID"));
		});
		order.put("Amount", State.money(amount));
		order.put("Total_Amt", State.money(amount - discount));
		order.put("Pay_Type", payType);
		return obj("Order_ID", order.get("Order_ID"), "Pay_Config", payConfig(order));
	}

	/** What the WeChat (1) or Alipay (2) SDK is handed to pay the order. */
	private Object payConfig(Map<String, Object> order) {
		Map<String, Object> pay = map(st.seed.get("pay"));
		String fee = String.format("%.2f", d(order, "Total_Amt"));
		if (i(order, "Pay_Type") == 1) {
			Map<String, Object> config = obj("appid", s(pay, "appid"), "partnerid", s(pay, "partnerid"),
					"prepayid", "wx" + s(order, "Order_ID"), "package", "Sign=WXPay",
					"noncestr", ApiServer.token().substring(0, 16),
					"timestamp", String.valueOf(System.currentTimeMillis() / 1000));
			config.put("paySign", ApiServer.md5(config.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue())
					.collect(Collectors.joining("&")) + "&total_fee=" + fee).toUpperCase());
			return config;
		}
		return "partner=\"" + s(pay, "alipay_partner") + "\"&seller_id=\"" + s(pay, "alipay_seller")
				+ "\"&out_trade_no=\"" + s(order, "Order_ID") + "\"&subject=\"" + title(order)
				+ "\"&total_fee=\"" + fee + "\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
	}

	Object maintenanceSubmit(Req q) {
		Map<String, Object> car = ownCar(q);
		String orderId = q.s("order_id");
		Map<String, Object> order = orderId.isEmpty() ? obj() : editable(q, orderId);
		if (!q.s("phone").matches("^1[3-9]\\d{9}$")) {
			throw Req.fail("请输入正确的手机号码");
		}
		Map<String, Object> place = mode(q, null);
		if (i(place, "Mode_ID") <= 0 || i(place, "Mode_ID") != q.i("mode_id", -1)) {
			throw Req.fail(q.i("mode", 1) == 2 ? "请选择收货地址" : "请选择保养门店");
		}
		List<Map<String, Object>> lines;
		try {
			lines = each(list(Json.parse(q.s("maintenance_list"))), this::line);
		} catch (IllegalArgumentException | ClassCastException e) {
			throw Req.fail("保养项目数据有误");
		}
		if (lines.isEmpty()) {
			throw Req.fail("请至少选择一项养护项目");
		}
		Map<String, Object> carNow = st.car(car);
		carNow.put("Mileage", q.i("mileage", i(car, "Mileage")));
		Map<String, Object> fields = obj("Service_Grade", 1, "Car", carNow, "Car_ID", car.get("Car_ID"),
				"Phone", q.s("phone"), "Mode", place.get("Mode"), "Mode_ID", place.get("Mode_ID"), "Place", place,
				"Items", lines);
		return charge(q, order, fields, lines.stream().mapToDouble(l -> d(l, "Total_Amt")).sum(), packets(q, orderId));
	}

	// ---- store services

	private Map<String, Object> service(Req q) {
		Map<String, Object> service = st.services.get(q.i("service_id", -1));
		if (service == null) {
			throw Req.fail("服务不存在");
		}
		return service;
	}

	Object serviceInfo(Req q) {
		Map<String, Object> service = service(q);
		Map<String, Object> out = st.service(service);
		out.put("Store_ID", service.get("Store_ID"));
		out.put("Store_Name", s(st.stores.get(i(service, "Store_ID")), "Store_Name"));
		out.put("Red_Package", packetChoices(q, ""));
		return out;
	}

	Object serviceSubmit(Req q) {
		Map<String, Object> service = service(q);
		if (s(q.member, "Phone").isEmpty()) {
			throw Req.fail("请先绑定手机号码");
		}
		double price = i(service, "Price_Type") == 1 ? d(service, "Price") : q.d("price", 0);
		if (price < d(service, "Price")) {
			throw Req.fail("支付金额不能低于 " + Json.write(service.get("Price")) + " 元");
		}
		Map<String, Object> car = st.defaultCar(q);
		Map<String, Object> fields = obj("Service_Grade", service.get("Category_ID"), "Car", st.car(car),
				"Car_ID", car == null ? 0 : car.get("Car_ID"), "Phone", s(q.member, "Phone"), "Mode", 1,
				"Store_ID", service.get("Store_ID"), "Service_ID", service.get("Service_ID"),
				"Service_Name", s(service, "Service_Name"), "Items", new ArrayList<>());
		return charge(q, obj(), fields, price, packets(q, ""));
	}

	// ---- orders

	/** A new member's order history: the seed's orders, oldest first, on a car of the seed. */
	void welcome(Req q) {
		for (Map<String, Object> seed : list(st.seed.get("orders"))) {
			int seq = st.newId(), days = i(seed, "Days_Ago");
			Map<String, Object> store = st.stores.get(i(seed, "Store_ID"));
			Map<String, Object> service = st.services.get(i(seed, "Service_ID"));
			Map<String, Object> o = obj("seq", seq, "owner", q.mid(), "Order_ID", LocalDate.now().minusDays(days)
					.format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%06d", seq), "Create_Date",
					State.day(days) + " 10:30:00", "Status", seed.get("Status"), "Car", st.car(map(seed.get("Car"))),
					"Car_ID", 0, "Phone", seed.get("Phone"), "Mode", i(seed, "Mode"), "Mode_ID", 0, "Place", seed.get("Place"),
					"Items", each(list(seed.get("Items")), this::line), "Pay_Type", 1);
			if (service != null) {
				o.putAll(obj("Service_Grade", service.get("Category_ID"), "Mode", 1, "Store_ID", service.get("Store_ID"),
						"Service_ID", service.get("Service_ID"), "Service_Name", s(service, "Service_Name"),
						"Total_Amt", service.get("Price")));
			} else {
				o.putAll(obj("Service_Grade", 1, "Total_Amt", State.money(list(o.get("Items")).stream()
						.mapToDouble(l -> d(l, "Total_Amt")).sum())));
			}
			if (store != null) {
				o.putAll(obj("Mode_ID", store.get("Store_ID"), "Place", obj("Mode", 1, "Mode_ID", store.get("Store_ID"),
						"Name", s(store, "Store_Name"), "Phone", s(store, "Phone"), "Address", s(store, "Address"))));
			}
			if (seed.containsKey("Comment_Content")) {
				o.putAll(obj("Comment_Appraisal", seed.get("Comment_Appraisal"), "Comment_Content", seed.get("Comment_Content")));
			}
			o.put("Amount", o.get("Total_Amt"));
			st.orders.add(o);
		}
	}

	private String title(Map<String, Object> order) {
		if (i(order, "Service_Grade") != 1) {
			return s(order, "Service_Name");
		}
		return "保养：" + list(order.get("Items")).stream().map(l -> s(l, "Maintenance_Name"))
				.collect(Collectors.joining("、"));
	}

	private String storeName(Map<String, Object> order) {
		if (i(order, "Service_Grade") != 1) {
			return s(st.stores.get(i(order, "Store_ID")), "Store_Name");
		}
		return i(order, "Mode") == 1 ? s(map(order.get("Place")), "Name") : "配送到家";
	}

	private Map<String, Object> status(Map<String, Object> order) {
		return obj("Value", order.get("Status"), "Text", s(map(st.seed.get("order_status")), s(order, "Status")));
	}

	/** 0 = commented, 1 = awaiting the comment, 2 = not yet open to comment. */
	private static int commentStatus(Map<String, Object> order) {
		return order.containsKey("Comment_Content") ? 0 : i(order, "Status") == 9 ? 1 : 2;
	}

	/** The member's orders, newest first. */
	private List<Map<String, Object>> mine(Req q) {
		List<Map<String, Object>> list = owned(st.orders, q);
		list.sort(Comparator.comparingInt(o -> -i(o, "seq")));
		return list;
	}

	Object orderList(Req q) {
		int carId = q.i("car_id", -1), status = q.i("status", -1);
		List<Map<String, Object>> rows = where(mine(q), o -> (carId <= 0 || i(o, "Car_ID") == carId)
				&& (status == -1 || i(o, "Status") == status));
		return State.page(q, rows, o -> i(o, "seq"), o -> {
			Map<String, Object> car = map(o.get("Car"));
			return obj("Order_ID", o.get("Order_ID"), "Status", status(o), "Brand_Logo", s(car, "Brand_Photo"),
					"Create_Date", o.get("Create_Date"), "Service_Name", title(o), "Brand_Name", s(car, "Brand_Name"),
					"Line_Name", s(car, "Line_Name"), "License", s(car, "License"), "Store_Name", storeName(o),
					"Total_Amt", o.get("Total_Amt"), "Service_Grade", o.get("Service_Grade"));
		});
	}

	Object storeList(Req q) {
		return State.page(q, where(mine(q), o -> i(o, "Service_Grade") != 1), o -> i(o, "seq"),
				o -> obj("Order_ID", o.get("Order_ID"), "Store_ID", o.get("Store_ID"), "Store_Name", storeName(o),
						"Service_Name", o.get("Service_Name"), "Create_Date", o.get("Create_Date"),
						"Total_Amt", o.get("Total_Amt"), "Comment_Status", commentStatus(o), "Status", status(o)));
	}

	private Map<String, Object> ownOrder(Req q) {
		return State.own(st.orders, "Order_ID", q.s("order_id"), q, "订单不存在");
	}

	Object info(Req q) {
		Map<String, Object> o = ownOrder(q);
		Map<String, Object> out = pick(map(o.get("Car")), "Brand_Photo", "Mileage", "License", "Brand_Name",
				"Line_Name", "ProductionYear", "Displacement", "Structure", "Gearbox", "Car_Name");
		Map<String, Object> place = map(o.get("Place"));
		Map<String, Object> store = st.stores.get(i(o, "Service_Grade") == 1 ? i(o, "Mode") == 1 ? i(o, "Mode_ID") : 0
				: i(o, "Store_ID"));
		out.putAll(obj("Order_ID", o.get("Order_ID"), "User_Phone", s(o, "Phone"), "Create_Date", o.get("Create_Date"),
				"Total_Amt", o.get("Total_Amt"), "Amount", o.get("Amount"), "Status", status(o),
				"Service_Grade", o.get("Service_Grade"), "Service_Name", title(o), "Store_Name", storeName(o)));
		if (store != null) {
			out.putAll(obj("Store_ID", store.get("Store_ID"), "Consignee_Address", s(store, "Address"),
					"Consignee_Phone", s(store, "Phone")));
		} else {
			out.putAll(obj("Consignee_Name", s(place, "Name"), "Consignee_Phone", s(place, "Phone"),
					"Consignee_Address", s(place, "Province_Name") + s(place, "City_Name") + s(place, "County_Name")
							+ s(place, "Address")));
		}
		if (i(o, "Service_Grade") == 1) {
			out.putAll(obj("Maintenance_Mode", o.get("Mode"), "Maintenance_Mode_ID", o.get("Mode_ID"),
					"Maintenance", o.get("Items")));
		} else {
			out.putAll(obj("Comment_Status", commentStatus(o), "Comment_Content", s(o, "Comment_Content"),
					"Comment_Appraisal", i(o, "Comment_Appraisal")));
		}
		return out;
	}

	Object cancel(Req q, boolean storeOrder) {
		Map<String, Object> o = ownOrder(q);
		if (storeOrder && i(o, "Service_Grade") == 1) {
			throw Req.fail("订单不存在");
		}
		if (!unpaid(o)) {
			throw Req.fail("订单已支付或已取消，不能撤销");
		}
		setStatus(o, 2);
		releasePackets(o);
		return null;
	}

	Object comment(Req q, boolean storeOrder) {
		Map<String, Object> o = ownOrder(q);
		int appraisal = q.i("appraisal", 1);
		if (storeOrder == (i(o, "Service_Grade") == 1)) {
			throw Req.fail("订单不存在");
		}
		if (i(o, "Status") != 9) {
			throw Req.fail("服务完成后才能评价");
		}
		if (appraisal < 1 || appraisal > 3) {
			throw Req.fail("请选择评价");
		}
		o.put("Comment_Appraisal", appraisal);
		o.put("Comment_Content", q.s("content").isEmpty() ? "很满意，服务很好" : q.s("content"));
		setStatus(o, 1);
		return null;
	}

	Object report(Req q) {
		Map<String, Object> o = ownOrder(q);
		if (i(o, "Service_Grade") != 1 || i(o, "Mode") != 1 || (i(o, "Status") != 1 && i(o, "Status") != 9)) {
			throw Req.fail("检测报告尚未生成");
		}
		Map<String, Object> car = map(o.get("Car"));
		Map<String, Object> rule = map(st.seed.get("report"));
		List<?> faults = (List<?>) rule.get("Exceptions");
		Map<String, Object> out = obj("Order_ID", o.get("Order_ID"), "Create_Date", o.get("Create_Date"),
				"Car_Mileage", car.get("Mileage"), "Car_License", s(car, "License"), "Car_Name", s(car, "Car_Name"), "Brand_Photo", s(car, "Brand_Photo"));
		for (Map<String, Object> system : list(rule.get("Systems"))) {
			boolean any = false;
			for (Map.Entry<String, Object> point : map(system.get("Points")).entrySet()) {
				Map<String, Object> sides = point.getKey().endsWith("_") ? map(rule.get("Positions"))
						: obj("", "");
				for (Map.Entry<String, Object> side : sides.entrySet()) {
					String key = point.getKey() + side.getKey();
					out.put(key, obj("Name", side.getValue() + "" + point.getValue(), "Exception", faults.contains(key)));
					any |= faults.contains(key);
				}
			}
			out.put(s(system, "Key"), obj("Name", s(system, "Name"), "Exception", any));
		}
		return out;
	}
}
