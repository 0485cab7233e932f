package com.jallato.xmlkreader.ui.bwad;

import java.util.ArrayList;
import java.util.List;

/** The cache of loaded reader ads; empty until an ad loader fills it. */
public class AdReadCachePool {
    private static AdReadCachePool instance;
    public List<AdPoolBeen> veradPoolBeenList = new ArrayList<>();

    public static synchronized AdReadCachePool getInstance() {
        if (instance == null) {
            instance = new AdReadCachePool();
        }
        return instance;
    }
}
