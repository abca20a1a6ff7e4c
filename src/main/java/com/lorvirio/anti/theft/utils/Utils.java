/*
 * Declares an empty public class with no declared fields or methods.
 */
package com.lorvirio.anti.theft.utils;

public class Utils {
}
