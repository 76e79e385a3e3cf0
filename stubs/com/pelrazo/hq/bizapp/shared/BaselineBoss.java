// Stands in for the EE business tier's BaselineBoss; no member is called here.
package com.pelrazo.hq.bizapp.shared;

public class BaselineBoss {
}
