/*
 * Declares a final class with no fields or methods beyond the implicit constructor.
 */
package app.data.converter;

public final class JsonConverterStub {

}
