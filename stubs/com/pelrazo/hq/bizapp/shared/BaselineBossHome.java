// Stands in for the EE business tier's BaselineBoss home.
package com.pelrazo.hq.bizapp.shared;

public class BaselineBossHome {
    public BaselineBoss create() {
        return new BaselineBoss();
    }
}
