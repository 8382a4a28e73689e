// API stand-in server: the OBD guard device (bind, earnings, trips, health check, alarms)
package com.bralavik.server;

import static com.bralavik.server.State.d;
import static com.bralavik.server.State.each;
import static com.bralavik.server.State.i;
import static com.bralavik.server.State.list;
import static com.bralavik.server.State.map;
import static com.bralavik.server.State.obj;
import static com.bralavik.server.State.s;
import static com.bralavik.server.State.where;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class ObdApi {

	/** exam_result answers "not ready" to the polls before this one. */
	private static final int POLLS = 2;
	private static final String[] PARTS = {"Engin", "Electric", "Oil", "Safe"};
	private final State st;

	ObdApi(State st) {
		this.st = st;
	}

	private Map<String, Object> ownCar(Req q) {
		return State.own(st.cars, "Car_ID", q.i("car_id", -1), q, "请先添加车辆");
	}

	/** The device on the member's car, or a failed answer. */
	private Map<String, Object> device(Req q) {
		Map<String, Object> device = st.devices.get(s(ownCar(q), "OBD_Code"));
		if (device == null) {
			throw Req.fail("请先绑定车行卫士");
		}
		return device;
	}

	Object bind(Req q) {
		String[] code = q.s("result").split("#");
		Map<String, Object> device = code.length == 2 ? st.devices.get(code[0]) : null;
		if (device == null || !s(device, "Check").equals(code[1])) {
			throw Req.fail("无效的车行卫士二维码");
		}
		Map<String, Object> car = st.defaultCar(q);
		if (car == null) {
			throw Req.fail("请先添加车辆");
		}
		if (i(device, "car") > 0 && i(device, "car") != i(car, "Car_ID")) {
			throw Req.fail("该车行卫士已绑定其他车辆");
		}
		Map<String, Object> old = st.devices.get(s(car, "OBD_Code"));
		if (old != null) {
			old.put("car", 0);
		}
		device.put("car", car.get("Car_ID"));
		car.put("OBD_Code", code[0]);
		return null;
	}

	Object unbind(Req q) {
		Map<String, Object> device = device(q);
		device.put("car", 0);
		ownCar(q).put("OBD_Code", "");
		return null;
	}

	private static String trip(Map<String, Object> t, boolean end) {
		LocalDateTime start = LocalDateTime.parse(State.day(i(t, "Day")) + "T" + s(t, "Start"));
		return (end ? start.plusMinutes(i(t, "Minutes")) : start).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
	}

	private static double speed(Map<String, Object> t) {
		return Math.round(d(t, "Mileage") / i(t, "Minutes") * 600) / 10.0;
	}

	private static int events(List<Map<String, Object>> trips, int kind) {
		return trips.stream().mapToInt(t -> ((Number) ((List<?>) t.get("Drive")).get(kind)).intValue()).sum();
	}

	Object main(Req q) {
		Map<String, Object> device = device(q);
		List<?> incomes = (List<?>) device.get("Income");
		double month = 0;
		for (int k = 0; k < incomes.size(); k++) {
			if (State.day(k + 1).substring(0, 7).equals(State.day(0).substring(0, 7))) {
				month += ((Number) incomes.get(k)).doubleValue();
			}
		}
		List<Map<String, Object>> yesterday = where(list(device.get("Trips")), t -> i(t, "Day") == 1);
		int brakes = events(yesterday, 1), turns = events(yesterday, 2);
		int seconds = yesterday.stream().mapToInt(t -> i(t, "Minutes") * 60).sum();
		double safe = Math.max(1, 5 - 0.5 * (brakes + turns)), distance = Math.max(1, 5 - 0.5 * brakes);
		double weary = seconds > 2 * 3600 ? 3 : 5;
		Map<String, Object> status = obj("Text", s(device, "Text"), "Latitude", device.get("Latitude"),
				"Longitude", device.get("Longitude"));
		for (String part : PARTS) {
			status.put(part + "Status", !list(map(device.get("Troubles")).get(part)).isEmpty());
		}
		boolean[] alarms = (boolean[]) device.get("alarms");
		status.putAll(obj("StartSwitch", alarms[0], "ShockSwitch", alarms[1], "MoveSwitch", alarms[2]));
		return obj("Month_Income", String.format("%.2f", month), "OBD_Driving_Evaluation", obj(
				"Income", incomes.isEmpty() ? 0 : incomes.get(0), "Period_Time", seconds,
				"Mileage", (int) Math.round(yesterday.stream().mapToDouble(t -> d(t, "Mileage")).sum() * 1000),
				"Anxious_Brake", brakes, "Anxious_Turn", turns,
				"Evaluation_Final", Math.round((safe + distance + weary) / 3 * 2) / 2.0,
				"Evaluation_DrivesWearily", weary, "Evaluation_DistanceControl", distance,
				"Evaluation_InitiativeSafe", safe), "Car_Status", status);
	}

	Object incomes(Req q) {
		List<?> incomes = (List<?>) device(q).get("Income");
		List<Object> out = new ArrayList<>();
		for (int k = 0; k < incomes.size(); k++) {
			out.add(obj("ReportDay", State.day(k + 1), "Income", String.format("%.2f", ((Number) incomes.get(k)).doubleValue())));
		}
		return out;
	}

	private static Map<String, Object> tripRow(Map<String, Object> t) {
		return obj("StatisticsID", t.get("StatisticsID"), "Start_Time", trip(t, false), "End_Time", trip(t, true),
				"Mileage", t.get("Mileage"), "Average_Speed", speed(t), "Fuel", t.get("Fuel"));
	}

	Object trips(Req q) {
		String from = q.s("start"), to = q.s("end");
		List<Map<String, Object>> trips = where(list(device(q).get("Trips")), t -> (from.isEmpty()
				|| trip(t, false).compareTo(from) >= 0) && (to.isEmpty() || trip(t, false).substring(0, 10).compareTo(to) <= 0));
		trips.sort(Comparator.comparing((Map<String, Object> t) -> trip(t, false)).reversed());
		return State.page(q, trips, t -> i(t, "StatisticsID"), ObdApi::tripRow);
	}

	Object trip(Req q) {
		Map<String, Object> t = list(device(q).get("Trips")).stream()
				.filter(r -> s(r, "StatisticsID").equals(q.s("statisticsid"))).findFirst().orElse(null);
		if (t == null) {
			throw Req.fail("行程不存在");
		}
		Map<String, Object> out = tripRow(t);
		out.putAll(obj("Drive0_Count", events(List.of(t), 0), "Drive1_Count", events(List.of(t), 1),
				"Drive2_Count", events(List.of(t), 2), "Driving_GPS_Data", each((List<?>) t.get("Track"),
						p -> obj("Latitude", ((List<?>) p).get(0), "Longitude", ((List<?>) p).get(1)))));
		q.top.put("driving_info", out);
		return out;
	}

	Object exam(Req q) {
		device(q).put("polls", 0);
		return null;
	}

	Object examResult(Req q) {
		Map<String, Object> device = device(q);
		if (!device.containsKey("polls")) {
			throw Req.fail("请先开始检测");
		}
		int polls = i(device, "polls") + 1;
		device.put("polls", polls);
		if (polls < POLLS) {
			throw Req.fail("检测中");
		}
		Map<String, Object> out = obj();
		for (String part : PARTS) {
			List<?> faults = (List<?>) map(device.get("Troubles")).get(part);
			out.put(part + "Status", !faults.isEmpty());
			out.put(part + "_Trouble", faults);
		}
		return out;
	}

	Object clearTroubles(Req q) {
		map(device(q).get("Troubles")).values().forEach(v -> ((List<?>) v).clear());
		return null;
	}

	Object alarmSwitch(Req q) {
		boolean[] alarms = (boolean[]) device(q).get("alarms");
		int id = q.i("switch_id", 0);
		if (id < 1 || id > 3) {
			throw Req.fail("开关不存在");
		}
		alarms[id - 1] = !alarms[id - 1];
		return null;
	}
}
