// Stand-in for koc.common's ReturnValue (the maker's utility library): the outcome of a task, its error and its result.
package koc.common.utils;

public class ReturnValue {
	public boolean HasError = false;
	public int ErrorInt = 0;
	public String ErrorCode = "";
	public String Message = "";
	public Object ReturnObject = null;
}
