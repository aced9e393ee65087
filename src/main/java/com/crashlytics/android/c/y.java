/*
 * Declares a d_2 accessor, a time-and-message method, a byte-array getter and two no-argument
 * methods.
 */
package com.crashlytics.android.c;

interface y {
    d_2 a();

    void a(long time, String msg);

    byte[] b();

    void c();

    void d();
}
