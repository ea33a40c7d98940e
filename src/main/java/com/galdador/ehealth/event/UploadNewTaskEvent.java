package com.galdador.ehealth.event;

/**
 * Posted when an upload has ended, so the next waiting one can start.
 */
public class UploadNewTaskEvent {
}
