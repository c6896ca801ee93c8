/*
 * Pairs a list of network ids with the AutoPlayConfig used as a still for those networks; isMatch
 * tells whether a given network id is in the list.
 */
package com.privoza.delta.configuration.models;

import android.text.TextUtils;

import java.util.List;

public class AutoPlayStillFallback {

  List<String> networkMapping;

  AutoPlayConfig autoPlayStill;

  public List<String> getNetworkMapping() {
    return networkMapping;
  }

  public AutoPlayConfig getAutoPlayStill() {
    return autoPlayStill;
  }

  /**
   * Requires the exact same class, then compares the list and the config null-safely; hashCode
   * combines the same two fields.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    AutoPlayStillFallback that = (AutoPlayStillFallback) o;

    if (networkMapping != null ? !networkMapping.equals(that.networkMapping) : that.networkMapping != null)
      return false;
    return autoPlayStill != null ? autoPlayStill.equals(that.autoPlayStill) : that.autoPlayStill == null;
  }

  @Override
  public int hashCode() {
    int result = networkMapping != null ? networkMapping.hashCode() : 0;
    result = 31 * result + (autoPlayStill != null ? autoPlayStill.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AutoPlayStillFallback{" +
        "networkMapping=" + networkMapping +
        ", autoPlayStill=" + autoPlayStill +
        '}';
  }

  /**
   * Case-insensitive membership test; e.g. "abc" matches an entry "ABC". An empty or null id, or a
   * null or empty list, gives false.
   */
  boolean isMatch(String networkId){
    boolean isMatch = false;
    if (!TextUtils.isEmpty(networkId) && networkMapping != null && !networkMapping.isEmpty()) {
      for (String network: networkMapping) {
        if (network.equalsIgnoreCase(networkId)) {
          isMatch = true;
          break;
        }
      }
    }
    return isMatch;
  }
}
