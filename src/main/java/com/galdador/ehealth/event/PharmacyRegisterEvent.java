package com.galdador.ehealth.event;

/**
 * Posted when the direct-pay activation has been sent, so the activation screens close.
 */
public class PharmacyRegisterEvent {
}
