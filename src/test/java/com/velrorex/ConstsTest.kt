/*
 * Checks that the first of the four keyboard modes is QWERTY and the other three are 3x4 modes,
 * which all map to KBD_3x4 as their primary mode.
 */
package com.velrorex

import org.junit.Assert.assertEquals
import org.junit.Test

class ConstsTest {

    @Test
    fun threeByFourModesShareOnePrimaryMode() {
        assertEquals(
            listOf(false, true, true, true),
            Consts.Mode.values().map { Consts.Mode.is3x4(it) })
        assertEquals(
            listOf(Consts.Mode.KBD_QWERTY, Consts.Mode.KBD_3x4, Consts.Mode.KBD_3x4, Consts.Mode.KBD_3x4),
            Consts.Mode.values().map { Consts.Mode.getPrimaryMode(it) })
    }
}
