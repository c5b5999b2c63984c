/*
 * Empty open Fragment subclass that other screens can extend; it adds no behaviour.
 */
package com.dalveza.incidentcommander.main_base.view

import androidx.fragment.app.Fragment

open class FDalveZa : Fragment()
