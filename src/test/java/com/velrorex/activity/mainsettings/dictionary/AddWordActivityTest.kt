package com.velrorex.activity.mainsettings.dictionary

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velrorex.activity.startLoggedIn
import com.velrorex.R
import com.velrorex.activity.mainsettings.dictionary.ui.AddWordActivity
import com.velrorex.activity.mainsettings.dictionary.ui.CustomDictionary
import com.velrorex.dictionaries.custom.TableCustomWord
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AddWordActivityTest {

    @Test
    fun anAddedWordIsStoredAndListed() {
        val app = startLoggedIn("wo@example.com")
        val add = Robolectric.buildActivity(AddWordActivity::class.java).setup().get()
        add.findViewById<EditText>(R.id.fieldAddWord).setText("zorblat")
        add.findViewById<android.view.View>(R.id.btnOkLayout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(TableCustomWord.loadCustomWord(app, "zorblat"))

        val list = Robolectric.buildActivity(CustomDictionary::class.java).setup().get()
            .findViewById<RecyclerView>(R.id.wordsList)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        assertEquals(1, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("zorblat", row.findViewById<TextView>(R.id.tvWord).text.toString())
    }
}
