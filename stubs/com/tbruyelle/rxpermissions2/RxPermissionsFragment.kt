// Stands in for RxPermissions' headless fragment (com.tbruyelle.rxpermissions2): it asks Android's
// runtime permission API and emits each permission's answer from onRequestPermissionsResult.
package com.tbruyelle.rxpermissions2

import android.content.pm.PackageManager
import androidx.fragment.app.Fragment
import io.reactivex.subjects.PublishSubject

class RxPermissionsFragment : Fragment() {
    private val pending = HashMap<String, PublishSubject<Permission>>()

    /** The subject that answers [permission], asking the system first unless a request is open. */
    fun subjectFor(permission: String): PublishSubject<Permission> =
        pending.getOrPut(permission) { PublishSubject.create() }

    fun isPending(permission: String): Boolean = pending.containsKey(permission)

    fun ask(permissions: Array<String>) {
        requestPermissions(permissions, REQUEST_CODE)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != REQUEST_CODE) return
        permissions.forEachIndexed { i, name ->
            val subject = pending.remove(name) ?: return@forEachIndexed
            val granted = i < grantResults.size && grantResults[i] == PackageManager.PERMISSION_GRANTED
            subject.onNext(Permission(name, granted, shouldShowRequestPermissionRationale(name)))
            subject.onComplete()
        }
    }

    companion object {
        const val TAG = "RxPermissions"
        private const val REQUEST_CODE = 42
    }
}
