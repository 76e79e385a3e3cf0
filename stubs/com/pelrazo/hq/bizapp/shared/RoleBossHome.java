// Stands in for the EE business tier's RoleBoss home.
package com.pelrazo.hq.bizapp.shared;

public class RoleBossHome {
    public RoleBoss create() {
        return new RoleBoss();
    }
}
