/*
 * Supplies the voice input that the keyboard service uses on this Android level.
 * createDeviceSpecific hands back a factory that builds one RecognizerVoiceInput per call. That
 * object creates a SpeechRecognizer on the first start and reuses it while it lives. It destroys
 * the recognizer after a result, after an error, or when a new input view starts, so the next
 * start builds a fresh one. The recognized text goes straight into the current input connection.
 */
package com.velrorex.devicespecific;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.InputMethodService;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputConnection;

import com.velrorex.databinding.VoiceInputNotInstalledBinding;
import com.velrorex.voice.VoiceInput;

import java.util.ArrayList;

import timber.log.Timber;

public class FactoryView_V11 extends FactoryViewBase {

	public FactoryView_V11(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public DeviceSpecific createDeviceSpecific() {
		// DeviceSpecific has the single method createVoiceInput(ime), so this constructor
		// reference serves as its implementation: each call makes a new voice input bound to the
		// given service.
		return RecognizerVoiceInput::new;
	}

	/**
	 * Voice input through the system speech recognizer; the recognized text is committed to the
	 * field. Without a recognizer it offers to install one.
	 */
	static class RecognizerVoiceInput implements VoiceInput, RecognitionListener {

		private static final String RECOGNIZER_PACKAGE = "com.google.android.googlequicksearchbox";

		private final InputMethodService ime;
		private SpeechRecognizer recognizer;

		RecognizerVoiceInput(InputMethodService ime) {
			this.ime = ime;
		}

		@Override
		public void startVoiceRecognition(String publicVoiceLanguage) {
			// When the device has no recognizer at all, the user is offered the install dialog and
			// nothing is listened to.
			if (!SpeechRecognizer.isRecognitionAvailable(ime)) {
				showNotInstalledDialog();
				return;
			}
			if (recognizer == null) {
				recognizer = SpeechRecognizer.createSpeechRecognizer(ime);
				recognizer.setRecognitionListener(this);
			}
			Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
					.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
					.putExtra(RecognizerIntent.EXTRA_LANGUAGE, publicVoiceLanguage);
			recognizer.startListening(intent);
		}

		@Override
		public void onStartInputView() {
			// A result still pending belongs to the previous field.
			releaseRecognizer();
		}

		private void releaseRecognizer() {
			if (recognizer != null) {
				recognizer.destroy();
				recognizer = null;
			}
		}

		private void showNotInstalledDialog() {
			VoiceInputNotInstalledBinding binding = VoiceInputNotInstalledBinding.inflate(LayoutInflater.from(ime));
			AlertDialog dialog = new AlertDialog.Builder(ime).setView(binding.getRoot()).create();
			binding.installButton.setOnClickListener(v -> {
				dialog.dismiss();
				try {
					// The service context has no task of its own, hence FLAG_ACTIVITY_NEW_TASK.
					// When no app can handle the store link, the error is only logged.
					ime.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + RECOGNIZER_PACKAGE))
							.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				} catch (ActivityNotFoundException e) {
					Timber.e(e, "No store app");
				}
			});
			binding.noButton.setOnClickListener(v -> dialog.dismiss());
			binding.closeButtonLayout.setOnClickListener(v -> dialog.dismiss());
			// A service has no activity window: the dialog is attached to the keyboard's window.
			Window window = dialog.getWindow();
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.token = ime.getWindow().getWindow().getDecorView().getWindowToken();
			lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
			window.setAttributes(lp);
			dialog.show();
		}

		@Override
		public void onResults(Bundle results) {
			ArrayList<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
			// The recognizer is released first, so each result ends the session even when there is
			// no text or no field to take it.
			releaseRecognizer();
			InputConnection ic = ime.getCurrentInputConnection();
			if (texts != null && !texts.isEmpty() && ic != null) {
				// Any composing text is fixed first, so the top result, texts[0], is inserted
				// after it with the cursor placed at its end.
				ic.finishComposingText();
				ic.commitText(texts.get(0), 1);
			}
		}

		@Override
		public void onError(int error) {
			Timber.w("Voice recognition error %d", error);
			releaseRecognizer();
		}

		/**
		 * The progress callbacks below are left empty: only results and errors act.
		 */
		@Override
		public void onReadyForSpeech(Bundle params) {
		}

		@Override
		public void onBeginningOfSpeech() {
		}

		@Override
		public void onRmsChanged(float rmsdB) {
		}

		@Override
		public void onBufferReceived(byte[] buffer) {
		}

		@Override
		public void onEndOfSpeech() {
		}

		@Override
		public void onPartialResults(Bundle partialResults) {
		}

		@Override
		public void onEvent(int eventType, Bundle params) {
		}
	}
}
