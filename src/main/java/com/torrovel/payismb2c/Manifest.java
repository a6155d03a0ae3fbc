/*
 * Exposes the app's C2D_MESSAGE permission name as a constant.
 */
package com.torrovel.payismb2c;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.torrovel.payismb2c.permission.C2D_MESSAGE";
    }
}
