package com.privoza.delta.configuration;

import android.content.Context;

import com.privoza.delta.configuration.models.IapConfigStatus;
import com.privoza.delta.configuration.models.IapFlowConfigStatus;
import com.privoza.delta.configuration.models.LocationDebugData;

import io.reactivex.Single;

import java.util.List;

/**
 * The documents the config points to beyond itself: the IAP screens, the sign-up flow and the
 * debug locations. Kotlin callers read these both as properties and through getters, so it is a
 * Java interface.
 */
public interface DcgConfigManager {

    Single<IapConfigStatus> getIapConfig();

    Single<IapFlowConfigStatus> getIapFlowConfig(Context context);

    Single<List<LocationDebugData>> getDebugLocationData();
}
