package com.jallato.xmlkreader.ui.utils;

public class PublicCallBackSpan {
    /** The privacy policy's built-in address (the setting "app_privacy" overrides it). */
    public static final String PRIVACY = "https://open-v2.novelapp.example/site/privacy-policy";
}
