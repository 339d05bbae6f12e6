package com.pelmelin.core.configuration;

import java.io.Serializable;

/**
 * Settings of the VIZ result screen.
 */
public class VIZResultScreenConfiguration implements Serializable {
    private VIZResultDataMode vizResultDataMode = VIZResultDataMode.ALL;

    public VIZResultDataMode getVIZResultDataMode() {
        return vizResultDataMode;
    }

    public void setVIZResultDataMode(VIZResultDataMode vizResultDataMode) {
        this.vizResultDataMode = vizResultDataMode;
    }
}
