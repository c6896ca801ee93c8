package com.valroto.android.video.player.api.interfaces;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface NielsenDar {
    /**
     * Sends a Nielsen digital ad ratings tag; the full tag URL is passed on each call.
     */
    @GET
    Observable<ResponseBody> sendDarTag(@Url String url);
}
