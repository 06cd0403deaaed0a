package fi.velvotro.polarflow.activity.main.myday.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.icons.VectorIcons
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.PolarColors
import fi.velvotro.polarflow.activity.compose.TextStyles
import icons.AppIcons
import myday.MyDayCardComponent

/**
 * The My Day card of a recommended blog post: its header, picture and excerpt. A click opens the
 * post; the button under it opens the list of posts.
 *
 * @param item The post shown, and whether the sync notice goes with it.
 * @param onClick Opens the post.
 * @param onReload Opens the blog's list of posts.
 */
@Composable
fun MyDayBlogCard(
    item: MyDayBlogItem,
    onClick: () -> Unit,
    onReload: () -> Unit,
) {
    val post = item.blogPost
    MyDayCardComponent(
        iconContent = {
            basicVectorIcon(
                color = PolarColors.secondaryIconBackground(),
                tint = PolarColors.iconTint(),
                icon = VectorIcons.getImage(AppIcons),
            )
        },
        title = post.header,
        subtitle = stringResource(R.string.blog),
        topContent = {
            Column(modifier = Modifier.fillMaxWidth()) {
                // The picture is there once the post's image has been loaded.
                post.image?.let { bitmap ->
                    Image(
                        bitmap = bitmap.asImageBitmap(),
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 8.dp),
                    )
                }
                Text(post.excerpt, style = TextStyles.bodyS, maxLines = 3, overflow = TextOverflow.Ellipsis)
            }
        },
        bottomContent = {
            TextButton(onClick = onReload) {
                Text(stringResource(R.string.myday_blog_more_posts), style = TextStyles.subtitleSStyle)
            }
        },
        feedbackText = if (item.showSyncNotice) stringResource(R.string.myday_please_synchronize_device) else null,
        onClick = onClick,
    )
}
