/*
 * Stand-in for the OAID service's listener (MSA's miit_mdid SDK), which no registry serves.
 */
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
