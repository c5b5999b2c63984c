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
  abstract val prefFullSite: String

  /**
   * Stores the full site in preferences
   */
  abstract fun setFullSiteinPref(fullsite: String)

  /**
   * getter for User email address
   */
  abstract val prefUserEmail : String

  /**
   * getter for User password
   */
  abstract val prefUserPassword : String

  /**
   * Access token
   */
  abstract val prefAuthCode: String
  /**
   * [Observable] with the cached user
   */
  abstract val cachedUser: Observable<Pair<String, String>>

  /**
   * check for Mobile app updates
   */
  abstract fun checkAppVersion()

  /**
   * Login by validating user credential. User [<Observable>]to obtain new authentication code
   */
  abstract fun getLoginAuthId(email: String?, password: String?): Observable<Boolean>
  /**
   * Once User login the information store to service
   */
  abstract fun userDeviceInformation()

}
