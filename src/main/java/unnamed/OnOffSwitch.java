/*
 * Enum with two constants, ON and OFF, and no attached behaviour.
 */
package unnamed;

public enum OnOffSwitch {
    ON,
    OFF;
}
