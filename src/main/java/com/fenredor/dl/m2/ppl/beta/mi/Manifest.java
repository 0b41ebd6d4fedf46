/*
 * Exposes the app's MIPUSH_RECEIVE permission name as a string constant.
 */
package com.fenredor.dl.m2.ppl.beta.mi;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE="com.fenredor.dl.m2.ppl.beta.mi.permission.MIPUSH_RECEIVE";
    }
}
