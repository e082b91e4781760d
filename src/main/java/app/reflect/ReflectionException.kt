/*
 * Exception subclass that always carries an IllegalAccessException as its cause.
 */
package app.reflect

public class ReflectionException(cause: IllegalAccessException) : Exception(cause)
