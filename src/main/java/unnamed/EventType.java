/*
 * Names the event categories a CaptureEvent can carry, each with an eventName string identical to
 * its constant name.
 */
package unnamed;

public enum EventType {
    LICENSE_CREATION("LICENSE_CREATION"),
    CAPTURE("CAPTURE"),
    AUTHENTICATION("AUTHENTICATION"),
    IDENTIFICATION("IDENTIFICATION"),
    ENCODING("ENCODING"),
    COMPRESSION("COMPRESSION");

    final String eventName;

    private EventType(String eventName) {
        this.eventName = eventName;
    }
}
