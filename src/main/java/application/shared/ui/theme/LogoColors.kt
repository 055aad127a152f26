/*
 * Named logo colors as HSV constants, with hue in degrees and saturation and value as fractions of
 * 1.
 */
package application.shared.ui.theme

import androidx.compose.ui.graphics.Color

@Suppress("unused")
object LogoColors {
    val red = Color.hsv(
        hue = 352f,
        saturation = 0.7921568f,
        value = 0.8666666f,
    )
    /**
     * Same saturation as red, with value lowered from 0.867 to 0.694.
     */
    val darkRed = Color.hsv(
        hue = 353f,
        saturation = 0.7921568f,
        value = 0.6941176f,
    )
    val blue = Color.hsv(
        hue = 205f,
        saturation = 0.6431372f,
        value = 0.9333333f,
    )
    /**
     * Hue one degree above blue, with higher saturation and lower value.
     */
    val darkBlue = Color.hsv(
        hue = 206f,
        saturation = 0.7019607f,
        value = 0.7607843f,
    )
    val orange = Color.hsv(
        hue = 35f,
        saturation = 0.8f,
        value = 1f,
    )
    val white = Color.White
    /**
     * Zero saturation makes the hue irrelevant, giving a neutral gray at value 0.8.
     */
    val gray = Color.hsv(
        hue = 0f,
        saturation = 0f,
        value = 0.8f,
    )
}
