package com.q1.sdk.ad.server.ext;

import com.q1.sdk.cmp.server.data.UmpDma;

/**
 * The calls of the Firebase ad platform beside its events.
 */
public interface FirebaseExt {
    void sendDmaToFirebaseSdk(UmpDma dma);
}
