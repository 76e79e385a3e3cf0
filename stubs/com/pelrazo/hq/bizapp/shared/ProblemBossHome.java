// Stands in for the EE business tier's ProblemBoss home.
package com.pelrazo.hq.bizapp.shared;

public class ProblemBossHome {
    public ProblemBoss create() {
        return new ProblemBoss();
    }
}
