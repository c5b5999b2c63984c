// Stands in for com.tbruyelle.rxpermissions2.Permission (RxPermissions): one permission's answer.
package com.tbruyelle.rxpermissions2

class Permission(
    val name: String,
    val granted: Boolean,
    val shouldShowRequestPermissionRationale: Boolean
)
