/*
 * Undoes any edit that inserts a supplementary code point, one that takes two UTF-16 chars, as
 * most emoji do, by putting back the text from before the edit. One shared instance carries the
 * previous text and two flags across the before, on and after callbacks of each change.
 */
package fi.velvotro.polarflow.util;

import android.text.Editable;
import android.text.TextWatcher;

public class EmojiTextWatcher implements TextWatcher {

    private static EmojiTextWatcher instance;

    private boolean isReplaceOngoing = false;
    private boolean isReplaceNeeded = false;
    private String previousText;

    private EmojiTextWatcher() {}

    public static EmojiTextWatcher getInstance() {
        if (instance == null) {
            instance = new EmojiTextWatcher();
        }
        return instance;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (!isReplaceOngoing) {
            previousText = s.toString();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!isReplaceOngoing) {
            String text = s.toString();
            int end = Math.min(start + count, text.length());
            // Only the inserted range is scanned, stepping by whole code points. A charCount above
            // 1 marks a surrogate pair, so a single emoji typed with count 2 sets the flag.
            for (int i = start; i < end; i += Character.charCount(text.codePointAt(i))) {
                if (Character.charCount(text.codePointAt(i)) > 1) {
                    isReplaceNeeded = true;
                    break;
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The replace call triggers the callbacks again. isReplaceOngoing stops that nested pass
        // from saving text or rescanning, and its afterTextChanged clears both flags.
        if (isReplaceOngoing) {
            isReplaceNeeded = false;
            isReplaceOngoing = false;
        } else if (isReplaceNeeded) {
            isReplaceOngoing = true;
            editable.replace(0, editable.length(), previousText);
        }
    }
}
