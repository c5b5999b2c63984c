/*
 * Throwable that carries only a message string and adds no fields or behaviour.
 */
package com.dalveza.incidentcommander.base

class NoSpaceFoundException(message: String) : Throwable(message)
