/*
 * Five logging levels, declared from DEBUG up to DISABLE.
 */
package app.log;

public enum LogLevel {
    DEBUG,
    INFO,
    WARNING,
    ERROR,
    DISABLE
}
