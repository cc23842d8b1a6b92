/*
 * Names the outcomes onto which TurboActivate.IsGenuine maps native status codes.
 */
package com.calvevik.apps.tools.charter;

/**
 * Result of TurboActivate.IsGenuine.
 */
public enum IsGenuineResult {
    Genuine, GenuineFeaturesChanged, NotGenuine, NotGenuineInVM, InternetError
}
