// Stands in for B4A's List, on a java.util.ArrayList.
package anywheresoftware.b4a.objects.collections;

public class List {
	public final java.util.ArrayList<Object> items = new java.util.ArrayList<>();

	public int IndexOf(Object item) {
		return items.indexOf(item);
	}
}
