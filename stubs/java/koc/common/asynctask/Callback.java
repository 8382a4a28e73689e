// Stand-in for koc.common's Callback (the maker's utility library): the last step of a task, given the work's result on the main thread.
package koc.common.asynctask;

public interface Callback<T> {
	void onCallback(T result);
}
