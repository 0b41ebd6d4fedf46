/*
 * Declares an empty public class with no fields or methods.
 */
package payment;

public class Payment {
}
