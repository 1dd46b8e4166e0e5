/*
 * Package-private contract: start voice recognition in a language; input-view start hook.
 */
package com.velrorex.voice;

interface Trigger {

	void startVoiceRecognition(String publicVoiceLanguage);

	void onStartInputView();

}
