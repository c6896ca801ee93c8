/*
 * Binds the "_published" object of a member: one boolean and four untyped values, each keyed by a
 * JSON name and exposed through getters and setters.
 */
package com.privoza.delta.network.model.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Published {

    @Expose
    @SerializedName("cms")
    private boolean cms;
    /**
     * Typed Object, so Gson stores whatever the JSON holds here: a map for an object, a list, a
     * String, a Double for a number or a Boolean. Callers must check the runtime type before using
     * it.
     */
    @Expose
    @SerializedName("development")
    private Object development;
    @Expose
    @SerializedName("production")
    private Object production;
    @Expose
    @SerializedName("staging")
    private Object staging;
    @Expose
    @SerializedName("local")
    private Object local;

    public boolean isCms() {
        return cms;
    }

    public void setCms(boolean cms) {
        this.cms = cms;
    }

    public Object getDevelopment() {
        return development;
    }

    public void setDevelopment(Object development) {
        this.development = development;
    }

    public Object getProduction() {
        return production;
    }

    public void setProduction(Object production) {
        this.production = production;
    }

    public Object getStaging() {
        return staging;
    }

    public void setStaging(Object staging) {
        this.staging = staging;
    }

    public Object getLocal() {
        return local;
    }

    public void setLocal(Object local) {
        this.local = local;
    }

}
