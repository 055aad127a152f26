/*
 * Picks an icon for a link: the remote icon image when a URL is given, otherwise a Material
 * outlined icon chosen from the link's content type. LinkIcon passes both to ImageUrlIcon, with
 * the vector icon as the fallback, so that icon also shows while the remote image loads or if it
 * fails.
 */
package application.shared.ui.composables

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.VolumeUp
import androidx.compose.material.icons.outlined.Code
import androidx.compose.material.icons.outlined.Contacts
import androidx.compose.material.icons.outlined.Description
import androidx.compose.material.icons.outlined.Download
import androidx.compose.material.icons.outlined.FolderZip
import androidx.compose.material.icons.outlined.FormatShapes
import androidx.compose.material.icons.outlined.Image
import androidx.compose.material.icons.outlined.Javascript
import androidx.compose.material.icons.outlined.Link
import androidx.compose.material.icons.outlined.PictureAsPdf
import androidx.compose.material.icons.outlined.Public
import androidx.compose.material.icons.outlined.VideoFile
import androidx.compose.material.icons.outlined.ViewInAr
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

@Composable
fun LinkIcon(
    iconUrl: String?,
    contentType: String?,
    modifier: Modifier? = null
){
    // The content type doubles as the accessibility description, with a generic label when it is
    // null.
    return ImageUrlIcon(
        imageUrl = iconUrl,
        defaultIcon = {
            Icon(defaultIconFor(contentType), contentType ?: "Link Icon")
        },
        modifier,
        contentDescription = contentType ?: "Link Icon"
    )
}

@Composable
private fun defaultIconFor(contentType: String?): ImageVector {
    // A null content type returns the generic link icon before any substring is tested.
    contentType ?: return Icons.Outlined.Link

    // Branches are tested top to bottom by substring, so the first match wins: "image/svg+xml"
    // contains "image" and gets the image icon before the "xml" branch is reached, and
    // "application/xhtml+xml" matches "html" first. Matching is case-sensitive, so an upper-case
    // type can fall through to the link icon.
    return when {
        contentType.contains("html") ->
            Icons.Outlined.Public

        contentType.contains("image") ->
            Icons.Outlined.Image

        contentType.contains("video") ->
            Icons.Outlined.VideoFile

        contentType.contains("pdf") ->
            Icons.Outlined.PictureAsPdf

        contentType.contains("javascript") ->
            Icons.Outlined.Javascript

        contentType.contains("json") ->
            Icons.Outlined.Javascript

        contentType.contains("xml") ->
            Icons.Outlined.Code

        contentType.contains("vcard") || contentType.contains("contact") ->
            Icons.Outlined.Contacts

        contentType.contains("text") ->
            Icons.Outlined.Description

        contentType.contains("markdown") ->
            Icons.Outlined.Description

        contentType.contains("audio") ->
            Icons.AutoMirrored.Outlined.VolumeUp

        contentType.contains("font") ->
            Icons.Outlined.FormatShapes

        contentType.contains("model") ->
            Icons.Outlined.ViewInAr

        contentType.contains("zip") ||
                contentType.contains("rar") ||
                contentType.contains("tar") ||
                contentType.contains("gzip") ||
                contentType.contains("pkg") ->
            Icons.Outlined.FolderZip

        // Generic binary data gets a download icon, and any type matching none of the substrings
        // falls back to the link icon.
        contentType.contains("octet-stream") ->
            Icons.Outlined.Download

        else ->
            Icons.Outlined.Link
    }
}
