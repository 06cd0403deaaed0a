/*
 * Exposes the text-to-speech Locale as a Flow, with a language refresh call.
 */
package fi.velvotro.polarflow.data.trainingrecording_data.voicefeedback;

import kotlinx.coroutines.flow.Flow;

public interface TtsLocaleProvider {
    Flow<java.util.Locale> getTtsLocale();

    void updateLanguage();
}
