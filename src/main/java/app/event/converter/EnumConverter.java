/*
 * An empty final class: it declares no fields, constructors or methods.
 */
package app.event.converter;

public final class EnumConverter {
}
