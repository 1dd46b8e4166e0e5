/*
 * Public contract: start voice recognition for a language; notify on input-view start.
 */
package com.velrorex.voice;

public interface VoiceInput {

	void startVoiceRecognition(String publicVoiceLanguage);

	void onStartInputView();

}
