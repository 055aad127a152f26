package application.shared.ui.util.compose

/**
 * Combines the width class and the aspect ratio into one value.
 */
data class ViewportSizeInfo(
  val widthClass: ViewportWidthClass,
  val ratio: ViewportRatio,
)
