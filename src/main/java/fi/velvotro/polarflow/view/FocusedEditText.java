/*
 * Edit text that, on reset, takes focus only when it is empty, and resets again when the Back key
 * is released before the input method handles it.
 */
package fi.velvotro.polarflow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import fi.velvotro.polarflow.core.utils.Logger;

public class FocusedEditText extends EmojiFilteringEditText {
  public FocusedEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void resetFocus() {
    String content = getText().toString();
    Logger.debug("FocusedEditText", "Reset focus (length of content: " + content.length() + ")");
    // Turning focusability off and on again drops the current focus when there is text, instead of
    // requesting it.
    if (content.length() > 0) {
      setFocusable(false);
    }
    setFocusable(true);
    setFocusableInTouchMode(true);
    if (content.length() == 0) {
      requestFocus();
    }
  }

  @Override
  public boolean onKeyPreIme(int keyCode, KeyEvent event) {
    if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
      resetFocus();
    }
    return super.onKeyPreIme(keyCode, event);
  }
}
