// Stand-in for koc.common's AsyncTaskUtils (the maker's utility library): earliest step on the main thread, the callable on a background thread, the callback with its result back on the main thread.
package koc.common.asynctask;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncTaskUtils {

	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "AsyncTaskUtils");
		t.setDaemon(true);
		return t;
	});

	/**
	 * Any step may be null. A callable that throws hands null to the callback.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static void doAsync(final CallEarliest<?> earliest, final Callable<?> callable, final Callback<?> callback) {
		final Handler main = new Handler(Looper.getMainLooper());
		Runnable start = () -> {
			if (earliest != null) {
				earliest.onCallEarliest();
			}
			EXECUTOR.execute(() -> {
				Object result = null;
				try {
					if (callable != null) {
						result = callable.call();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				final Object value = result;
				if (callback != null) {
					main.post(() -> ((Callback) callback).onCallback(value));
				}
			});
		};
		if (Looper.myLooper() == Looper.getMainLooper()) {
			start.run();
		} else {
			main.post(start);
		}
	}
}
