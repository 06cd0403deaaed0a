/*
 * Picks which action of an incoming-call notification most likely answers the call.
 * findAnswerActionIndexOrDefault calls findAnswerActionIndex, which gets keyword prefixes for the
 * default language from getAnswerStrings and adds "answer" as a fallback. It then returns the
 * first action whose lowercased title starts with any keyword. If nothing matches, the caller
 * falls back to a position chosen only from the action count. No state is kept between calls, and
 * the locale is read again on every call.
 */
package fi.velvotro.polarflow.service.smartnotification;

import android.app.Notification;

import fi.velvotro.polarflow.core.utils.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * <p>Notification Action Parsing
 *
 * <p>Analyze received call notification actions and help finding most possible
 * answer action.<br>
 * Tries to identify answers based on idea that action title string starts with
 * related keyword.<br>
 * Parsing is made based on detected local language.
 *
 */
abstract class CallNotificationAnswerParser {
    /**
     * Returns the index of the first matching action, or -1 when none matches, which includes an
     * empty array. Actions are scanned in array order, and for each action the keywords in list
     * order, so an earlier action wins over a better keyword on a later one. Example under an "en"
     * locale with titles "Decline" and "Answer": index 0 starts with neither "answer" nor "reply",
     * index 1 starts with "answer", so 1 is returned.
     */
    static int findAnswerActionIndex(final Notification.Action[] actions) {
        Logger.verbose("CallNotificationAnswerParser", "Default language " + Locale.getDefault().getLanguage());

        // A mutable copy is needed because Arrays.asList is fixed-size and the fallback keyword
        // may be appended.
        final List<String> answers = new ArrayList<>(Arrays.asList(getAnswerStrings()));
        // Adds "answer" only when it is missing, so it appears once; the "en" and default lists
        // already hold it.
        if (!answers.contains("answer")) {
            answers.add("answer");
        }

        for (int i = 0; i < actions.length; i++) {
            final CharSequence titleSequence = actions[i].title;
            // Actions without a title are skipped rather than failing.
            if (titleSequence != null) {
                // Locale.ROOT lowercasing keeps the comparison independent of locale-specific case
                // rules; the keywords are written in lowercase or in caseless scripts so they can
                // match the lowered title.
                final String title = titleSequence.toString().toLowerCase(Locale.ROOT);

                for (final String answerString : answers) {
                    if (title.startsWith(answerString)) {
                        Logger.info("CallNotificationAnswerParser", "Match found with answer string: " + answerString + " return: " + i);
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Chooses keyword prefixes by the language code of the default locale; any language not listed
     * gets only "answer".
     */
    private static String[] getAnswerStrings() {
        final String language = Locale.getDefault().getLanguage();
        switch (language) {
            case "fi":
                return new String[]{"vastaa", "vastaus"};
            case "tr":
                return new String[]{"cevap", "yanıtla"};
            case "sv":
                return new String[]{"svar", "besvara", "acceptera"};
            case "no":
                return new String[]{"svar"};
            case "sl":
                return new String[]{"odgovor", "sprejmi"};
            case "sk":
                return new String[]{"odpoveď", "sprejov"};
            case "ru":
                return new String[]{"ответ", "отвечать", "реагировать", "ответить"};
            case "ro":
                return new String[]{"răspuns", "răspunde"};
            case "pt":
                return new String[]{"atender", "responder"};
            case "pl":
                return new String[]{"odbierz", "odpowiedź", "odpowiadać"};
            case "nl":
                return new String[]{"antwoord", "beantwoorden", "repliek"};
            case "lt":
                return new String[]{"atsakymas", "atsakyti", "atsiliepti"};
            case "ko":
                return new String[]{"응답", "대답", "대답하다", "답변", "응하다"};
            case "ja":
                return new String[]{"応答する", "回答", "答える", "応える"};
            case "it":
                return new String[]{"rispondi", "risposta", "rispondere"};
            // Both the current and the legacy code for the same language map to one list, here and
            // for Hebrew below, because Locale.getLanguage can report the legacy form.
            case "id":
            case "in":
                return new String[]{"jawab", "menjawab"};
            case "hu":
                return new String[]{"válasz", "felel"};
            case "hr":
                return new String[]{"odgovor", "odgovarati"};
            case "he":
            case "iw":
                return new String[]{"\u05e2\u05e0\u05d4", "\u05ea\u05e9\u05d5\u05d1\u05d4",
                        "\u05dc\u05b7\u05e2\u05b2\u05e0\u05d5\u05b9\u05ea",
                        "\u05de\u05b7\u05e2\u05b2\u05e0\u05b6\u05d4"};
            case "fr":
                return new String[]{"réponse", "répondre"};
            case "et":
                return new String[]{"vastus", "vastama", "vasta"};
            case "es":
                return new String[]{"responder", "contestar"};
            case "en":
                return new String[]{"answer", "reply"};
            case "el":
                return new String[]{"απάντηση", "απαντώ", "αποκρίνομαι"};
            case "de":
                return new String[]{"annehmen", "antworten"};
            case "da":
                return new String[]{"svar", "besvare"};
            case "cs":
                return new String[]{"odpověď", "odpovědět"};
            case "bg":
                return new String[]{"отговор", "отговарям"};
            case "ar":
                return new String[]{"إجابة", "جواب", "رد", "أجاب", "الرد"};
            case "zh":
                return new String[]{"回答", "答", "答复", "應答", "答復", "接听", "接聽"};
            default:
                return new String[]{"answer"};
        }
    }

    /**
     * Tries to get default answer index or return 1. If there are only 1 action choose default answer from 0
     * @param notificationActions Notification actions
     * @return  Default action as int
     */
    static int findAnswerActionIndexOrDefault(final Notification.Action[] notificationActions) {
        final int index = findAnswerActionIndex(notificationActions);
        if (index != -1) {
            return index;
        } else {
            Logger.warn("CallNotificationAnswerParser", "No answer string found, action titles: ");
        }
        // An empty array also ends at 0, so the returned index is only usable when at least one
        // action exists.
        if (notificationActions.length > 1) {
            return 1; // Take second action
        } else if (notificationActions.length == 1) {
            return 0; // Take first action
        } else {
            return 0;
        }
    }
}
