/*
 * The two connection levels Logger tracks; any state other than CONNECTED counts as CONNECTING.
 */
package unnamed;

public enum ConnectionLevel {
    CONNECTING,
    CONNECTED
}
