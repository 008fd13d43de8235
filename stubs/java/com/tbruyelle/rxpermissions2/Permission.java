// Stand-in for com.tbruyelle.rxpermissions2.Permission (RxPermissions 0.10, not served by any registry):
// the answer for one permission, or for several combined.
package com.tbruyelle.rxpermissions2;

public class Permission {
    public final String name;
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
