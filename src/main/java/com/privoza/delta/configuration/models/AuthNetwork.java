/*
 * Gson-mapped settings for one network: its resource id and the ids of other networks it also
 * authorizes; both stay null when absent from the JSON.
 */
package com.privoza.delta.configuration.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AuthNetwork {
  @SerializedName("resourceId")
  String resourceId;

  @SerializedName("additionalAuthorizedNetworks")
  List<String> additionalAuthorizedNetworks;

  public String getResourceId() {
    return resourceId;
  }

  public List<String> getAdditionalAuthorizedNetworks() {
    return additionalAuthorizedNetworks;
  }
}
