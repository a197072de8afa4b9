package com.dalsavex.personal.amarrecipenew.Http;

import retrofit2.Retrofit;

public class ApiClient {

    /**
     * The server's address; it points at the stand-in server of stubs/ on this machine.
     */
    public static String BASE_URL = "http://127.0.0.1:18080/";

    public static Retrofit getClient() {
        return new Retrofit.Builder().baseUrl(BASE_URL).build();
    }
}
