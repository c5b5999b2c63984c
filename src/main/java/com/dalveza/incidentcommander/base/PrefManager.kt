/*
 * Empty class with no members, constructor parameters or behaviour.
 */
package com.dalveza.incidentcommander.base

class PrefManager
