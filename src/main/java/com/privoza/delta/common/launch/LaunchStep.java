package com.privoza.delta.common.launch;

import io.reactivex.Observable;

/**
 * One step of the app's launch: what it is called and the states it goes through. Callers read
 * both as properties, so it is a Java interface.
 */
public interface LaunchStep {

    Observable<LaunchState> getState();

    String getName();
}
