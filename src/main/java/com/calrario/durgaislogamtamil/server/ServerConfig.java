/*
 * Holds fixed server address, registration path and app type strings as shared static constants.
 */
package com.calrario.durgaislogamtamil.server;

public class ServerConfig {

    public static final String BASE_URL = "http://www.quotes-server.example/quotes/gayathri_mantra/advance_push";
    /**
     * A slash-prefixed path rather than a full URL.
     */
    public static final String REGISTRATION_URL = "/user/register";

    public static final String APP_TYPE = "ADVANCE_PUSH";
}
