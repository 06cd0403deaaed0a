/*
 * An EditText that drops each supplementary code point and each OTHER_SYMBOL character from
 * incoming text. After inflation it appends one InputFilter to whatever filters were already set.
 */
package fi.velvotro.polarflow.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.Arrays;

public class EmojiFilteringEditText extends AppCompatEditText
{
  private final InputFilter emojiFilter = (source, start, end, dest, dstart, dend) ->
          filterEmoji(source, start, end, dest, dstart, dend);

  public EmojiFilteringEditText(final Context context, final AttributeSet attrs)
  {
    super(context, attrs);
  }

  private static CharSequence filterEmoji(final CharSequence source, final int start,
                                          final int end, final Spanned dest,
                                          final int dstart, final int dend)
  {

    final String sSource = source.toString();
    String sFiltered = null;

    //loop through every character of the input
    for (int i = start; i < end; i++)
    {
      // For half of a surrogate pair this gives SURROGATE, so the length check below is what
      // catches supplementary characters.
      final int type = Character.getType(source.charAt(i));

      // 2 for a supplementary code point starting here, otherwise 1. The loop still steps one char
      // at a time, so the low surrogate of a removed pair comes up next as a length-1 SURROGATE
      // and is left alone.
      final int length = Character.charCount(sSource.codePointAt(i));

      //check if it's a supplementary or other symbol character to be removed
      if (length > 1 || type == Character.OTHER_SYMBOL)
      {
        if (sFiltered == null)
        {
          sFiltered = sSource.substring(start, end);
        }

        // replace removes every occurrence in the copy, so later repeats of the same character are
        // already gone when the loop reaches them.
        sFiltered = sFiltered.replace(sSource.substring(i, i + length), "");
      }
    }

    // Returning null tells the framework to keep the source text as is; a non-null result replaces
    // it.
    return sFiltered;
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    final int additionalSize = 1;

    InputFilter[] filters = getFilters();
    if (filters != null && filters.length > 0)
    {
      final int oldLength = filters.length;

      // Appended after the existing filters, such as a length limit from XML, so those run first.
      filters = Arrays.copyOf(filters, oldLength + additionalSize);
      filters[filters.length - additionalSize] = this.emojiFilter;
    }
    else
    {
      filters = new InputFilter[]{this.emojiFilter};
    }

    setFilters(filters);
  }
}
