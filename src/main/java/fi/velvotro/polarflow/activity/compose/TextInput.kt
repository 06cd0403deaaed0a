/*
 * Draws a text input made of a right-aligned text field on a flat container colour, with a thin
 * divider line under it, stacked in a column. The field is controlled: it shows only value, and
 * every edit goes through filterInput. filterInput either accepts the new text or repeats the
 * current text before calling onValueChange, so the caller must store what it receives for the
 * field to change. The placeholder and suffix are drawn by TextInputPlaceholder and
 * TextInputSuffix inside a Material 3 decoration box. Both the column and the field consume
 * horizontal nested scroll.
 */
package fi.velvotro.polarflow.activity.compose

import android.text.TextUtils
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TextInput(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String? = null,
    suffix: String? = null,
    singleLine: Boolean = false,
    validation: TextInputValidation = TextInputValidation.NONE,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    showPlaceholderAsLabel: Boolean = false
) {
    Column(
        modifier = modifier.consumeNestedScroll(),
        verticalArrangement = Arrangement.Center
    ) {
        // The same remembered interaction source goes to both the field and the decoration box, so
        // the decoration follows the field's focus state across recompositions.
        val interactionSource = remember { MutableInteractionSource() }
        // Indicator colours equal the container colour, which hides the built-in underline. The
        // Divider below draws the visible line instead.
        val colors = TextFieldDefaults.colors(
            errorTextColor = Color.White,
            focusedContainerColor = PolarColors.textFieldColor,
            unfocusedContainerColor = PolarColors.textFieldColor,
            disabledContainerColor = PolarColors.textFieldColor,
            focusedIndicatorColor = PolarColors.textFieldColor,
            unfocusedIndicatorColor = PolarColors.textFieldColor,
            disabledIndicatorColor = PolarColors.textFieldColor
        )

        // The lambda captures the value from this composition, which is what filterInput falls
        // back to when it rejects an edit.
        BasicTextField(
            value = value,
            onValueChange = { newValue ->
                filterInput(validation, value, onValueChange, newValue)
            },
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .consumeNestedScroll(),
            textStyle = TextStyle(
                color = MaterialTheme.colors.onSurface,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.End,
                textIndent = TextIndent(2.sp)
            ),
            cursorBrush = SolidColor(PolarColors.cursorColor),
            singleLine = singleLine,
            keyboardOptions = keyboardOptions,
            interactionSource = interactionSource,
            decorationBox = @Composable { innerTextField ->
                TextFieldDefaults.DecorationBox(
                    value = value,
                    innerTextField = innerTextField,
                    enabled = true,
                    singleLine = singleLine,
                    visualTransformation = VisualTransformation.None,
                    interactionSource = interactionSource,
                    // As a label the placeholder text stays visible above the typed text instead of
                    // disappearing once the field has a value.
                    label = if (showPlaceholderAsLabel) placeholder?.let { { TextInputPlaceholder(it) } } else null,
                    placeholder = if (showPlaceholderAsLabel) null else placeholder?.let { { TextInputPlaceholder(it) } },
                    suffix = suffix?.let { { TextInputSuffix(it) } },
                    colors = colors,
                    contentPadding = PaddingValues()
                )
            }
        )

        // A one-dp line spans the column width under the field.
        Divider(
            thickness = 1.dp,
            color = PolarColors.dividerColor
        )
    }
}

// Passes the new text on only when it fits the validation, otherwise passes the current value again.
private fun filterInput(
    validation: TextInputValidation,
    value: String,
    onValueChange: (String) -> Unit,
    newValue: String
) {
    // Empty text, no validation, and any validation other than INT_VALUES or DECIMAL_VALUES all
    // accept the new text unchecked.
    val filteredValue = when {
        // Empty text is accepted under every validation, so the user can always clear the field.
        newValue.isEmpty() ||
            validation == TextInputValidation.NONE ||
            (if (validation == TextInputValidation.INT_VALUES) {
                // Only digits pass, so "-3" or "1.5" under INT_VALUES is rejected and the previous
                // text stays.
                TextUtils.isDigitsOnly(newValue)
            } else {
                // DECIMAL_VALUES needs text that parses as a Double. For example, "2.5" is kept,
                // while "2.5.1" parses to null and is rejected.
                validation != TextInputValidation.DECIMAL_VALUES || newValue.toDoubleOrNull() != null
            }) -> {
            newValue
        }

        else -> {
            // On rejection the field's current text is sent back, so what is shown does not
            // change.
            value
        }
    }
    // The callback runs for every edit, including rejected ones, in which case it receives the
    // unchanged text.
    onValueChange(filteredValue)
}
