/*
 * Draws a pill-shaped label button: a Box whose modifier is the caller's modifier, then the
 * height, then a fixed or full width, then a background that depends on state, with the text
 * centered inside. Enabled buttons show a red-to-orange gradient, or in focus style a gray outline
 * with black text, and disabled ones show a flat color. No click handling is added here.
 */
package com.seltevo.youni.common.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.seltevo.youni.R

/**
 * Left and right ends of the enabled gradient, in that order.
 */
private val saveBackgroundStart = Color(0xFFff3238)
private val saveBackgroundEnd = Color(0xFFff8b0e)
private val saveFontColor = Color.White
private val saveBorderColor = Color(0xFFfe2641)
/**
 * Default disabled fill; the leading 0x77 is the alpha, so the gray is partly see-through.
 */
private val disabledBackgroundColor = Color(0x77808080)

val saveButtonBaseEndPadding = 8.dp

@Composable
fun SaveButton(
    modifier: Modifier = Modifier,
    enabled:Boolean = true,
    useFocusStyle:Boolean = false,
    disabledColor: Color = disabledBackgroundColor,
    buttonTextId: Int = R.string.save_button,
    buttonTextConfig: String = "",
    height: Dp = 27.dp,
    width: Dp = 78.dp,
    fillMaxWidth:Boolean = false,
    fontSize: TextUnit = 13.5.sp
) {
    val buttonText = stringResource(id = buttonTextId)
    // A non-blank buttonTextConfig overrides the resource text; a blank or whitespace-only one
    // falls back to buttonTextId.
    var finalText = if (buttonTextConfig.isNotBlank()) buttonTextConfig else buttonText
    Box(
        (modifier.height(height).let {
            // When fillMaxWidth is true, width is ignored.
            if(!fillMaxWidth){
                it.width(width)
            }else{
                it.fillMaxWidth()
            }
        }.let {
            if(enabled){
                if(!useFocusStyle){
                    // Corner radius is half the height, which gives fully round ends; with the
                    // default 27.dp that is 13.5.dp.
                    it.background(
                        brush = Brush.horizontalGradient(listOf(saveBackgroundStart,saveBackgroundEnd)),
                        shape =  RoundedCornerShape(height/2)
                    )
                }else{
                    // The fill is transparent, so only the 1.dp border shows; its radius is
                    // height*2/3, which is 18.dp at the default height.
                    it.background(
                        brush = Brush.horizontalGradient(listOf(Color.Transparent,Color.Transparent)),
                        shape =  RoundedCornerShape(height/2)
                    ).border(
                        border = BorderStroke(1.dp, Color(0xFFd2d2d2)),
                        shape = RoundedCornerShape(height*2/3)
                    )
                }
            }else{
                // The disabled state ignores useFocusStyle and uses only disabledColor.
                it.background(
                    color = disabledColor,
                    shape =  RoundedCornerShape(height/2)
                )
            }
        }),
        contentAlignment = Alignment.Center
    ){
        // Text is black only for enabled focus style, where the fill is transparent; otherwise it
        // is white, including when disabled.
        Text(
            text = finalText,
            style = TextStyle(
                color =  if(enabled && useFocusStyle) Color.Black else saveFontColor,
                fontSize = fontSize
            )
        )
    }
}
