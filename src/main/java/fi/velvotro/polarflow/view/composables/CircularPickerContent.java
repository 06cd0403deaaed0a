/*
 * Function1 that captures the settings of a circular picker and, when it is invoked with a
 * LazyListScope, passes them together with that scope to CircularPickerKt.access$lazyItems to add
 * the picker's items to the lazy list. Every field is final and is set once in the constructor, so
 * each invocation passes the same values.
 */
package fi.velvotro.polarflow.view.composables;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.ui.Alignment;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function1;

public final class CircularPickerContent implements Function1 {
   public final List items;

   public final LazyListState listState;

   public final int startIndex;

   public final float itemSpacing;

   public final int visibleCount;

   public final Alignment.Horizontal pickerStyle;

   public final int minIndex;

   public final int maxIndex;

   public final String label;

   public final CoroutineScope scope;

   public CircularPickerContent(List items, LazyListState listState, int startIndex, float itemSpacing, int visibleCount, Alignment.Horizontal pickerStyle, int minIndex, int maxIndex, String label, CoroutineScope scope) {
      this.items = items;
      this.listState = listState;
      this.startIndex = startIndex;
      this.itemSpacing = itemSpacing;
      this.visibleCount = visibleCount;
      this.pickerStyle = pickerStyle;
      this.minIndex = minIndex;
      this.maxIndex = maxIndex;
      this.label = label;
      this.scope = scope;
   }

   @Override
   public final Object invoke(Object lazyListScope) {
      // The argument must be a LazyListScope, or the cast throws ClassCastException; the helper's
      // return value is passed back unchanged.
      return CircularPickerKt.access$lazyItems(this.items, this.listState, this.startIndex, this.itemSpacing, this.visibleCount, this.pickerStyle, this.minIndex, this.maxIndex, this.label, this.scope, (LazyListScope)lazyListScope);
   }
}
