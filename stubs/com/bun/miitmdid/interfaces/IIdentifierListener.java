// Stand-in for the MSA OAID SDK (com.bun.miitmdid): written from this project's callers only.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(IdSupplier idSupplier);
}
