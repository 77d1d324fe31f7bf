package com.q1.sdk.common.livedata;

/**
 * Keys of the {@link LiveDataBus} channels that live for the whole process.
 */
public final class BusForeverConstant {
    private BusForeverConstant() {
    }

    public static final class CMP {
        /**
         * Set once consent allows the ads to be initialized.
         */
        public static final String INIT = "cmp_init";
        /**
         * Set with each UmpDma that the consent gives.
         */
        public static final String DATA = "cmp_data";

        private CMP() {
        }
    }
}
