/*
 * Represents one report made of an identifier and an array of files, where the first file supplies
 * both the report's name and its main file. A metadata map starts as a copy of ap.a and is exposed
 * only as a read-only view. f deletes every file in the array, logging each path first, and g
 * always reports the JAVA type.
 */
package com.crashlytics.android.c;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 崩溃报告类
 */

class z implements ao {
    private final File[] a;
    private final Map<String, String> b;
    private final String c;

    public z(String identifier, File[] files) {
        this.a = files;
        // Copying means later changes to this report's map cannot touch ap.a.
        this.b = new HashMap(ap.a);
        this.c = identifier;
    }

    public String a() {
        // Assumes at least one file; an empty array makes this index throw.
        return this.a[0].getName();
    }

    public String b() {
        return this.c;
    }

    public File c() {
        return this.a[0];
    }

    public File[] d() {
        return this.a;
    }

    public Map<String, String> e() {
        return Collections.unmodifiableMap(this.b);
    }

    public void f() {
        File[] reportFiles = this.a;
        int count = reportFiles.length;

        for(int i = 0; i < count; ++i) {
            File file = reportFiles[i];
            Fabric.h().a("CrashlyticsCore", "Removing invalid report file at " + file.getPath());
            file.delete();
        }

    }

    public ao.a_2 g() {
        return ao.a_2.JAVA;
    }
}
