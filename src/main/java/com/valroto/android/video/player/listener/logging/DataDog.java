package com.valroto.android.video.player.listener.logging;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The log intake of the logging service: one batch of player errors per call, under the client
 * token.
 */
public interface DataDog {
    @POST("v1/input/{clientToken}")
    Call<ResponseBody> sendLog(@Path("clientToken") String clientToken, @Body ErrorAdapter logs);
}
