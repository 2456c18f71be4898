/*
 * Prints each row's message or ad title in adapter order, using the helpers from
 * MessageAdapterTest.kt; it asserts nothing.
 */
package iam.kannada.ninnindale

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Starts the app under Robolectric and prints the launcher screen's rows: `mvn -q test -Dtest=AppStart`
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test fun start() {
        val list = startList()
        for (position in 0 until list.adapter!!.itemCount) println(rowText(list, position))
    }
}
