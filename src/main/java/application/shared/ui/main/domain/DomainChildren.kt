/*
 * Shows the child currently on the domain's navigation stack, cross-fading between children,
 * inside a shared top bar scaffold with a title per child. Each child's back button appears only
 * while one of its secondary slots is open, and pressing it forwards to the onBackClicked of each
 * open slot.
 */
package application.shared.ui.main.domain

import androidx.compose.runtime.Composable
import application.presentation.main.domain.DomainComponent
import application.shared.ui.main.domain.links.LinksScreen
import application.shared.ui.main.domain.rules.RulesContent
import application.shared.ui.main.domain.targets.TargetsScreen
import application.shared.ui.main.domain.topbar.DomainTopBarScaffold
import application.shared.ui.util.compose.strings
import com.arkivanov.decompose.extensions.compose.stack.Children
import com.arkivanov.decompose.extensions.compose.stack.animation.fade
import com.arkivanov.decompose.extensions.compose.stack.animation.stackAnimation
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import com.arkivanov.decompose.value.operator.map

@Composable
fun DomainChildren(domain: DomainComponent) {
  // Children subscribes to childStack and recomposes with the active child.
  Children(
    stack = domain.childStack,
    animation = stackAnimation(fade()),
  ) { child ->
    when (val instance = child.instance) {
      is DomainComponent.Child.Links -> DomainTopBarScaffold(
        domain = domain,
        title = strings.main.links.links,
        hasBack = instance.component.children.map {
          // A null detailChild maps to false, which hides the back button.
          it.detailChild != null
        }.subscribeAsState(),
        onBack = {
          with(instance.component.children.value) {
            // Reads the current value when clicked, so it acts on whatever slot is open at that
            // moment.
            detailChild?.instance?.onBackClicked()
          }
        },
      ) {
        LinksScreen(
          links = instance.component,
        )
      }

      is DomainComponent.Child.Rules -> DomainTopBarScaffold(
        domain = domain,
        title = strings.main.rules.rules,
        hasBack =
          instance.component.children.map {
            it.addChild != null || it.detailChild != null
          }.subscribeAsState(),
        onBack = {
          with(instance.component.children.value) {
            // Both slots are tried in turn, and a null slot is skipped, so if both are open both
            // get the back event.
            addChild?.instance?.onBackClicked()
            detailChild?.instance?.onBackClicked()
          }
        },
      ) {
        RulesContent(
          rules = instance.component,
        )
      }

      is DomainComponent.Child.Targets -> DomainTopBarScaffold(
        domain = domain,
        title = strings.main.targets.targets,
        hasBack =
          instance.component.children.map {
            // The back button shows if any of the three slots is open.
            it.addChild != null || it.detailChild != null || it.installChild != null
          }.subscribeAsState(),
        onBack = {
          with(instance.component.children.value) {
            // Each open slot among add, detail and install receives onBackClicked, in this order.
            addChild?.instance?.onBackClicked()
            detailChild?.instance?.onBackClicked()
            installChild?.instance?.onBackClicked()
          }
        },
      ) {
        TargetsScreen(
          targets = instance.component,
        )
      }
    }
  }
}
