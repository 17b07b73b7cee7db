/*
 * Stand-in for the OAID service's id holder (MSA's miit_mdid SDK), which no registry serves.
 */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
