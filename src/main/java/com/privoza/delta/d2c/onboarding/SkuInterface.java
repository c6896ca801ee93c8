package com.privoza.delta.d2c.onboarding;

/**
 * Holds the SKU of the plan picked so far in the sign-up flow ("" when none), so that a step shown
 * again preselects it.
 */
public interface SkuInterface {
    String getSku();
}
