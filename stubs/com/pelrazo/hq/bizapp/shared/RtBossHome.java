// Stands in for the EE business tier's RtBoss home.
package com.pelrazo.hq.bizapp.shared;

public class RtBossHome {
    public RtBoss create() {
        return new RtBoss();
    }
}
