// Stands in for the EE business tier's ReportBoss home.
package com.pelrazo.hq.bizapp.shared;

public class ReportBossHome {
    public ReportBoss create() {
        return new ReportBoss();
    }
}
