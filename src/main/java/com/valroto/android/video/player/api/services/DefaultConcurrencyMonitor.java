package com.valroto.android.video.player.api.services;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.valroto.android.foxkit.auth.api.client.ConcurrencyMonitoringContinuation;
import com.valroto.android.foxkit.auth.api.client.ConcurrencyMonitoringResponseCallback;
import com.valroto.android.foxkit.auth.api.client.FoxKitAuthApiInterface;
import com.valroto.android.foxkit.auth.api.configuration.AuthClientConfiguration;
import com.valroto.android.foxkit.auth.api.configuration.EventTrackingConfiguration;
import com.valroto.android.foxkit.auth.api.provider.FoxKitAuthApiProvider;
import com.valroto.android.foxkit.auth.api.requests.ConcurrencyMonitoringHeartbeatRequest;
import com.valroto.android.foxkit.auth.api.responses.ConcurrencyMonitoringResponse;
import com.valroto.android.foxkit.core.http.error.FoxKitErrorItem;
import com.valroto.android.foxkit.core.response.FoxKitResponse;
import com.valroto.android.foxkit.core.response.FoxKitResponseCallback;
import com.valroto.android.video.player.api.configuration.ClientConfiguration;
import com.valroto.android.video.player.args.ParcelableConcurrencyMonitor;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.loaders.ConcurrencyMonitor;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 *  The DefaultConcurrencyMonitor class manages concurrency monitoring heartbeats by initializing FoxKitAuthApi, 
 *  starting a heartbeat, and stopping a heartbeat ensuring concurrency is being monitored for playback.
 *  The FoxKit dependency is configured with its debug mode taken from the config.isDebugMode property.
 *  You can also add additional interceptors through the config.loaderInterceptor property.
 */
public class DefaultConcurrencyMonitor extends ParcelableConcurrencyMonitor implements LifecycleObserver {
    private Context context;
    private final ClientConfiguration config;
    
    /**
     * Create a DefaultConcurrencyMonitor through an instance of ClientConfiguration.  
     * Below are properties from the ClientConfiguration that are used to manage concurrency heartbeat monitoring.<br>
     * <pre>
     * apiKey // api key
     * applicationId // application id associated to the apiKey
     * baseApiUrl // base url for media authentication
     * isDebugMode // enables debug mode in FoxKit
     * jwtAccessToken // jwt access token passed to the api
     * mvpdId // mvpdId required for concurrency monitoring and media authentication
     * </pre>
     * Missing or invalid properties only produce warnings.
     * @param context The context used to initialize FoxKit.
     * @param config The client configuration containing all the properties required to manage media authentication.
     */
    public DefaultConcurrencyMonitor(@NonNull Context context, @NonNull ClientConfiguration config) throws IllegalArgumentException{
        // The result is ignored. An incomplete configuration only logs warnings, and no listener
        // is passed, so nothing is reported to a caller at this point.
        isConfigValid(config,null);
        this.context = context;
        this.config = config;
    }

    /**
     * Only the configuration travels through the parcel. The context is not written, so an
     * instance created here has a null context.
     */
    private DefaultConcurrencyMonitor(Parcel in) {
        config = in.readParcelable(ClientConfiguration.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        // Must stay in step with the parcel constructor, which reads exactly this one value.
        parcel.writeParcelable(config, flags);
    }

    public static final Parcelable.Creator<DefaultConcurrencyMonitor> CREATOR = new Parcelable.Creator<DefaultConcurrencyMonitor>() {
        @Override
        public DefaultConcurrencyMonitor createFromParcel(Parcel in) {
            return new DefaultConcurrencyMonitor(in);
        }

        @Override
        public DefaultConcurrencyMonitor[] newArray(int size) {
            return new DefaultConcurrencyMonitor[size];
        }
    };


    /**
     * Starts or stops a concurrency monitor heartbeat.
     * @param heartbeatRequestType Start and stop heartbeat monitoring.
     * @param lifecycle The lifecycle this monitor observes.
     * @param streamMedia The stream media object associated containing the video playback properties.
     * @param onMonitorCompleteListener Status results from the heartbeat.
     */
    @Override
    public void maybeHeartbeatRequest(@NonNull ConcurrencyMonitor.HeartbeatRequestType heartbeatRequestType, @NonNull Lifecycle lifecycle, @NonNull StreamMedia streamMedia, @NonNull ConcurrencyMonitor.OnMonitorCompleteListener onMonitorCompleteListener) {
        try {
            // A missing upstream user id means no authentication is needed. The call returns with
            // a single warning before validation, so no config warnings are sent and the lifecycle
            // is never observed.
            if (config.getUpstreamUserID() == null || config.getUpstreamUserID().isEmpty()){
                Log.w("maybeHeartbeatRequest", "Media does not require authentication.  Skipping concurrency heartbeat monitoring.");
                onMonitorCompleteListener.onHeartbeatWarning("Media does not require authentication.  Skipping concurrency heartbeat monitoring.");
                return;
            }
            // Every invalid property has already sent its own warning to the listener, so nothing
            // more is reported here.
            if (!isConfigValid(config,onMonitorCompleteListener))return;


            // Observing starts only after both checks pass, so skipped or invalid requests never
            // register lifecycle callbacks. If the lifecycle is already started, the registry
            // delivers ON_START right away, which initializes FoxKit again in onStart.
            lifecycle.addObserver(this);

            // Build the authentication parameters
            final AuthClientConfiguration authClientConfiguration = new AuthClientConfiguration.Builder()
                    .setApiKey(config.getApiKey())
                    .setApplicationId(config.getApplicationId())
                    .setBaseUrl(config.getBaseApiUrl())
                    .setDebugModeEnabled(config.getIsDebugMode())
                    .setJwtAccessToken(config.getJwtAccessToken())
                    .create();

            //initialize FoxKit
            initializeAuthKit(context, authClientConfiguration);
            FoxKitAuthApiInterface foxKitAuthApi = FoxKitAuthApiProvider.getInstance();
            // Pushes this call's configuration into the provider instance, so values changed
            // through the setters since the last call reach the heartbeat request.
            foxKitAuthApi.updateClientConfiguration(authClientConfiguration);

            //add config to concurrency request
            ConcurrencyMonitoringHeartbeatRequest request = new ConcurrencyMonitoringHeartbeatRequest.Builder()
                    .setMvpdId(config.getMvpdId())
                    .setUpstreamUserId(config.getUpstreamUserID())
                    .create();

            //start or stop an heartbeat
            if (heartbeatRequestType.equals(ConcurrencyMonitor.HeartbeatRequestType.Start)){
                foxKitAuthApi.startHeartbeat(request, new ConcurrencyMonitoringResponseCallback() {
                    @Override
                    public void onMetadataReceived(@NonNull ConcurrencyMonitoringContinuation concurrencyMonitoringContinuation) {
                        // Each metadata key the service asks for gets the configured value, or the
                        // key itself when the value is missing or empty. For example, required
                        // keys [a, b] with configured {a: "x", b: ""} give {a: "x", b: "b"}. A
                        // null metadata map sends an empty map.
                        Map<String, String> metadataMap = new HashMap<>();
                        if (config.getConcurrencyMonitoringMetadata() != null) {
                            for (String key : concurrencyMonitoringContinuation.getRequiredMetadata()) {
                                if (config.getConcurrencyMonitoringMetadata().containsKey(key)) {
                                    String value = config.getConcurrencyMonitoringMetadata().get(key);
                                    metadataMap.put(key, TextUtils.isEmpty(value) ? key : value);
                                } else {
                                    metadataMap.put(key, key);
                                }
                            }
                        }
                        concurrencyMonitoringContinuation.setRequiredMetadata(metadataMap);
                        // continueTask runs on every path, including when no metadata is
                        // configured, so the start request always gets a reply from this callback.
                        concurrencyMonitoringContinuation.continueTask();
                    }
                    @Override
                    public void onSuccess(@NonNull FoxKitResponse.Success<ConcurrencyMonitoringResponse> success) {
                        onMonitorCompleteListener.onHeartbeatStatus(ConcurrencyMonitor.HeartbeatStatusType.getHeartbeatStatusTypeFromString(success.getIdentifier()),ConcurrencyMonitor.HeartbeatStatusResultType.Success);
                    }

                    @Override
                    public void onFailure(@NonNull FoxKitResponse.Failure<ConcurrencyMonitoringResponse> failure) {
                        onMonitorCompleteListener.onHeartbeatStatus(ConcurrencyMonitor.HeartbeatStatusType.getHeartbeatStatusTypeFromString(failure.getIdentifier()),ConcurrencyMonitor.HeartbeatStatusResultType.Failure);
                        // Failures report the mapped status first and then the error, with the
                        // code taken from getErrorCode.
                        onMonitorCompleteListener.onHeartbeatError(getErrorCode(failure),formatErrorMessage(failure),true);
                    }
                });
            } else if (heartbeatRequestType.equals(ConcurrencyMonitor.HeartbeatRequestType.Stop)){
                foxKitAuthApi.stopHeartbeat(new FoxKitResponseCallback<ConcurrencyMonitoringResponse>() {
                    @Override
                    public void onSuccess(@NonNull FoxKitResponse.Success<ConcurrencyMonitoringResponse> success) {
                        onMonitorCompleteListener.onHeartbeatStatus(ConcurrencyMonitor.HeartbeatStatusType.getHeartbeatStatusTypeFromString(success.getIdentifier()),ConcurrencyMonitor.HeartbeatStatusResultType.Success);
                    }

                    @Override
                    public void onFailure(@NonNull FoxKitResponse.Failure<ConcurrencyMonitoringResponse> failure) {
                        onMonitorCompleteListener.onHeartbeatStatus(ConcurrencyMonitor.HeartbeatStatusType.getHeartbeatStatusTypeFromString(failure.getIdentifier()),ConcurrencyMonitor.HeartbeatStatusResultType.Failure);
                        onMonitorCompleteListener.onHeartbeatError(getErrorCode(failure),formatErrorMessage(failure),true);
                    }
                });
            }
        } catch (Exception exception){
            // Any exception in this method, including from the provider or builders, is reported
            // as code -1. The message may be null.
            onMonitorCompleteListener.onHeartbeatError(-1,exception.getMessage(),true);
        }
    }


    /**
     *  Helper method for formatting errors.
     * @param failure
     * @return formatted error message.
     */
    private String formatErrorMessage(@NonNull FoxKitResponse.Failure<ConcurrencyMonitoringResponse> failure){
        // HTTP errors combine the status code with the underlying exception message. Generic
        // errors return only the message, and any other error kind yields null.
        if (failure.getException() instanceof FoxKitErrorItem.HttpErrorItem){
            FoxKitErrorItem.HttpErrorItem err = (FoxKitErrorItem.HttpErrorItem) failure.getException();
           return String.format("HTTP Status Code: %s | Error Message: %s", err.getErrorItem().getHttpStatusCode(), failure.getException().getException().getMessage());
        }
        if (failure.getException() instanceof FoxKitErrorItem.GenericErrorItem){
            return failure.getException().getException().getMessage();
        }
        return null;
    }

    /**
     * Helper for getting httpStatusCode.
     * @param failure
     * @return error code default to -1 if missing, otherwise the value.
     */
    private long getErrorCode(@NonNull FoxKitResponse.Failure<ConcurrencyMonitoringResponse> failure){
        // Stays -1 unless the failure carries an HTTP status, for example 401 for an HTTP error
        // item and -1 for a generic one.
        long errorCode = -1;
        if (failure.getException() instanceof FoxKitErrorItem.HttpErrorItem){
            FoxKitErrorItem.HttpErrorItem err = (FoxKitErrorItem.HttpErrorItem) failure.getException();
            errorCode = err.getErrorItem().getHttpStatusCode().getCode();
        }
        return errorCode;
    }

    /**
     * Set the base api key, must be set if calling directly here and not through the client configuration.
     * @param apiKey
     */
    public void setApiKey(@NonNull String apiKey){
        // config is assigned in both constructors. It can be null only when the parcel held none.
        if (config != null){
            config.setApiKey(apiKey);
        }else{
            Log.w("setApiKey", "Client Configuration is null.");
        }
    }

    /**
     * Set the base application id, must be set if calling directly here and not through the client configuration.
     * @param applicationId
     */
    public void setApplicationId(@NonNull String applicationId){
        if (config != null){
            config.setApplicationId(applicationId);
        }else{
            Log.w("setApplicationId", "Client Configuration is null.");
        }
    }

    /**
     * Set the base api url, must be set if calling directly here and not through the client configuration.
     * @param baseApiUrl
     */
    public void setBaseApiUrl(@NonNull String baseApiUrl){
        if (config != null) {
            config.setBaseApiUrl(baseApiUrl);
        }else{
            Log.w("setBaseApiUrl", "Client Configuration is null.");
        }
    }

    /**
     * Set the jwt access token, must be set if calling directly here and not through the client configuration.
     * @param jwtAccessToken
     */
    public void setJwtAccessToken(@NonNull String jwtAccessToken){
        if (config != null){
            config.setJwtAccessToken(jwtAccessToken);
        }else{
            Log.w("setJwtAccessToken", "Client Configuration is null.");
        }
    }

    /**
     * If applicable, set the mvpd id used for concurrency monitoring.
     * @param mvpdId
     */
    public void setMvpdId(@NonNull String mvpdId){
        if (config != null){
            config.setMvpdId(mvpdId);
        }else{
            Log.w("setMvpdId", "Client Configuration is null.");
        }
    }

    /**
     * If applicable, set the upstream user id used for concurrency monitoring.
     * @param upstreamUserId
     */
    public void setUpstreamUserId(@NonNull String upstreamUserId){
        if (config != null){
            config.setUpstreamUserID(upstreamUserId);
        }else{
            Log.w("setUpstreamUserId", "Client Configuration is null.");
        }
    }

    /**
     * Internal method that validates client configuration properties, warning about each missing or invalid one.
     * @param config - client configuration.
     * @return whether all required properties are valid.
     */
    private boolean isConfigValid(@NonNull ClientConfiguration config, @Nullable ConcurrencyMonitor.OnMonitorCompleteListener onMonitorCompleteListener) {
        // Checks run without stopping at the first failure, so each missing or invalid property
        // gets its own warning. The upstream user id is checked by the caller, not here.
        boolean isConfigValid = true;
        if (Objects.equals(config.getApiKey(),null) || Objects.equals(config.getApiKey(),"")){
            Log.w("isConfigValid", "Client Configuration apiKey argument was not provided.  API calls will not be invoked unless it is set.");
            // With a null listener, as from the constructor and onStart, warnings go only to the
            // log.
            if (onMonitorCompleteListener!=null) onMonitorCompleteListener.onHeartbeatWarning("Client Configuration apiKey argument was not provided.  API calls will not be invoked unless it is set.");
            isConfigValid = false;
        }
        if (Objects.equals(config.getApplicationId(),null) || Objects.equals(config.getApplicationId(),"")){
            Log.w("isConfigValid", "Client Configuration applicationId argument was not provided.  API calls will not be invoked unless it is set.");
            if (onMonitorCompleteListener!=null) onMonitorCompleteListener.onHeartbeatWarning("Client Configuration applicationId argument was not provided.  API calls will not be invoked unless it is set.");
            isConfigValid = false;
        }
        if (!LoaderUtils.isValidUrl(config.getBaseApiUrl())){
            Log.w("isConfigValid", "Client Configuration baseApiUrl is invalid.  API calls will not be invoked unless it is set with a valid value.");
            if (onMonitorCompleteListener!=null) onMonitorCompleteListener.onHeartbeatWarning("Client Configuration baseApiUrl is invalid.  API calls will not be invoked unless it is set with a valid value.");
            isConfigValid = false;
        }
        if (Objects.equals(config.getJwtAccessToken(),null) || Objects.equals(config.getJwtAccessToken(),"")){
            Log.w("isConfigValid", "Client Configuration jwtAccessToken argument was not provided.  API calls will not be invoked unless it is set.");
            if (onMonitorCompleteListener!=null) onMonitorCompleteListener.onHeartbeatWarning("Client Configuration jwtAccessToken argument was not provided.  API calls will not be invoked unless it is set.");
            isConfigValid = false;
        }
        if (Objects.equals(config.getMvpdId(),null) || Objects.equals(config.getMvpdId(),"")){
            Log.w("isConfigValid", "Client Configuration mvpdId argument was not provided.  API calls will not be invoked unless it is set.");
            if (onMonitorCompleteListener!=null) onMonitorCompleteListener.onHeartbeatWarning("Client Configuration mvpdId argument was not provided.  API calls will not be invoked unless it is set.");
            isConfigValid = false;
        }
        return isConfigValid;
    }


    /**
     * Initializes the FoxKit api.
     * @param context in the loader the context is invoked from.
     * @param authClientConfiguration configuration for the FoxKit api.
     */
    private void initializeAuthKit(@NonNull Context context, @NonNull AuthClientConfiguration authClientConfiguration) {
        try {
            // Event logging is always enabled here, whatever the configuration says. Loader
            // interceptors from the configuration are handed to FoxKit.
            FoxKitAuthApiProvider.initialize(context,
                    authClientConfiguration,
                    new EventTrackingConfiguration.Builder().setEventLogging(true).create(),
                    config.getLoaderInterceptor()); // interceptors for this inner library.
        } catch (Exception exception) {
            // Initialization failures are only logged. A later getInstance call in the caller runs
            // inside its own try.
            Log.e("initializeAuthKit", exception.getMessage() != null ? exception.getMessage() : "error with FoxKitAuthApi");
        }
    }

    /**
     * Adds the FoxKit api observer when the application starts the lifecycle.  This is required.
     * @param owner the lifecycle owner.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void onStart(LifecycleOwner owner) {
        // With an invalid configuration, FoxKit is neither initialized nor attached to the owner
        // for this start.
        if (!isConfigValid(config, null)) return;

        // Build the authentication parameters
        final AuthClientConfiguration authClientConfiguration = new AuthClientConfiguration.Builder()
                .setApiKey(config.getApiKey())
                .setApplicationId(config.getApplicationId())
                .setBaseUrl(config.getBaseApiUrl())
                .setDebugModeEnabled(config.getIsDebugMode())
                .setJwtAccessToken(config.getJwtAccessToken())
                .create();

        //initialize FoxKit
        initializeAuthKit(context, authClientConfiguration);

        //add FoxKit observer when the application starts the lifecycle.  This is required.
        FoxKitAuthApiProvider.getInstance().addLifecycleObserver(owner);
    }


    /**
     * Removes the observer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        // Failures while detaching are logged, with a fallback text when the exception has no
        // message.
        try {
            //removes FoxKit observer when the application stops the lifecycle.  This is required.
            FoxKitAuthApiProvider.getInstance().removeLifecycleObserver();
        } catch (Exception exception) {
            Log.e("onStop", exception.getMessage() != null ? exception.getMessage() : "error with FoxKitAuthApi");
        }
    }
}
