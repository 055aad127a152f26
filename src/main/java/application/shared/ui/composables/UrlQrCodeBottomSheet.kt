/*
 * Shows a URL as a styled QR code inside a modal bottom sheet, or a "too long" headline when the
 * text exceeds the length check at the bottom. UrlQrCodeBottomSheet picks sheet colors from the
 * theme's dark flag, decides between message and code, and passes the URL to UrlQrCodeImage, which
 * builds a qrose painter with the app logo in the middle and logo-colored modules. Dismissal from
 * any source goes through the single onCancel callback.
 */
package application.shared.ui.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import application.shared.generated.resources.Res
import application.shared.generated.resources.icon_vector
import application.shared.ui.platform.LocalPlatform
import application.shared.ui.theme.LocalIsDark
import application.shared.ui.theme.logo
import application.shared.ui.theme.spacing
import application.shared.ui.util.compose.strings
import io.github.alexzhirkevich.qrose.QrData
import io.github.alexzhirkevich.qrose.options.QrBallShape
import io.github.alexzhirkevich.qrose.options.QrBrush
import io.github.alexzhirkevich.qrose.options.QrCodeShape
import io.github.alexzhirkevich.qrose.options.QrErrorCorrectionLevel
import io.github.alexzhirkevich.qrose.options.QrFrameShape
import io.github.alexzhirkevich.qrose.options.QrLogoPadding
import io.github.alexzhirkevich.qrose.options.QrLogoShape
import io.github.alexzhirkevich.qrose.options.QrPixelShape
import io.github.alexzhirkevich.qrose.options.circle
import io.github.alexzhirkevich.qrose.options.random
import io.github.alexzhirkevich.qrose.options.roundCorners
import io.github.alexzhirkevich.qrose.options.solid
import io.github.alexzhirkevich.qrose.rememberQrCodePainter
import io.github.alexzhirkevich.qrose.text
import kotlin.random.Random
import org.jetbrains.compose.resources.painterResource

@Composable
fun UrlQrCodeBottomSheet(url: String, onCancel: () -> Unit) {
    // In dark mode the usual surface and on-surface pairing is swapped, so the sheet background
    // takes onSurface and its content takes surfaceContainer.
    val isDark = LocalIsDark.current
    val containerColor = if (isDark) {
        MaterialTheme.colorScheme.onSurface
    } else {
        MaterialTheme.colorScheme.surfaceContainer
    }
    val contentColor = if (isDark) {
        MaterialTheme.colorScheme.surfaceContainer
    } else {
        MaterialTheme.colorScheme.onSurface
    }
    ModalBottomSheet(
        onDismissRequest = onCancel,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = containerColor,
        contentColor = contentColor,
    ) {

        // The top padding is zero because the sheet's own top area already sits above the content.
        val modifier = Modifier
            .padding(
                start = MaterialTheme.spacing.level4,
                top = 0.dp,
                end = MaterialTheme.spacing.level4,
                bottom = MaterialTheme.spacing.level4
            )
            .clickable {
                // Tapping anywhere in the padded content closes the sheet the same way a swipe or
                // outside tap does, since both paths end in onCancel.
                onCancel()
            }

        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.level2),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The length is checked before any painter is built, so oversized text never reaches
            // the QR encoder; the headline carries a test tag so tests can tell this branch from
            // the image branch.
            if (url.isTooLongForQrCode()) {
                HeadlineMedium(
                    text = strings.qrCode.tooLong,
                    modifier = Modifier.testTag("url-qr-code-too-long")
                )
            } else {
                UrlQrCodeImage(url)
                // The raw URL is printed under the code so it can be read or checked without
                // scanning.
                LabelMedium(
                    text = url
                )
            }
        }
    }
    val platform = LocalPlatform.current
    DisposableEffect(Unit) {
        onDispose {
            platform
        }
    }
}

@Composable
fun UrlQrCodeImage(url: String) {
    // Theme colors and the logo painter are read here, outside the painter builder, because that
    // builder is a plain lambda and cannot call composable getters.
    val logoPainter = painterResource(Res.drawable.icon_vector)
    val colorLogoCoolBlue = MaterialTheme.colorScheme.logo.blue
    val colorLogoMediumBlue = MaterialTheme.colorScheme.logo.darkBlue
    val colorLogoDarkPastelRed = MaterialTheme.colorScheme.logo.darkRed
    val colorLogoBlue = MaterialTheme.colorScheme.logo.blue
    val colorLogoDarkBlue = MaterialTheme.colorScheme.logo.darkBlue

    val painter = rememberQrCodePainter(QrData.text(url)) {
        // Auto leaves the error correction level to the library, which matters because the logo
        // hides part of the modules.
        errorCorrectionLevel = QrErrorCorrectionLevel.Auto
        logo {
            painter = logoPainter
            padding = QrLogoPadding.Natural(0.05f)
            shape = QrLogoShape.roundCorners(0.3f)
            // The logo spans a quarter of the code's width, and its padding of 0.05 clears the
            // modules right around it.
            size = 0.25f
        }
        colors {
            /**
             * [QrBrush.solid] creates a color with specified solid color
             */
            frame = QrBrush.solid(color = colorLogoBlue)
            ball = QrBrush.solid(color = colorLogoDarkBlue)
            // Dark modules draw one of three colors by weight; with weights 1, 1 and 0.2, red
            // takes about 0.2 out of 2.2, roughly one module in eleven. The fixed seed keeps that
            // spread identical on every draw of the same URL.
            dark = QrBrush.random(
                1f to colorLogoCoolBlue,
                1f to colorLogoMediumBlue,
                0.2f to colorLogoDarkPastelRed,
                random = Random(13)
            )
        }
        shapes {
            /**
             * Set [QrCodeShape] for the overall code pattern.
             */
            pattern = QrCodeShape.Default

            /**
             * Set [QrFrameShape] for the three corner frames.
             */
            frame = QrFrameShape.roundCorners(0.1f)

            /**
             * Set [QrBallShape] for three corner squares.
             */
            ball = QrBallShape.circle(1f)

            /**
             * Set [QrPixelShape] brush for dark pixels
             * which are backed by the corresponding pattern cell.
             */
            darkPixel = QrPixelShape.roundCorners(
                0.2f,
            )

            /**
             * Set [QrPixelShape] brush for light pixels
             * which are backed by the corresponding pattern cell.
             */
            lightPixel = QrPixelShape.roundCorners(0.2f)

        }

    }
    // The URL doubles as the content description, so screen readers announce the address the code
    // holds.
    Image (
        painter = painter,
        contentDescription = url,
        modifier = Modifier.size(640.dp).testTag("url-qr-code-image")
    )
}

// Texts longer than this cannot be encoded into a single QR code.
private fun String.isTooLongForQrCode(): Boolean = toCharArray().size > 1663
