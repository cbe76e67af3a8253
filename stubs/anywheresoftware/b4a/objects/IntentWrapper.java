// Stands in for B4A's Intent wrapper: the intent that started a service.
package anywheresoftware.b4a.objects;

public class IntentWrapper {
}
