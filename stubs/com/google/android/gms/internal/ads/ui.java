package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ad SDK's custom tabs session callback (see README): the caller of
 * CustomTabsSessionFactory implements it to hear the relationship-validation result.
 */
public interface ui {
    void f(int relation, boolean result);
}
