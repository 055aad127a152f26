package application.shared.ui.notifications

import com.sshtools.twoslices.Slice
import com.sshtools.twoslices.ToastBuilder
import com.sshtools.twoslices.Toaster
import com.sshtools.twoslices.ToasterFactory
import com.sshtools.twoslices.ToasterSettings
import com.sshtools.twoslices.impl.AWTToaster
import java.awt.event.ActionEvent

/**
 * Factory that builds AWT-based toasters from the provided settings.
 */
internal class AwtToasterFactory(private val settings: ToasterSettings) : ToasterFactory() {
    /**
     * Creates an AWT toaster instance; a click on its message runs the toast's actions, which
     * AWTToaster itself ignores.
     */
    override fun toaster(): Toaster = object : AWTToaster(settings) {
        private var actions: List<ToastBuilder.ToastAction> = emptyList()

        override fun toast(builder: ToastBuilder): Slice {
            actions = builder.actions()
            return super.toast(builder)
        }

        override fun actionPerformed(e: ActionEvent?) = actions.forEach { it.listener()?.action() }
    }
}
