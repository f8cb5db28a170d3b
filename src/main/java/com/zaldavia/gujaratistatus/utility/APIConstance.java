/*
 * Holds two endpoint URLs as constants, one for user registration and one for version lookup.
 */
package com.zaldavia.gujaratistatus.utility;

public class APIConstance {
    public static final String REGISTER_URL = "http://status-api.example/app/registerUser.php";
    public static final String VERSION = "http://status-api.example/app/version.php";
}
