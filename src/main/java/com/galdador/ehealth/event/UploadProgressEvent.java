package com.galdador.ehealth.event;

import com.galdador.ehealth.ui.upload.model.UploadSection;

/**
 * Posted when an upload's progress or state changed.
 */
public class UploadProgressEvent {

    /**
     * The upload whose progress or state changed; receivers read both from it.
     */
    private final UploadSection section;

    public UploadProgressEvent(UploadSection section) {
        this.section = section;
    }

    public UploadSection getSection() {
        return section;
    }
}
