package com.privoza.delta.authentication.concurrency;

import com.privoza.delta.authentication.concurrency.models.ACMResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * ACM service providers
 *
 */
public interface ACMService {


    /**
     * create session to check for concurrency
     *
     * @param queryMap parameters to be sent to check for concurrency
     */
    @POST("sessions/{idp}/{subject}")
    @FormUrlEncoded
    Observable<Response<ACMResponse>> createSessionResponse(@Path("idp") String providerId, @Path("subject") String advertisingId, @FieldMap Map<String, String> queryMap);

}
