/*
 * Offers a static log method whose body does nothing with its message.
 */
package app.network;

public class LogHelper {
	public static void log(String message) {
	}
}
