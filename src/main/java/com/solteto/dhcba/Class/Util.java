/*
 * Holds one process-wide selected case type, which is null until some code assigns it.
 */
package com.solteto.dhcba.Class;

public class Util {
    public static String selectedCaseType;
}
