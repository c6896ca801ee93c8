/*
 * Holds an app id, a default channel and Endpoints for concurrency monitoring, with no setters.
 * empty() returns blank strings and Endpoints.empty() so callers get non-null values when no
 * settings exist.
 */
package com.privoza.delta.configuration.models;

public class ConcurrencyMonitoring {
  private String appId;
  private String defaultChannel;
  private Endpoints endpoints;

  public String getAppId() {
    return appId;
  }

  public String getDefaultChannel() {
    return defaultChannel;
  }

  public Endpoints getEndpoints() {
    return endpoints;
  }

  static ConcurrencyMonitoring empty() {
    ConcurrencyMonitoring monitoring = new ConcurrencyMonitoring();
    monitoring.appId = "";
    monitoring.defaultChannel = "";
    monitoring.endpoints = Endpoints.empty();
    return monitoring;
  }
}
