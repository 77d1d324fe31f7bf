package com.q1.sdk.cmp.server.callback;

import com.q1.sdk.cmp.server.data.PrivacyStatus;
import com.q1.sdk.cmp.server.data.UmpDma;

/**
 * The game's listener of the consent flow.
 */
public interface CMPListener {
    /**
     * The game may go on.
     */
    void onAgreePolicy(PrivacyStatus status);

    /**
     * Consent allows the ads to be initialized; called once per process.
     */
    void initializeMobileAdsSdk();

    /**
     * The DMA data of the consent now given.
     */
    void sendDmaData(UmpDma dma);
}
