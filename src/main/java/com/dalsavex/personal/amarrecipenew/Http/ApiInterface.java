/*
 * Retrofit service declaring one GET request; its reply comes back as an unparsed ResponseBody
 * that the caller reads itself.
 */
package com.dalsavex.personal.amarrecipenew.Http;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiInterface {

    @GET("get_latest_data.php")
    Call<ResponseBody> getLatestData(
        @Query("cid") String cid,
            @Query("sid") String sid,
            @Query("rid") String rid
    );

}
