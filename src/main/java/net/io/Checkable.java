/*
 * Deprecated interface with a single query, isReady, that reports readiness as a boolean.
 */
package net.io;

@Deprecated
public interface Checkable {

    boolean isReady();

}
