// Stand-in for koc.common's Callable (the maker's utility library): the work of a task, run on a background thread.
package koc.common.asynctask;

public interface Callable<T> {
	T call() throws Exception;
}
