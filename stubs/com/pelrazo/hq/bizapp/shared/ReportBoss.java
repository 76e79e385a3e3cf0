// Stands in for the EE business tier's ReportBoss; no member is called here.
package com.pelrazo.hq.bizapp.shared;

public class ReportBoss {
}
