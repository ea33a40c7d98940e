package com.galdador.ehealth.response;

/**
 * Named only in ApiService signatures (no members read by the app).
 */
public class RBSAmount {
}
