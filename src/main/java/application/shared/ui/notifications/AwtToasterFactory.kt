package application.shared.ui.notifications

import com.sshtools.twoslices.Toaster
import com.sshtools.twoslices.ToasterFactory
import com.sshtools.twoslices.ToasterSettings
import com.sshtools.twoslices.impl.AWTToaster

/**
 * Factory that builds AWT-based toasters from the provided settings.
 */
internal class AwtToasterFactory(private val settings: ToasterSettings) : ToasterFactory() {
    /**
     * Creates an AWT toaster instance.
     */
    override fun toaster(): Toaster = AWTToaster(settings)
}
