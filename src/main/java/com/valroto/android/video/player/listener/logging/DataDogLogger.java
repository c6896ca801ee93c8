/*
 * Sends one log record per call. logEvent builds a Retrofit client from the base URL in the string
 * resources and wraps the LoggingUtils data in an ErrorAdapter body. It then enqueues the DataDog
 * service's sendLog call with the client token field. The outcome is only written to logcat, so
 * nothing is reported back to the caller.
 */
package com.valroto.android.video.player.listener.logging;

import android.content.Context;
import android.util.Log;

import com.valroto.android.video.player.R;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

public class DataDogLogger implements Logger {

    final String DATA_DOG_CLIENT_TOKEN = "YOUR_DATADOG_CLIENT_TOKEN";

    @Override
    public void logEvent(Context context, LoggingUtils loggingUtils) {

        // A new client and Retrofit instance are built on every logEvent, so no connection pool or
        // configuration is shared between calls.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.player_log_intake_base_url))
                .addConverterFactory(MoshiConverterFactory.create())
                .client(okHttpClient)
                .build();

        ErrorAdapter logList = new ErrorAdapter(loggingUtils);
        DataDog service = retrofit.create(DataDog.class);
        Call<ResponseBody> call = service.sendLog(DATA_DOG_CLIENT_TOKEN, logList);
        // enqueue runs the request off the calling thread and returns at once; the callbacks
        // separate a non-2xx response from a transport failure, but both only log.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NotNull Call<ResponseBody> call, @NotNull Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    Log.d("DataDog", "Request Successful. Call: " + call + " Response: " + response);
                } else {
                    Log.d("DataDog", "Response with failure. Call: " + call + " Response: " + response);
                }
            }

            @Override
            public void onFailure(@NotNull Call<ResponseBody> call, @NotNull Throwable t) {
                Log.d("DataDog", "Failure: " + t.getMessage());
            }
        });
    }
}
