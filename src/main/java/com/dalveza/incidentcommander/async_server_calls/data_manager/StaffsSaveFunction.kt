/*
 * Deletes all staff contacts and inserts the whole staff list in one call. It then inserts every
 * phone number after tagging it with its owner's id.
 */
package com.dalveza.incidentcommander.async_server_calls.data_manager

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.StaffResponse
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * Replaces the stored staff contacts and saves each staff member's phone numbers.
 */
class StaffsSaveFunction(private val impl : DMAsyncImpl) : Function<List<StaffResponse>, Observable<List<Unit?>>>{
    override fun apply(it: List<StaffResponse>): Observable<List<Unit?>> {
        impl.db?.staffDao()?.deleteStaffContacts()
        impl.db?.staffDao()?.insertStaffRecord(it)
        // Emits one list of insert results for each staff member, not one combined list; a member
        // with no numbers yields an empty list.
        return Observable.fromIterable(it).flatMap {
            Observable.fromIterable(it.num).map {phone ->
                phone.employeeId = it.id
                // employeeId must be set first, or the phone row is stored without its owner.
                impl.db?.staffDao()?.insertStaffPhoneRecord(phone)
            }.toList().toObservable()
        }
    }
}
