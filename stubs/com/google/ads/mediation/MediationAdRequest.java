/*
 * Stand-in for AdMob's mediation request type, handed to custom events. It carries nothing here.
 */
package com.google.ads.mediation;

public class MediationAdRequest {
}
