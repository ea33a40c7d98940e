package com.galdador.model.Weather;

import java.io.Serializable;

/**
 * Named only in ApiService signatures (no members read by the app).
 */
public class Weather implements Serializable {

    /**
     * Fixed at 1, so fields added later keep old objects readable.
     */
    private static final long serialVersionUID = 1L;
}
