package com.dalveza.incidentcommander.configurationAndLogin.dataManager

import io.reactivex.Observable

import kotlin.Pair

/**
 * Manager config and login information
 *
 */
abstract class DMConfigLogin {
  /**
   * Getter for the site or full site
   */
  abstract fun getPrefFullSite(): String

  /**
   * Stores the full site in preferences
   */
  abstract fun setFullSiteinPref(fullsite: String)

  /**
   * getter for User email address
   */
  abstract fun getPrefUserEmail(): String

  /**
   * getter for User password
   */
  abstract fun getPrefUserPassword(): String

  /**
   * Access token
   */
  abstract fun getPrefAuthCode(): String
  /**
   * [Observable] with the cached user
   */
  abstract fun getCachedUser(): Observable<Pair<String, String>>

  /**
   * check for Mobile app updates
   */
  abstract fun checkAppVersion()

  /**
   * Login by validating user credential. User [<Observable>]to obtain new authentication code
   */
  abstract fun getLoginAuthId(email: String, password: String): Observable<Boolean>
  /**
   * Once User login the information store to service
   */
  abstract fun userDeviceInformation()

}
