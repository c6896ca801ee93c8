/*
 * Binds the "_versions" object of a member: four string fields and one untyped local value, each
 * with a getter and setter.
 */
package com.privoza.delta.network.model.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Versions {

    @Expose
    @SerializedName("cms")
    private String cms;
    @Expose
    @SerializedName("development")
    private String development;
    @Expose
    @SerializedName("production")
    private String production;
    @Expose
    @SerializedName("staging")
    private String staging;
    /**
     * Unlike the four string fields, this is typed Object, so it accepts any JSON shape, which
     * Gson stores as a map, list, String, Double or Boolean.
     */
    @Expose
    @SerializedName("local")
    private Object local;

    public String getCms() {
        return cms;
    }

    public void setCms(String cms) {
        this.cms = cms;
    }

    public String getDevelopment() {
        return development;
    }

    public void setDevelopment(String development) {
        this.development = development;
    }

    public String getProduction() {
        return production;
    }

    public void setProduction(String production) {
        this.production = production;
    }

    public String getStaging() {
        return staging;
    }

    public void setStaging(String staging) {
        this.staging = staging;
    }

    public Object getLocal() {
        return local;
    }

    public void setLocal(Object local) {
        this.local = local;
    }

}
