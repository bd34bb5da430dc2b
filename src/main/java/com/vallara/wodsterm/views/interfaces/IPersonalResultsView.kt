/*
 * Declares a view contract whose only member, runAddActivity, implementers must supply.
 */
package com.vallara.wodsterm.views.interfaces

interface IPersonalResultsView {
    fun runAddActivity()
}
