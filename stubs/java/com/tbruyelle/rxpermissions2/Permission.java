// Stand-in for com.tbruyelle.rxpermissions2.Permission (RxPermissions 0.10, not served by any registry):
// the answer for one permission, or for several combined.
package com.tbruyelle.rxpermissions2;

public class Permission {
    public final boolean granted;

    public Permission(boolean granted) {
        this.granted = granted;
    }
}
