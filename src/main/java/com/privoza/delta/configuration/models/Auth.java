/*
 * Plain holder for authentication settings, mapped from JSON by Gson using the SerializedName keys
 * or, where none is given, the field names. Getters return the stored objects and lists directly.
 * empty() supplies a fallback with blank strings and empty collections for a subset of the fields.
 */
package com.privoza.delta.configuration.models;

import android.util.ArrayMap;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.privoza.delta.configuration.models.previewpass.PreviewPass;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Auth {
  @SerializedName("tve")
  private Tve tve;

  @SerializedName("top_mvpds")
  private List<String> topMvpds;

  @SerializedName("educationScreen")
  private EducationScreen educationScreen;

  /**
   * Per-network auth settings; empty() sets an empty ArrayMap so lookups need no null check.
   */
  private Map<String, AuthNetwork> networks;
  private Sso sso;
  private Endpoints endpoints;
  private String liveContentRating;
  private List<String> unlockedContentAuthorizingMVPDs;
  private String ttl;
  private String requestorId;
  private List<PremiumPackages> premiumPackages;

  /**
   * Preauthorization flags and refresh intervals; keys missing from the JSON leave the flags false
   * and the hour counts at zero.
   */
  private boolean preauthZAppRestart;
  private boolean preauthZAppStart;
  private boolean preauthZBackgrounded;
  private boolean preauthZIdle;
  private int preauthZIdleRefreshInHours;
  private int preauthZBackgroundRefreshInHours;

  @SerializedName("success")
  private Success networkAuthSuccess;

  @SerializedName("previewPass")
  private PreviewPass previewPass;

  @SerializedName("signinSuccessUrl")
  private String mvpdSigninSuccessUrl;

  @SerializedName("tempPreflightDegradation")
  private TempPreflightDegradation tempPreflightDegradation;

  @SerializedName("signinSuccessUri")
  private String ctSigninSuccessUri;

  @Nullable
  public EducationScreen getEducationScreen() {
    return educationScreen;
  }

  public Endpoints getEndpoints() {
    return endpoints;
  }

  public String getRequestorId() {
    return requestorId;
  }

  public Sso getSso() {
    return sso;
  }

  public String getTtl() {
    return ttl;
  }

  public List<String> getTopMvpds() {
    return topMvpds;
  }

  public Map<String, AuthNetwork> getNetworks() {
    return networks;
  }

  public String getLiveContentRating() {
    return liveContentRating;
  }

  public List<PremiumPackages> getPremiumPackages() {
    return premiumPackages;
  }

  public Success getNetworkAuthSuccess() {
    return networkAuthSuccess;
  }

  public boolean getPreauthZAppStart() {
    return preauthZAppStart;
  }

  public boolean getPreauthZAppRestart() {
    return preauthZAppRestart;
  }

  public boolean getPreauthZIdle() {
    return preauthZIdle;
  }

  public boolean getPreauthZBackgrounded() {
    return preauthZBackgrounded;
  }

  public int getPreauthZIdleRefreshInHours() {
    return preauthZIdleRefreshInHours;
  }

  public int getPreauthZBackgroundRefreshInHours() {
    return preauthZBackgroundRefreshInHours;
  }

  public PreviewPass getPreviewPass() {
    return previewPass;
  }

  public List<String> getUnlockedContentAuthorizingMVPDs() {
    return unlockedContentAuthorizingMVPDs;
  }

  public String getMvpdSigninSuccessUrl() {
    return mvpdSigninSuccessUrl;
  }

  @Nullable
  public String getCtSigninSuccessUri() {
    return ctSigninSuccessUri;
  }

  @Nullable
  public Tve getTve() {
    return tve;
  }

  @Nullable
  public TempPreflightDegradation getTempPreflightDegradation() {
    return tempPreflightDegradation;
  }

  /**
   * Meant only for tests; it replaces the preview pass settings, and null is accepted.
   */
  @VisibleForTesting(otherwise = VisibleForTesting.NONE)
  public void setPreviewPassConfig(@Nullable PreviewPass previewPassConfig) {
    this.previewPass = previewPassConfig;
  }

  /**
   * Builds a default instance with a blank requestorId, ttl and sign-in URLs, empty lists and map,
   * an empty Sso and Endpoints, and "tv-ma" as the live content rating. tve, educationScreen,
   * premiumPackages, the success block, previewPass and tempPreflightDegradation stay null;
   * booleans stay false and hour counts zero.
   */
  static Auth empty() {
    Auth auth = new Auth();
    auth.endpoints = Endpoints.empty();
    auth.requestorId = "";
    auth.sso = Sso.empty();
    auth.topMvpds = new ArrayList<>();
    auth.ttl = "";
    auth.networks = new ArrayMap<>();
    auth.liveContentRating = "tv-ma";
    auth.unlockedContentAuthorizingMVPDs = new ArrayList<>();
    auth.mvpdSigninSuccessUrl = "";
    auth.ctSigninSuccessUri = "";
    return auth;
  }
}
