// Stand-in for the RxPermissions library (com.tbruyelle.rxpermissions2), which no registry here serves:
// the answer to a permission request.
package com.tbruyelle.rxpermissions2

class Permission(
    @JvmField val name: String,
    @JvmField val granted: Boolean,
    @JvmField val shouldShowRequestPermissionRationale: Boolean
)
