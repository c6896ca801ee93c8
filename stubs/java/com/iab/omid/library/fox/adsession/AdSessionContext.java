// Stand-in for the Open Measurement SDK (a partner build no registry serves). No measurement
// service can be had here: sessions keep what the player tells them and send nothing.
package com.iab.omid.library.fox.adsession;

import java.util.ArrayList;
import java.util.List;

public final class AdSessionContext {
    private final Partner partner;
    private final String omidJsScript;
    private final List<VerificationScriptResource> resources;
    private final String customReferenceData;

    private AdSessionContext(Partner partner, String omidJsScript, List<VerificationScriptResource> resources, String customReferenceData) {
        this.partner = partner;
        this.omidJsScript = omidJsScript;
        this.resources = resources;
        this.customReferenceData = customReferenceData;
    }

    public static AdSessionContext createNativeAdSessionContext(Partner partner, String omidJsScript,
            List<VerificationScriptResource> resources, String customReferenceData) {
        if (partner == null) throw new IllegalArgumentException("Partner is null");
        return new AdSessionContext(partner, omidJsScript, new ArrayList<>(resources), customReferenceData);
    }

    public Partner getPartner() { return partner; }

    public List<VerificationScriptResource> getVerificationScriptResources() { return resources; }
}
