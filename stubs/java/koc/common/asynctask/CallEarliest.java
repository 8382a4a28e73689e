// Stand-in for koc.common's CallEarliest (the maker's utility library): the first step of a task, run on the main thread.
package koc.common.asynctask;

public interface CallEarliest<T> {
	void onCallEarliest();
}
