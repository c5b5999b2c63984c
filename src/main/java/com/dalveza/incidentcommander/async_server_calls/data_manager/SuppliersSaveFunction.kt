/*
 * Clears the stored supplier contacts and phone numbers and inserts the supplier list. It then
 * walks the supplier, contact and phone levels, setting each child's parent id before inserting
 * it. The result is nested lists of insert results, emitted once.
 */
package com.dalveza.incidentcommander.async_server_calls.data_manager

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.SuppliersResponse
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * Saves the suppliers together with their contacts and the contacts' phone numbers.
 */
class SuppliersSaveFunction (
    private val impl : DMAsyncImpl
) : Function<List<SuppliersResponse>, Observable<List<List<List<Unit?>>>>> {
    override fun apply(it: List<SuppliersResponse>): Observable<List<List<List<Unit?>>>> {
        impl.db?.suppliersDao()?.deleteSupplierContactRecord()
        impl.db?.suppliersDao()?.insertSuppliersRecord(it)
        // All three calls run as soon as apply is called, before the stream inserts any contact or
        // phone.
        impl.db?.suppliersDao()?.deletePhoneRecord()
        return Observable.fromIterable(it).flatMap {
            // Set before insertSupplierResponse stores the supplier again; for example, three
            // contacts store 3.
            it.numContacts = it.contacts.size
            impl.db?.suppliersDao()?.insertSupplierResponse(it)
            Observable.fromIterable(it.contacts).flatMap {con ->
                con.supplierId = it.id
                impl.db?.suppliersDao()?.insertSuppliersContactRecord(con)
                // con.id is read here, so it must already be filled from the response.
                Observable.fromIterable(con.num).map {num ->
                    num.supplierContactId = con.id
                    impl.db?.suppliersDao()?.insertPhoneRecord(num)
                }.toList().toObservable()
            }.toList().toObservable()
        }.toList().toObservable()
    }
}
