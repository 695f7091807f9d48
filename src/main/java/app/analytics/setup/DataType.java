/*
 * Four value kinds, with ordinals 0 to 3 in declaration order.
 */
package app.analytics.setup;

/**
 * Type of a check-in key's value. Rows store the ordinal, so constants are only ever appended.
 */
public enum DataType {
    STRING,
    INTEGER,
    LONG,
    BOOLEAN
}
