/*
 * Lists the user's custom words and opens an editor when one is tapped. onCreate sets up the
 * layout, the system-bar padding and a vertical LinearLayoutManager. setUi then reloads every word
 * from TableCustomWord and builds a fresh DictionaryArrayAdapter. Because setUi runs in onResume,
 * coming back from AddWordActivity shows the words as they are stored now.
 */
package com.velrorex.activity.mainsettings.dictionary.ui

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrorex.Consts
import com.velrorex.R
import com.velrorex.activity.mainsettings.dictionary.DictionaryArrayAdapter
import com.velrorex.databinding.ActivityCustomDicBinding
import com.velrorex.dictionaries.custom.TableCustomWord
import com.velrorex.langs.KbdLang

class CustomDictionary : AppCompatActivity() {

    private lateinit var binding: ActivityCustomDicBinding
    private lateinit var dictionaryArrayAdapter: DictionaryArrayAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = ActivityCustomDicBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(top = systemBars.top, bottom = systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }

        binding.wordsList.layoutManager = LinearLayoutManager(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        setUi()
        // Keeps the soft keyboard hidden whenever the screen resumes.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        super.onResume()
    }

    /**
     * Builds a new adapter on each call rather than updating the old one, so the list always
     * matches the table at the moment of the call.
     */
    fun setUi() {
        val words = TableCustomWord.getAll(applicationContext)

        // With an empty table, a single placeholder row holding the "no custom words" text is
        // appended to the returned list so the screen is not blank; for example, zero stored words
        // give one placeholder row, while three stored words give three rows and no placeholder.
        if (words.size == 0) {
            words.add(
                TableCustomWord(
                    resources.getString(R.string.dict_scr_no_custom_words),
                    100,
                    KbdLang.Lang.EN_EU,
                    false,
                    false,
                    Consts.Identifiers.None.toString(),
                    applicationContext
                )
            )
        }

        // A tap starts AddWordActivity and passes the tapped word's id under the "WORD_ID" extra;
        // the placeholder row is given the same listener as real words.
        val listener = DictionaryArrayAdapter.OnWordClickListener { word ->
            val intent = Intent(applicationContext, AddWordActivity::class.java)
            intent.putExtra("WORD_ID", word.id)
            startActivity(intent)
        }
        dictionaryArrayAdapter = DictionaryArrayAdapter(this, words, listener)
        binding.wordsList.adapter = dictionaryArrayAdapter
    }
}
