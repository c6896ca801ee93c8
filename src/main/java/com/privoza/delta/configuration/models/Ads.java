/*
 * Holds ad settings: a site section, an environment, a debug parameter, and a map from keys to
 * network brands. Every field starts null and the class has no setters, so each getter may return
 * null.
 */
package com.privoza.delta.configuration.models;

import androidx.annotation.Nullable;

import java.util.Map;

public class Ads {
  private String sitesection = null;
  private Map<String, String> networkBrandMapping = null;
  private String environment = null;
  private String debugParameter = null;


  @Nullable
  public String getSitesection() {
    return sitesection;
  }

  @Nullable
  public Map<String, String> getNetworkBrandMapping() {
    return networkBrandMapping;
  }

  @Nullable
  public String getEnvironment() {
    return environment;
  }

  /**
   * Returns the value of the first entry whose key contains tENANT as a substring, in the map's
   * iteration order; e.g. tenant "x" matches key "x-east". A null map, a null tenant or no match
   * yields null.
   */
  @Nullable
  public String getNetworkBrand(@Nullable String tENANT) {
    String param = null;
    if (networkBrandMapping != null && tENANT != null) {
      for (Map.Entry<String, String> entry : networkBrandMapping.entrySet()) {
        if (entry.getKey().contains(tENANT)) {
          param = entry.getValue();
          break;
        }
      }
    }
    return param;
  }

  @Nullable
  public String getDebugParameter() {
    return debugParameter;
  }
}
