/*
 * Declares the same permission constant, with an identical value, in this package.
 */
package com.mi2048.mi;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE="com.fenredor.dl.m2.ppl.beta.mi.permission.MIPUSH_RECEIVE";
    }
}
