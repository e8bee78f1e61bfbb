// Stand-in for the Urban Airship SDK (com.urbanairship), which no registry here serves: only the members
// that the app calls, written from its callers. Everything is kept in memory on this device.
package com.urbanairship

interface Cancelable {
    fun cancel(): Boolean
}
