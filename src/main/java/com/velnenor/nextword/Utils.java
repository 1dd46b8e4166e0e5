/*
 * Declares an empty public class with no fields or methods.
 */
package com.velnenor.nextword;

public class Utils {
}
