/*
 * Screen for adding, editing or deleting one word, with `FROM_NORMAL_DICS` choosing the target.
 * When it is set, the screen edits a row in the current language's word table; otherwise it edits
 * a custom-word record. `onCreate` reads the extras and binds the views. `setUi` fills the
 * frequency spinner, installs the space filter and wires the buttons while switching T9 off.
 * `loadData` then picks the record and `setVal` copies it into the views. Saving or deleting
 * writes through SQLite and ends in `finish`, which restores the saved T9 state. When cloud sync
 * is ticked, `LoadFetcher` decides off the UI thread whether the view model should download or
 * upload.
 */
package com.velrorex.activity.mainsettings.dictionary.ui

import android.content.ContentValues
import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import com.velrorex.Consts
import com.velrorex.MySQLiteHelper
import com.velrorex.R
import com.velrorex.T9
import com.velrorex.activity.mainsettings.dictionary.viewmodel.AddWordViewModel
import com.velrorex.activity.mainsettings.language.workers.isShouldDownloadDic
import com.velrorex.databinding.ActivityAddWordBinding
import com.velrorex.dialogs.FirsteToast
import com.velrorex.dictionaries.custom.TableCustomWord
import com.velrorex.dictionaries.custom.TableWord
import com.velrorex.settings.SettingsManager
import com.renririx.login.FirsteAppLogin
import timber.log.Timber

class AddWordActivity : AppCompatActivity() {
    /**
     * Default word for new or missing entries; the input filter also appends it in place of each
     * space character.
     */
    private val EMPTY_WORD: String = ""
    /**
     * Character code that the input filter replaces when it appears in typed or pasted text.
     */
    private val SPACE_CODE = 32

    private lateinit var binding: ActivityAddWordBinding
    private lateinit var fieldAddWord: EditText
    private lateinit var checkCloudSync: CheckBox
    private lateinit var tableCustomWord: TableCustomWord
    private lateinit var settingsManager: SettingsManager
    private lateinit var btnCancel: TextView
    private lateinit var btnOk: TextView
    private lateinit var btnOkLayout: View
    private lateinit var btnDeleteLayout: View
    private lateinit var addWordViewModel: AddWordViewModel
    private lateinit var spPeriodicity: Spinner

    /**
     * Chooses the word-table path over the custom-word path in `loadData`, `setVal`, `add`,
     * `addToNormalDic` and the delete button.
     */
    private var fromNormalDics = false
    /**
     * T9 state read by `setUi` before it switches T9 off in settings; `finish` writes it back, and
     * it is saved across recreation.
     */
    private var mT9Enabled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()

        super.onCreate(savedInstanceState)

        binding = ActivityAddWordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The layout is drawn behind the system bars, so the top and bottom padding is set to
        // their insets, and the insets are consumed so children do not pad again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(v.paddingLeft, systemBars.top, v.paddingRight, systemBars.bottom)

            WindowInsetsCompat.CONSUMED
        }

        addWordViewModel = ViewModelProvider(this).get(AddWordViewModel::class.java)

        settingsManager = SettingsManager(this)

        // Without extras `fromNormalDics` stays false and the custom-word path is used.
        when (intent.extras != null) {
            true -> {

                fromNormalDics = intent.extras!!.getBoolean("FROM_NORMAL_DICS", false)
            }

            false -> {

            }
        }

        tableCustomWord = TableCustomWord(applicationContext)

        fieldAddWord = findViewById(R.id.fieldAddWord)
        checkCloudSync = findViewById(R.id.checkCloudSync)
        btnDeleteLayout = findViewById(R.id.btnDeleteLayout)
        btnOkLayout = findViewById(R.id.btnOkLayout)
        btnOk = findViewById(R.id.btnOk)
        btnCancel = findViewById(R.id.btnCancel)
        spPeriodicity = findViewById(R.id.spPeriodicity)

        // `setUi` must run before the bundle is read. On recreation, `setUi` loads the stored T9
        // state, which the earlier instance had already set to false. Only the bundle still holds
        // the value from before the screen opened.
        setUi()
        if (savedInstanceState != null) {
            mT9Enabled = savedInstanceState.getBoolean("T9_ENABLED", mT9Enabled)
        }
        // `loadData` prepares `tableCustomWord`, and `setVal` then shows it, so these two calls
        // must stay in this order.
        loadData()
        setVal()

        binding.fieldAddWord.clearFocus()
    }

    override fun onResume() {
        // When the user is not logged in, the sync box is hidden and unchecked. This runs after
        // `setVal`, so it overrides the record's sync flag, and add or delete will not start
        // `LoadFetcher`.
        when (FirsteAppLogin.isLoggedIn()) {
            false -> {
                checkCloudSync.visibility = View.INVISIBLE
                checkCloudSync.isChecked = false
            }

            true -> {

            }
        }

        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("T9_ENABLED", mT9Enabled)
    }

    /**
     * In word-table mode, the id, word and weight come straight from the extras. In custom mode, a
     * row is loaded by `WORD_ID`. If the load succeeds, the screen is in edit mode with delete
     * shown. If it fails, the screen adds a new word taken from `EXTRA_WORD`.
     */
    private fun loadData() {
        val db = MySQLiteHelper.getHelper(applicationContext).writableDatabase

        when (fromNormalDics) {
            true -> {
                btnOk.text = getString(R.string.save)
                btnDeleteLayout.visibility = View.VISIBLE
                // Appends the custom table's language to the current title, e.g. "Title (xx)".
                title = getTitle().toString() + " (" + tableCustomWord.lang + ")"

                when (intent.extras != null && intent.hasExtra("EXTRA_WORD")) {
                    true -> {

                        val word = intent.getStringExtra("EXTRA_WORD")

                        // Without `WORD_ID` the id is -1, and `addToNormalDic` and delete use it
                        // in their `_id` match.
                        tableCustomWord.id = intent.getLongExtra("WORD_ID", -1L)

                        if (word != null) {
                            // The predicate trims spaces and control characters at both ends, e.g.
                            // "  cat\n" becomes "cat".
                            tableCustomWord.word = word.trim { it <= ' ' }
                        }

                        // `getInt` yields 0 when `EXTRA_WORD_WEIGHT` is absent.
                        tableCustomWord.weight = intent.extras!!.getInt("EXTRA_WORD_WEIGHT")

                        Timber.d("word: " + tableCustomWord.word + "  " + "weight: " + tableCustomWord.weight)
                    }

                    false -> {
                        tableCustomWord.word = EMPTY_WORD
                    }
                }
            }

            false -> {
                val customWord = TableCustomWord(applicationContext)
                // Stays 0 when `WORD_ID` is absent, and that value is still passed to `loadRow`.
                var id: Long = 0

                when (intent.hasExtra("WORD_ID")) {
                    true -> {
                        id = intent.getLongExtra("WORD_ID", -1L)

                        Timber.d("Word id: %s", id)
                    }

                    false -> {

                    }
                }

                when (customWord.loadRow(db, id)) {
                    true -> {

                        tableCustomWord = customWord
                        tableCustomWord.word = tableCustomWord.word!!.trim { it <= ' ' }

                        btnDeleteLayout.visibility = View.VISIBLE
                        btnOk.text = getString(R.string.save)
                    }

                    false -> {
                        tableCustomWord = customWord
                        // `EXTRA_WORD` may be absent, leaving `word` null; the check below
                        // replaces null with `EMPTY_WORD`.
                        tableCustomWord.word = intent.getStringExtra("EXTRA_WORD")

                        btnDeleteLayout.visibility = View.GONE
                        btnOk.text = getString(R.string.dict_scr_btn_word_add)
                    }
                }

                // Ensures `word` is non-null before `setVal` dereferences it with `!!`.
                when (tableCustomWord.word != null) {
                    true -> {

                    }

                    false -> {
                        tableCustomWord.word = EMPTY_WORD
                    }
                }
            }
        }
    }

    fun cancel() {
        finish()
    }

    fun setUi() {
        mT9Enabled = settingsManager.loadT9State()

        val adapter = ArrayAdapter<String>(applicationContext, R.layout.row_spinner)
        adapter.add(applicationContext.getString(R.string.dict_scr_periodicity_mode_often))
        adapter.add(applicationContext.getString(R.string.dict_scr_periodicity_mode_moderate))
        adapter.add(applicationContext.getString(R.string.dict_scr_periodicity_mode_rarely))
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_white)

        spPeriodicity.adapter = adapter

        // T9 stays off in settings while this screen is open; `finish` writes `mT9Enabled` back.
        settingsManager.saveT9State(false)

        // Copies the source span, replacing each `SPACE_CODE` char with `EMPTY_WORD`. It returns
        // null, which keeps the input as typed, when the rebuilt text has the span's length.
        // Otherwise it returns the rebuilt text.
        val inputFilter = InputFilter { source, start, end, dest, dstart, dend ->
            val filtered = StringBuilder()
            for (i in start..<end) {
                when (source[i].code) {
                    SPACE_CODE -> filtered.append(EMPTY_WORD)
                    else -> filtered.append(source[i])
                }
            }

            if (filtered.length == end - start) null else filtered
        }

        // Installs this filter as the field's whole filter array.
        fieldAddWord.setFilters(arrayOf<InputFilter?>(inputFilter))

        btnOkLayout.setOnClickListener {
            add()
        }

        btnCancel.setOnClickListener {
            finish()
        }

        btnDeleteLayout.setOnClickListener {
            // In word-table mode the row is removed by `_id` from the current language's table,
            // with no cloud sync.
            when (fromNormalDics) {
                true -> {
                    val db = MySQLiteHelper.getHelper(applicationContext).writableDatabase
                    db.delete(TableWord.getTableFromLocale(settingsManager.loadCurrentLanguage()), "_id = ?", arrayOf<String>(tableCustomWord.id.toString()))

                    finish()

                    return@setOnClickListener
                }

                false -> {
                    // In custom mode the record is deleted first. Then, if sync is ticked,
                    // `LoadFetcher` is started before the screen closes.
                    tableCustomWord.deleteRowPhysically(applicationContext)

                    Timber.d("Deleted word %s", tableCustomWord.word)

                    when (checkCloudSync.isChecked) {
                        true -> {

                            Thread(LoadFetcher()).start()
                        }

                        false -> {

                        }
                    }

                    finish()
                }
            }
        }
    }

    private fun setVal() {
        fieldAddWord.setText(tableCustomWord.word!!.trim { it <= ' ' })
        // Spinner positions follow the adapter order (often, moderate, rarely). `add` maps a
        // position back with `Importance.values()[position]`, so both orders must match.
        spPeriodicity.setSelection(tableCustomWord.wordImportance.ordinal)

        when (fromNormalDics) {
            true -> {
                checkCloudSync.visibility = View.INVISIBLE
                checkCloudSync.isChecked = false
            }

            false -> {

            }
        }

        checkCloudSync.isChecked = tableCustomWord.sync
    }

    fun add() {
        val db = MySQLiteHelper.getHelper(applicationContext).writableDatabase

        // Uses the same trim predicate as `loadData`, so a field holding only spaces or control
        // characters counts as empty below.
        val wordTxt = fieldAddWord.text.toString().trim { it <= ' ' }

        tableCustomWord.word = wordTxt
        // The weight is derived from the chosen frequency. Position 1, for example, maps to the
        // second `Importance` constant before `getWordWeight` converts it.
        tableCustomWord.weight = tableCustomWord.getWordWeight(Consts.Importance.values()[spPeriodicity.selectedItemPosition])
        tableCustomWord.sync = checkCloudSync.isChecked
        tableCustomWord.identifier = Consts.Identifiers.Added.toString()

        when (fromNormalDics) {
            true -> {
                // An empty word shows a toast and returns, keeping the screen open; a non-empty
                // word is written, then `finish` runs.
                when (tableCustomWord.word.length > 0) {
                    true -> {
                        addToNormalDic(wordTxt)
                    }

                    false -> {
                        FirsteToast.makeText(this, R.string.dict_scr_add_word_enter_some_word_error, Toast.LENGTH_LONG, FirsteToast.ToastType.Information)
                        return
                    }
                }

                finish()
            }

            false -> {
                when (tableCustomWord.word.length > 0) {
                    true -> {
                        // The record is committed before the screen closes. The sync thread starts
                        // afterwards, so it works on the stored row.
                        tableCustomWord.commit(db)
                        finish()

                        when (checkCloudSync.isChecked) {
                            true -> {

                                Thread(LoadFetcher()).start()
                            }

                            false -> {

                            }
                        }
                    }

                    false -> {
                        // Nothing is written and the screen stays open so the user can type a
                        // word.
                        FirsteToast.makeText(this, R.string.dict_scr_add_word_enter_some_word_error, Toast.LENGTH_LONG, FirsteToast.ToastType.Information)
                    }
                }
            }
        }
    }

    /**
     * Updates the word-table row whose `_id` is `tableCustomWord.id`, setting the word, its length
     * and its weight.
     */
    private fun addToNormalDic(wordTxt: String) {
        val db = MySQLiteHelper.getHelper(applicationContext).writableDatabase

        val tableName = TableWord.getTableFromLocale(settingsManager.loadCurrentLanguage())
        val values = ContentValues()

        values.put("word", wordTxt)
        values.put("word_length", wordTxt.length)
        values.put("weight", tableCustomWord.weight)

        // The key is regenerated only when the word changed beyond letter case. For example, "Cat"
        // edited from "cat" keeps its old key, while "cap" gets a new one.
        when (tableCustomWord.word.equals(intent.getStringExtra("EXTRA_WORD"), ignoreCase = true)) {
            false -> {

                values.put("key", T9.generateKey(tableCustomWord.word, 16, false ))

                Timber.d("Codes changed for: %s", tableCustomWord.word)
            }

            true -> {

            }
        }

        // `update` returns the number of rows matched by the `_id` filter; that count is only
        // logged.
        val rowsAffected = db.update(tableName, values, "_id = ?", arrayOf<String>(tableCustomWord.id.toString()))

        Timber.d("rows affected: %s", rowsAffected)
    }

    /**
     * Every close path, whether add, delete or cancel, restores T9 here and hides the keyboard
     * tied to the word field's window.
     */
    override fun finish() {
        settingsManager.saveT9State(mT9Enabled)

        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(fieldAddWord.windowToken, 0)

        super.finish()
    }

    /**
     * Runs `isShouldDownloadDic` off the UI thread. On the UI thread it then calls `startDownload`
     * for `SHOULD_DOWNLOAD` and `startUpload` for `SHOULDNT_DOWNLOAD`; any other result does
     * nothing.
     */
    inner class LoadFetcher : Runnable {
        override fun run() {
            val shouldDownloadDic = isShouldDownloadDic(this@AddWordActivity)

            runOnUiThread {
                when (shouldDownloadDic == Consts.BoolSync.SHOULD_DOWNLOAD) {
                    true -> {

                        addWordViewModel.startDownload()
                    }

                    false -> {

                        when (shouldDownloadDic == Consts.BoolSync.SHOULDNT_DOWNLOAD) {
                            true -> {

                                addWordViewModel.startUpload()
                            }

                            false -> {

                            }
                        }
                    }
                }
            }
        }
    }
}
