/*
 * Plays the current word's pronunciation on a separate thread: a usable audio URL goes to
 * AudioPlayer, otherwise the application's speech synthesizer reads the word followed by its
 * meaning.
 */
package com.dordelix.best_learn.ui;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.util.AudioPlayer;

class DayEnglishAudioThread extends Thread {

    DayEnglishAudioThread(DayEnglishLianActivity activity) {
        host = activity;
    }

    final DayEnglishLianActivity host;

    @Override
    public void run() {
        // With no current word the thread ends without sound.
        if (host.currentWord != null) {
            String audio = host.currentWord.getAudio();
            try {
                // Without a real audio file, read the word and its meaning aloud
                if (audio != null && !"http://client.example/ws".equals(audio.trim())) {
                    AudioPlayer.play(audio);
                } else {
                    StarApplication.getSpeechSynthesizer().speak((new StringBuilder(String.valueOf(host.currentWord.getWord()))).append(",").append(host.currentWord.getMeaning()).toString());
                }
            } catch (Exception exception) {
                // Any failure in either branch is printed and answered by speaking a string
                // resource instead, so the user still hears something.
                exception.printStackTrace();
                StarApplication.getSpeechSynthesizer().speak(host.context.getResources().getString(R.string.tip_this_mp3_is_not_exist));
            }
        }
    }
}
