/*
 * Holds a Chromecast id and an extra parameters string read from JSON; empty() sets both to empty
 * strings for use when no settings are loaded.
 */
package com.privoza.delta.configuration.models;

import com.google.gson.annotations.SerializedName;

public class Chromecast {
  @SerializedName("id")
  private String id;
  @SerializedName("extraParams")
  private String extraParams;

  public String getId() {
    return id;
  }

  public String getExtraParams() {
    return extraParams;
  }

  static Chromecast empty() {
    Chromecast chromecast = new Chromecast();
    chromecast.id = "";
    chromecast.extraParams = "";
    return chromecast;
  }
}
