/*
 * Unchecked exception type with no fields, message or custom constructors.
 */
package app.error;

public final class AppRuntimeException extends RuntimeException {
}
