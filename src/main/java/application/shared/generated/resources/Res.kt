package application.shared.generated.resources

object Res {
  /**
   * Empty; exists only as receiver for the drawable extension properties.
   */
  object drawable

  /**
   * Empty; exists only as receiver for the string extension properties.
   */
  object string
}
