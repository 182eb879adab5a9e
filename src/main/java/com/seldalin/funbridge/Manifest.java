package com.seldalin.funbridge;

public final class Manifest {
    /**
     * Permission name a manifest declares so only this package receives its GCM messages.
     */
    public static final class permission {
        /**
         * Permission to receive remote notifications from Google Play Services
         */
        public static final String C2D_MESSAGE = "com.seldalin.funbridge.permission.C2D_MESSAGE";
    }
}
