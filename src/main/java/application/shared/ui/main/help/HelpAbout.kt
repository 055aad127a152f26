/*
 * Renders the About section of help as a medium headline, a spacer, and one list item. The list
 * item's headline is a sentence with two clickable link spans, and its leading slot shows the logo
 * image. Clicking either link passes its URL to the component's onLinkClicked, so what happens
 * next is up to HelpAboutComponent.
 */
package application.shared.ui.main.help

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.ListItem
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

import application.presentation.main.help.HelpAboutComponent
import application.shared.generated.resources.Res
import application.shared.generated.resources.logo
import application.shared.ui.composables.AnnotatedClickable
import application.shared.ui.composables.HeadlineMedium
import application.shared.ui.theme.SpacerLevel2
import application.shared.ui.util.compose.strings

import org.jetbrains.compose.resources.painterResource

/**
 * Takes the about component only to forward link clicks and reads no other state from it.
 */
@Composable
fun HelpAbout(about: HelpAboutComponent) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        HeadlineMedium(strings.main.help.about)
        SpacerLevel2()

        // The links list is built inside the headline slot, so it is rebuilt whenever that slot
        // recomposes. Each link's text also appears word for word in the sentence, and both links
        // share the same click handler.
        ListItem(
            headlineContent = {
                val links =
                    listOf(
                        AnnotatedClickable.Link(
                            text = "twemoji",
                            url = "https://code.example/twemoji/twemoji",
                            onClick = { url -> about.onLinkClicked(url) },
                        ),
                        AnnotatedClickable.Link(
                            text = "CC-BY 4.0",
                            url = "https://creativecommons.org/licenses/by/4.0/",
                            onClick = { url -> about.onLinkClicked(url) },
                        ),
                    )

                AnnotatedClickable.Text(
                    text =
                        "The Flechette logo is an emoji from the twemoji set " +
                            "licensed under CC-BY 4.0.",
                    links = links,
                )
            },
            leadingContent = {
                Image(
                    painter = painterResource(Res.drawable.logo),
                    contentDescription = "Logo",
                )
            },
        )
    }
}
