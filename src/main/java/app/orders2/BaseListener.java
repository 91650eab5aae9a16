package app.orders2;

/**
 * Listener of the orders screens whose callbacks all have a default: an anonymous
 * {@code new BaseListener() {}} keeps every default. The orders list holds one such instance.
 */
public interface BaseListener {
}
