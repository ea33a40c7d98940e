package com.galdador.ehealth.api.progress;

/** Told how much of an upload has been written. */
public interface ProgressListener {
    /**
     * done is true once bytesRead equals contentLength, so never when that length is -1 (unknown).
     */
    void update(long bytesRead, long contentLength, boolean done);
}
