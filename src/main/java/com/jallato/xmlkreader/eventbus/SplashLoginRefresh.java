package com.jallato.xmlkreader.eventbus;

/**
 * Posted when the one-click login page closes, so the screen behind it can refresh.
 */
public class SplashLoginRefresh {
    public SplashLoginRefresh() {
    }
}
