/*
 * Sends a support message, waits for the success toast, then opens the past-questions screen from
 * the send screen and checks its single row ends with the sent text.
 */
package com.renririx.login.support.ui

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.renririx.login.AccountTestEnv
import com.renririx.login.AccountTestEnv.settle
import com.renririx.login.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SendSupportActivityTest {

    @Test
    fun aSentSupportMessageIsListedUnderPastQuestions() {
        val app = AccountTestEnv.start()
        AccountTestEnv.logIn("ida@example.com")
        val send = Robolectric.buildActivity(SendSupportActivity::class.java).setup().get()
        send.findViewById<EditText>(R.id.problemDescription).setText("Keys do not sound")
        send.findViewById<View>(R.id.btnProblemSend).performClick()
        // The message is sent asynchronously; the success toast is polled for.
        settle { AccountTestEnv.lastToast() == app.getString(R.string.support_scr_msg_report_successfully) }

        send.findViewById<View>(R.id.btnReportSend).performClick()
        // The questions screen is built from the intent the report button started.
        val questions = Robolectric.buildActivity(SupportQuestionsActivity::class.java, shadowOf(send).nextStartedActivity).setup().get()
        val list = questions.findViewById<RecyclerView>(R.id.messagesList)
        // The adapter can still be unset when polling starts, which counts as zero rows.
        settle { (list.adapter?.itemCount ?: 0) == 1 }
        list.layout(0, 0, 1000, 2000)
        val text = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.widget.TextView>(R.id.questionText)
        // endsWith leaves room for text the row puts before the message.
        assertTrue(text.text.endsWith("Keys do not sound"))
    }
}
