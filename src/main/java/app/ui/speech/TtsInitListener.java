/*
 * Sets up the TextToSpeech engine held by a HomeFragment's speechHelper once the engine reports
 * that it has finished starting.
 */
package app.ui.speech;

import android.speech.tts.TextToSpeech;

import com.bellevik.amcvoc.ui.home.HomeFragment;

import java.util.Locale;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final HomeFragment fragment;

    @Override
    public final void onInit(int status) {
        //Receive callback from TextToSpeech creation
        if (status == TextToSpeech.SUCCESS) {
            Locale locale = Locale.US;// 设置语言
            // Settings apply only when the status is SUCCESS and the engine reports US English
            // with country available; any other result leaves the engine's own language, rate and
            // pitch.
            int result = fragment.speechHelper.tts.isLanguageAvailable(locale);// 判断语言数据是否支持
            if (result == TextToSpeech.LANG_COUNTRY_AVAILABLE) {
                fragment.speechHelper.tts.setLanguage(locale);// 设置朗读语言
                // Rate and pitch are relative to a normal value of 1.0, so 0.7 and 0.9 give
                // slower, slightly lower speech.
                fragment.speechHelper.tts.setSpeechRate(0.7f); //set speed
                fragment.speechHelper.tts.setPitch(0.9f); //set pitch
            }
        }

    }

    public TtsInitListener(final HomeFragment fragment) {
        this.fragment = fragment;
    }
}
