/*
 * Builds text inputs on top of BasicTextField and wraps them in the Material outlined decoration.
 * CustomOutlinedTextField is the base: it works out the text color, background, minimum size and
 * cursor, then draws label, placeholder, icons and a BorderBox around the inner field.
 * CommonInputTextField and SearchTextField each keep their own remembered text. They pass every
 * edit through a caller function and feed the result back as the value, then report through
 * onValueUpdate. SearchBox only places SearchTextField inside a padded, colored container. Because
 * the state is remembered without a key, initValue is read only on first composition.
 */
package com.seltevo.youni.common.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.seltevo.youni.common.baseCardFlowBackgroundColor

/**
 * The caller owns the text here: nothing is stored, so the field shows only the value passed in,
 * and onValueChange must lead to a new value for typing to appear. The same shape is handed to
 * both the background and BorderBox, so the fill and the outline follow the same corners.
 */
@OptIn(ExperimentalMaterialApi::class)
@Suppress("MagicNumber")
@Composable
fun CustomOutlinedTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = LocalTextStyle.current,
    label: (@Composable () -> Unit)? = null,
    placeholder: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    shape: Shape = MaterialTheme.shapes.small,
    colors: TextFieldColors = TextFieldDefaults.outlinedTextFieldColors(),
    outlinedTextFieldTopPadding: Dp = 8.dp,
    minWidth: Dp = TextFieldDefaults.MinWidth,
    minHeight: Dp = TextFieldDefaults.MinHeight,
    contentPaddingValues: PaddingValues = PaddingValues(16.dp)
) {
    // 获取文字样式
    val textColor = textStyle.color.takeOrElse {
        // This fallback runs only when the style has no color of its own, for example a default
        // LocalTextStyle with Color.Unspecified. In that case the color comes from colors and
        // changes when enabled is false.
        colors.textColor(enabled).value
    }
    val mergedTextStyle = textStyle.merge(TextStyle(color = textColor))

    // Only a field with a label gets the extra top padding (8.dp by default), and its semantics
    // are merged so the label and the text form one node. Without a label the caller's modifier is
    // used unchanged.
    val modifier1 = if (label !== null) {
        modifier.semantics(mergeDescendants = true) {
        }.padding(top = outlinedTextFieldTopPadding)
    } else {
        modifier
    }

    // 背景 色块 和 大小
    val backgroundColor = colors.backgroundColor(enabled).value
    // The background and minimum size come after the caller's modifier. A fixed size set by the
    // caller therefore still wins, because defaultMinSize applies only when the incoming
    // constraints leave room.
    val modifier2 = modifier1
        .background(color = backgroundColor, shape = shape)
        .defaultMinSize(minWidth = minWidth, minHeight = minHeight)

    // 光标颜色
    val cursorBrush = SolidColor(colors.cursorColor(isError).value)

    // 真正的input 开始实例化
    BasicTextField(
        value = value,
        modifier = modifier2,
        onValueChange = onValueChange,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = mergedTextStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        visualTransformation = visualTransformation,
        interactionSource = interactionSource,
        cursorBrush = cursorBrush
    ) { innerTextField ->
        @Suppress("ExceptionRaised")
        TextFieldDefaults.OutlinedTextFieldDecorationBox(
            value = value,
            innerTextField = innerTextField,
            enabled = enabled,
            singleLine = singleLine,
            visualTransformation = visualTransformation,
            interactionSource = interactionSource,
            isError = isError,
            label = label,
            placeholder = placeholder,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            colors = colors,
            contentPadding = contentPaddingValues,
            border = {
                TextFieldDefaults.BorderBox(
                    enabled,
                    isError,
                    interactionSource,
                    colors,
                    shape
                )
            }

        )
    }
}

/**
 * 搜索输入框模块
 *
 */
@Suppress("MagicNumber", "LongParameterList")
@Composable
fun SearchBox(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    boxBackgroundColor: Color = baseCardFlowBackgroundColor,
    textFieldBackgroundColor: Color = Color.White,
    initValue: String = "",
    placeholderText: String = "",
    height: Dp = 30.dp,
    boxPaddingValues: PaddingValues = PaddingValues(start = 6.dp, top = 9.dp, end = 6.dp, bottom = 9.dp),
    onValueUpdate: (String) -> Unit = { _: String -> },
    onValueChange: (String) -> String = { _ -> "" },
    searchIconClicked: () -> Unit = {},
    keyboardOptions: KeyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
    keyboardActions: KeyboardActions = KeyboardActions(onSearch = {})
) {
    // The caller's modifier is not applied to this outer Box; it only paints boxBackgroundColor
    // behind the padding. With the defaults it ends up about 48.dp tall: 9.dp top, 30.dp field and
    // 9.dp bottom.
    Box(
        modifier = Modifier.background(boxBackgroundColor)
    ) {
        // Padding is applied before the fixed height, so the padding sits outside the 30.dp field
        // area and takes the outer background color.
        Box(
            modifier = modifier
                .padding(boxPaddingValues)
                .fillMaxWidth()
                .height(height)
        ) {
            // The same height is passed down because SearchTextField uses it for its corner radius
            // and vertical padding, not for its own size.
            SearchTextField(
                enabled = enabled,
                backgroundColor = textFieldBackgroundColor,
                initValue = initValue,
                placeholderText = placeholderText,
                height = height,
                onValueUpdate = onValueUpdate,
                onValueChange = onValueChange,
                searchIconClicked = searchIconClicked,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions
            )
        }
    }
}

/**
 * Unlike CustomOutlinedTextField, this function holds the text itself, so callers provide only a
 * starting value and listen through onValueUpdate.
 */
@Suppress("MagicNumber", "LongParameterList")
@Composable
fun CommonInputTextField(
    modifier: Modifier = Modifier,
    initValue: String = "",
    placeholderText: String = "",
    onValueUpdate: (String) -> Unit = { _: String -> },
    fillMaxWidth: Boolean = true,
    reverseDirection: Boolean = false,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    singleLine: Boolean = false,
    fontSize: TextUnit = 14.5.sp,
    valueCutFunc: (String) -> String = { it },
    keyboardOptions: KeyboardOptions = KeyboardOptions(imeAction = ImeAction.Default)
) {
    // This local value shadows the parameter, so every later use of modifier already includes
    // fillMaxWidth when it is requested.
    val modifier = if (fillMaxWidth) {
        modifier.fillMaxWidth()
    } else {
        modifier
    }
    // Later changes to initValue from the caller are ignored, because the remembered state is
    // created only once.
    var textFieldValue by remember { mutableStateOf(initValue) }

    var textStyle: TextStyle = TextStyle(
        color = Color.Black,
        fontSize = fontSize
    )

    var placeHolderTextStyle: TextStyle = TextStyle(
        color = Color.Gray.copy(alpha = 0.7F),
        fontSize = fontSize
    )

    // Reversing changes both styles, so the typed text and the placeholder both sit at the end
    // side of the field.
    if (reverseDirection) {
        // 文字全部靠右
        textStyle = TextStyle(
            color = Color.Black,
            fontSize = fontSize,
            textAlign = TextAlign.End
        )

        placeHolderTextStyle = TextStyle(
            color = Color.Gray.copy(alpha = 0.7F),
            fontSize = fontSize,
            textAlign = TextAlign.End
        )
    }

    // valueCutFunc decides what is stored, and onValueUpdate receives that stored result. For
    // example, with { it.take(5) }, typing "abcdef" both shows and reports "abcde".
    val customOnValueChange: (String) -> Unit = {
        textFieldValue = valueCutFunc(it)

        onValueUpdate(textFieldValue)
    }

    // The focused and unfocused indicator colors match the white background, so the outline drawn
    // by BorderBox blends into the fill. No label or icons are passed, so only the placeholder
    // decorates the text.
    CustomOutlinedTextField(
        modifier = modifier,
        value = textFieldValue,
        enabled = enabled,
        readOnly = readOnly,
        onValueChange = customOnValueChange,
        textStyle = textStyle,
        placeholder = {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = placeholderText,
                style = placeHolderTextStyle
            )
        },
        visualTransformation = VisualTransformation.None,
        keyboardOptions = keyboardOptions,
        singleLine = singleLine,
        colors = TextFieldDefaults.textFieldColors(
            textColor = Color.Black,
            backgroundColor = Color.White,
            focusedIndicatorColor = Color.White,
            unfocusedIndicatorColor = Color.White
        ),
        minHeight = 30.dp,
        contentPaddingValues = PaddingValues(horizontal = 1.dp, vertical = 5.dp)
    )
}

/**
 * The search icon on the left can be clicked separately from the text. The IME action defaults to
 * Search, and its handler comes from keyboardActions.
 */
@Suppress("MagicNumber", "LongParameterList")
@Composable
fun SearchTextField(
    enabled: Boolean = true,
    backgroundColor: Color = Color.White,
    initValue: String = "",
    placeholderText: String = "",
    height: Dp = 30.dp,
    onValueUpdate: (String) -> Unit = { _: String -> },
    onValueChange: (String) -> String = { _ -> "" },
    searchIconClicked: () -> Unit = {},
    keyboardOptions: KeyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
    keyboardActions: KeyboardActions = KeyboardActions(onSearch = {})
) {
    // As in CommonInputTextField, this state is created once from initValue and then changed only
    // by user edits.
    var textFieldValue by remember { mutableStateOf(initValue) }

    val modifier = Modifier.fillMaxWidth()
    // A corner radius of half the height gives fully rounded ends; the default 30.dp height gives
    // a 15.dp radius.
    val shape = RoundedCornerShape(height / 2)

    val textStyle: TextStyle = TextStyle(
        color = Color.Black,
        fontSize = 14.sp
    )

    // The value returned by onValueChange becomes the displayed text, but onValueUpdate receives
    // the raw input. For example, with { it.trim() }, typing "ab " shows "ab" and reports "ab ".
    val customOnValueChange: (String) -> Unit = {
        textFieldValue = onValueChange(it)

        onValueUpdate(it)
    }

    // When enabled is false the field is both disabled and read-only. minHeight stays at 30.dp
    // whatever the height is. Vertical padding becomes 7.dp only when height is above 30.dp: 36.dp
    // gives 7.dp, while 30.dp gives 5.dp.
    CustomOutlinedTextField(
        modifier = modifier,
        value = textFieldValue,
        enabled = enabled,
        readOnly = !enabled,
        onValueChange = customOnValueChange,
        textStyle = textStyle,
        placeholder = {
            Text(
                text = placeholderText,
                style = TextStyle(
                    color = Color(0xFF999999),
                    fontSize = 14.sp
                )
            )
        },
        leadingIcon = {
            Icon(
                imageVector = Icons.Default.Search,
                contentDescription = null,
                modifier = Modifier
                    .height(20.dp)
                    .alpha(0.4F)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = remember(searchIconClicked) {
                            {
                                // Tapping the search icon runs this callback. The click uses
                                // indication = null, so no ripple appears. The wrapper is
                                // remembered per searchIconClicked, so passing a new callback
                                // replaces it.
                                searchIconClicked.invoke()
                            }
                        }
                    ),
                tint = MaterialTheme.colors.primary
            )
        },
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        shape = shape,
        colors = TextFieldDefaults.textFieldColors(
            textColor = Color.Black,
            backgroundColor = backgroundColor,
            focusedIndicatorColor = Color.White,
            unfocusedIndicatorColor = Color.White
        ),
        minHeight = 30.dp,
        contentPaddingValues = PaddingValues(
            horizontal = 1.dp,
            vertical = if (height > 30.dp) 7.dp else 5.dp
        )
    )
}
