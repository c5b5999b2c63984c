/*
 * Serves the contacts tab by fetching contacts, teams, team members, phone numbers and staff, and
 * exposing each result through its own SingleLiveData. Stream-based requests subscribe to a
 * DMContacts stream on the io scheduler, switch to the main thread, and post each emitted value to
 * their holder. The DAO-based requests query ICRDb synchronously on the calling thread. A caller
 * observes the holder returned by the matching live… accessor and then triggers the request. Every
 * stream subscription is registered in one CompositeDisposable, which onCleared disposes.
 */
package com.dalveza.incidentcommander.tab_contacts.view_model

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.Num
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.StaffResponse
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.SuppliersResponse
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.Team
import com.dalveza.incidentcommander.database.ICRDb
import com.dalveza.incidentcommander.main_base.ICRApplication
import com.dalveza.incidentcommander.tab_contacts.data_manager.DMContacts
import com.dalveza.incidentcommander.tab_contacts.data_manager.DMContactsImpl
import com.dalveza.incidentcommander.utils.SingleLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class VMContactsImpl : VMContacts() {

    /**
     * Source of every reactive stream used below. The DAO-based requests bypass it and read db
     * instead.
     */
    private var dmContacts: DMContacts = DMContactsImpl()

    /**
     * Each holder is written by exactly one request method and returned by exactly one accessor,
     * so observers of one request never see another request's results.
     */
    private val listAllContacts: SingleLiveData<List<SuppliersResponse>> = SingleLiveData()
    private val contactById: SingleLiveData<SuppliersResponse> = SingleLiveData()
    private val liveTeamById: SingleLiveData<Team> = SingleLiveData()
    private val liveAllTeams: SingleLiveData<List<Team>> = SingleLiveData()
    private val liveOpenUsers: SingleLiveData<List<StaffResponse>> = SingleLiveData()
    private val liveOpenContacts: SingleLiveData<List<SuppliersResponse>> = SingleLiveData()
    private val livePhoneDetails: SingleLiveData<List<Num>> = SingleLiveData()
    private val liveOpenTeamMembers: SingleLiveData<List<StaffResponse>> = SingleLiveData()
    private val liveSupplierContacts: SingleLiveData<List<SuppliersResponse>> = SingleLiveData()

    /**
     * Filled through doOnSubscribe in each stream request, so that onCleared can cancel any
     * subscriptions still running.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Nullable, so the DAO-based requests use safe calls. If db or the DAO is null, they post null
     * instead of a list.
     */
    private var db: ICRDb? = ICRDb.getICRDb(ICRApplication.applicationContext())

    override fun getContactsFromDB() {
        // getAllContacts may return null. The safe-call chain then subscribes to nothing, and
        // listAllContacts keeps its previous value. Each onNext posts again, so a stream that
        // emits repeatedly updates observers each time.
        dmContacts
            .getAllContacts()
            ?.subscribeOn(Schedulers.io())
            ?.doOnSubscribe { disposable ->
                compositeDisposable.add(disposable)
            }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeBy(
                onError = {
                    it.printStackTrace()
                },
                onComplete = {
                },
                onNext = {
                    listAllContacts.postValue(it)
                }
            )
    }

    /**
     * Same pipeline as getContactsFromDB, keyed by contactId. An error is only printed, so
     * contactById keeps its last value.
     */
    override fun getContactByIdFromDB(contactId: Int) {
        dmContacts
            .getContactById(contactId)
            ?.subscribeOn(Schedulers.io())
            ?.doOnSubscribe { disposable ->
                compositeDisposable.add(disposable)
            }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeBy(
                onError = {
                    it.printStackTrace()
                },
                onComplete = {
                },
                onNext = {
                    contactById.postValue(it)
                }
            )
    }

    /**
     * Same pipeline as getContactsFromDB, feeding liveAllTeams.
     */
    override fun getAllTeams() {
        dmContacts
            .getAllTeams()
            ?.subscribeOn(Schedulers.io())
            ?.doOnSubscribe { disposable ->
                compositeDisposable.add(disposable)
            }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeBy(
                onError = {
                    it.printStackTrace()
                },
                onComplete = {
                },
                onNext = {
                    liveAllTeams.postValue(it)
                }
            )
    }

    /**
     * Same pipeline as getContactsFromDB, using getTeamsById and feeding liveTeamById.
     */
    override fun getTeamById(teamId: Int) {
        dmContacts
            .getTeamsById(teamId)
            ?.subscribeOn(Schedulers.io())
            ?.doOnSubscribe { disposable ->
                compositeDisposable.add(disposable)
            }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeBy(
                onError = {
                    it.printStackTrace()
                },
                onComplete = {
                },
                onNext = {
                    liveTeamById.postValue(it)
                }
            )
    }

    override fun getPhoneDetailsById(contactId: Int) {
        // getPhoneDetailsById is used without safe calls, so this pipeline is built
        // unconditionally. The subscription is registered through doOnSubscribe before observeOn
        // applies.
        val observable = dmContacts.getPhoneDetailsById(contactId)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { disposable ->
                compositeDisposable.add(disposable)
            }
            .observeOn(AndroidSchedulers.mainThread())

        // On error, only the localized message is printed and livePhoneDetails is not updated.
        observable.subscribeBy(
            onError = {
                println("onError Phone Details: ${it.localizedMessage}")
            },
            onNext = {
                livePhoneDetails.postValue(it)
            },
            onComplete = {

            }
        )
    }

    override fun openTeamMembers(teamId: Int) {
        // Builds the members stream for teamId; it is registered in compositeDisposable in the
        // same way as the other streams.
        val observable = dmContacts
            .getTeamMembersWithPriority(teamId)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { disposable ->
                compositeDisposable.add(disposable)
            }
            .observeOn(AndroidSchedulers.mainThread())

        // No onComplete handler is given, so completion is ignored. The error handler prints a
        // fixed text and drops the cause.
        observable.subscribeBy(
            onError = {
                println("error")
            },
            onNext = {
                liveOpenTeamMembers.postValue(it)
            }
        )
    }

    override fun livePhoneDetails(): SingleLiveData<List<Num>> {
        return livePhoneDetails
    }

    override fun liveOpenTeamMembers(): SingleLiveData<List<StaffResponse>> {
        return liveOpenTeamMembers
    }

    /**
     * The DAO call runs on whichever thread calls openUsers. postValue then hands the list to
     * observers on the main thread.
     */
    override fun openUsers() {
        liveOpenUsers.postValue(db?.staffDao()?.getAllStaffByLastName())
    }

    override fun liveOpenContacts(): SingleLiveData<List<SuppliersResponse>> {
        return liveOpenContacts
    }

    /**
     * Same synchronous pattern as openUsers, reading supplier info into liveOpenContacts.
     */
    override fun openContacts() {
        liveOpenContacts.postValue(db?.suppliersDao()?.getAllSupplierInfo())
    }

    override fun liveOpenUsers(): SingleLiveData<List<StaffResponse>> {
        return liveOpenUsers
    }

    override fun liveContactByIdFromDB(): SingleLiveData<SuppliersResponse> {
        return contactById
    }

    override fun liveContactsFromDB(): SingleLiveData<List<SuppliersResponse>> {
        return listAllContacts
    }

    override fun liveGetAllTeams(): SingleLiveData<List<Team>> {
        return liveAllTeams
    }

    override fun liveGetTeamById(): SingleLiveData<Team> {
        return liveTeamById
    }

    /**
     * Queries supplier contacts for supplierTeamId on the caller's thread and posts the result, or
     * null if db or the DAO is missing.
     */
    override fun getSupplierContactsById(supplierTeamId: Int) {
        this.liveSupplierContacts.postValue(db?.suppliersDao()?.getSupplierContactsMembers(supplierTeamId))
    }

    override fun liveGetSupplierContactsById(): SingleLiveData<List<SuppliersResponse>> {
        return liveSupplierContacts
    }

    /**
     * After dispose, CompositeDisposable immediately disposes anything added later. Any stream
     * request made after clearing therefore cancels itself on subscribe.
     */
    override fun onCleared() {
        super.onCleared()

        if (!compositeDisposable.isDisposed)
            compositeDisposable.dispose()


    }
}
