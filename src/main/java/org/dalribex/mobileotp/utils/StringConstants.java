package org.dalribex.mobileotp.utils;

/***
 * This class is used to define the constant values which are used for the whole project.
 * Constant values are defined here as public static, so that they are globally accessible.
 */
@SuppressWarnings("UnnecessaryInterfaceModifier")
public class StringConstants {


    /**
     * These Base64 values are reachable as public, non-final statics, so any code can reassign
     * them.
     */
    public static String encodedKey = "oNEzmSRYdVlVDZ5owjzWbQ==";

    public static String encodedIv = "B/CchYkIJfYANhDWaEdGsA==";

    /**
     * A boxed Integer. Compare it with equals, not ==.
     */
    public static final Integer ZERO = 0;

}
