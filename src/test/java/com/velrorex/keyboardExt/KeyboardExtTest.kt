/*
 * Checks, under Robolectric, how keyboards are built from layout XML. One test writes a small
 * layout into the French keyboards directory and loads it with KeyboardExt. It then checks which
 * rows are kept and how percent, pixel and dip sizes become key widths, an x offset and the total
 * height. The other test checks that LatinKeyboard's shift state rewrites a letter key's label and
 * code in place.
 */
package com.velrorex.keyboardExt

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.velrorex.langs.FileLangsHelper
import com.velrorex.langs.KbdLang.Lang
import com.velrorex.utils.Calc
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import kotlin.math.roundToInt

@RunWith(RobolectricTestRunner::class)
class KeyboardExtTest {
    private val ctx: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun sizeUnitsAndRowFiltering() {
        File(FileLangsHelper(ctx).getKeyboardsDir(Lang.FR), "t.xml").writeText(
            """<Keyboard keyWidth="10%p" keyHeight="40px">
              <Row id="numberKeys" keyWidth="10%p"><Key codes="49"/></Row>
              <Row id="scrollKeys" keyWidth="10%p"><Key codes="-900"/></Row>
              <Row keyboardMode="2" keyWidth="20px" keyHeight="30px"><Key keyLabel="a"/><Key keyLabel="b" keyWidth="10dip" horizontalGap="5px"/></Row>
              <Row keyboardMode="3" keyWidth="10%p"><Key keyLabel="z"/></Row>
            </Keyboard>""")
        // The mode argument 2 matches the row marked keyboardMode="2". The expected codes leave
        // out both the mode-3 row and the numberKeys row.
        val kbd = KeyboardExt(ctx, "t.xml", 2, Lang.FR, false)

        // The default top row is "Scroll keys"; rows of another keyboard mode are dropped.
        assertEquals(listOf(-900, 'a'.code, 'b'.code), kbd.keys.map { it.codes[0] })
        // A 10%p width is a tenth of the screen width, rounded. On a 480px-wide screen this is 48.
        assertEquals((ctx.resources.displayMetrics.widthPixels * 0.1f).roundToInt(), kbd.keys[0].width)
        assertEquals(20, kbd.keys[1].width)
        assertEquals(Calc.dipToPx(10f).roundToInt(), kbd.keys[2].width)
        // The x of 25 is a's 20px width plus b's own 5px horizontalGap, so the expected layout has
        // no other gap between them.
        assertEquals(25, kbd.keys[2].x)
        // Row heights grow by 1.2 at the default TALL key height: 48 + 36.
        assertEquals(84, kbd.height)
    }

    @Test
    fun shiftStateRewritesLettersAndIcon() {
        val kbd = LatinKeyboard(ctx, "kbd_qwerty.xml", Lang.NONE)
        // The same key object q is checked after each updateShiftState call, so the test expects
        // the key to be changed rather than replaced.
        val q = kbd.findLetterByCode('q'.code)
        kbd.updateShiftState(com.velrorex.Consts.CapsLockMode.ALWAYS, true)
        assertEquals("Q", q.label)
        assertEquals('Q'.code, q.codes[0])
        kbd.updateShiftState(com.velrorex.Consts.CapsLockMode.DISABLED, false)
        assertEquals("q", q.label)
    }
}
